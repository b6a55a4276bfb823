/*
 * Generic persistence contract over any entity class: save, update, merge and several delete
 * forms, criteria queries, counts and raw query strings. Conditions and update values are passed
 * as two-dimensional Object arrays, and paged queries take the page and page size as nullable
 * Integers. How the rows of these arrays are read is left to implementations.
 */
package com.melsadex.webapp.framework.core.dao;

import java.io.Serializable;
import java.util.List;

public interface Dao {
 
	public abstract  Serializable save(Object obj);

	 public abstract int update(Object obj);

	 
 	
	 public abstract int saveOrUpdate(Object obj);

	 
	 public abstract <T> T merge(T obj); 

	public abstract  void delete(Class<?> clazz, Serializable id); 

	 
	 public abstract int delete(Object obj); 

	 
	public abstract int delete(Class<?> entityClass, String idName,
		      List<? extends Serializable> ids); 

	 
	public abstract  int delete(Class<?> entityClass, String idName, Object[][] conditions);
	
	 
 
	public abstract  List<?> query(String distinctName, boolean sub, Class<?> entityClass,
		      Object[][] conditions, String[] orderBy, String[] groupBy,
		      Integer page, Integer pagesize);
	 
	 
	 
	 public abstract <T> List<T> query(Class<T> entityClass, 
		      Object[][] conditions);

	 
 
	/**
	 * Takes the same distinctName, sub, entity and condition arguments as the first query, without
	 * ordering, grouping or paging, so the two can be paired for paged listings.
	 */
	public abstract  long count(String distinctName, boolean sub, Class<?> entityClass,
		      Object[][] conditions);

	 
	public abstract  int update(Class<?> entityClass, Object[][] values, Object[][] conditions);
	
 
	public abstract List<?> query(String hql);
	 
	 
	public abstract List<?> queryOneField(String distinctName, Class<?> entityClass,
		      Object[][] conditions, String[] orderBy, String[] groupBy,
		      Integer page, Integer pagesize);
	 
	 
	
	 public abstract  <T> T get(Class<T> clazz, Serializable id);
	 

	 public abstract  Object load(Class<?> clazz, Serializable id);
	 
	 public abstract int save(String sql);
}
