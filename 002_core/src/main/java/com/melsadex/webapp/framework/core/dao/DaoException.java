package com.melsadex.webapp.framework.core.dao;

/**
 * Unchecked failure of a DAO call.
 */
public class DaoException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public DaoException(String message) {
		super(message);
	}
}
