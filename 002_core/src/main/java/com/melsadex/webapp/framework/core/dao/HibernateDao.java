/*
 * Adds Hibernate access to the generic DAO contract: an injectable session factory, its current
 * session and configuration property lookup.
 */
package com.melsadex.webapp.framework.core.dao;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

public interface HibernateDao extends Dao {
	public abstract void setSessionFactory(SessionFactory sessionFactory);
	
	public abstract SessionFactory getSessionFactory();
	
	public abstract Session getCurrentSession();
	
	public abstract String getConfigurationProperty(String key);
}
