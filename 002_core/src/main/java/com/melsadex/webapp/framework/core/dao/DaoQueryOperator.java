package com.melsadex.webapp.framework.core.dao;

/**
 * Condition operators of HibernateDaoImpl; getValue gives the HQL operator. HibernateDaoImpl writes
 * it straight before ":param", and Hibernate expands a list parameter only where ':' starts a word,
 * so IN and NIN end with a space.
 */
public enum DaoQueryOperator {
	IS("is"), NIS("is not"), IN("in "), NIN("not in "), EQ("="), LIKE("like");

	private final String value;

	DaoQueryOperator(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
