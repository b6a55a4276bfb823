/*
 * Binds HibernateDaoImpl's Object-based operations to one entity class fixed at construction. Key,
 * batch-delete, count and condition-query calls pass entityClass along. HQL calls go through
 * createQuery on the session returned by getCurrentSession, with the map entries bound as named
 * parameters. A session factory must be set before use, as the tests do with setSessionFactory.
 */
package com.melsadex.webapp.framework.core.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.query.Query;

/**
 * IBaseDao for the entity class given to the constructor, on HibernateDaoImpl's current session.
 */
public class BaseDaoImpl<M extends Serializable, PK extends Serializable> extends HibernateDaoImpl
		implements IBaseDao<M, PK> {

	/**
	 * Used for lookups and deletes by key, batch delete, count and query.
	 */
	protected final Class<M> entityClass;

	public BaseDaoImpl(Class<M> entityClass) {
		this.entityClass = entityClass;
	}

	@SuppressWarnings("unchecked")
	@Override
	public PK save(M model) {
		// The returned identifier is cast to PK unchecked, so a mismatched PK type fails only
		// where the caller uses it.
		return (PK) super.save((Object) model);
	}

	@Override
	public void saveOrUpdate(M model) {
		super.saveOrUpdate((Object) model);
	}

	@Override
	public void update(M model) {
		super.update((Object) model);
	}

	@Override
	public void merge(M model) {
		super.merge((Object) model);
	}

	@Override
	public void delete(PK key) {
		delete(entityClass, key);
	}

	@Override
	public void deleteObject(M entity) {
		super.delete((Object) entity);
	}

	@Override
	public M get(PK key) {
		return get(entityClass, key);
	}

	@Override
	public M get(String hql, Map<String, Object> params) {
		// uniqueResult gives null when nothing matches and throws when more than one row matches.
		return createQuery(hql, params).uniqueResult();
	}

	@Override
	public List<M> find(String hql) {
		// A null map means no parameters are bound.
		return find(hql, null);
	}

	@Override
	public List<M> find(String hql, Map<String, Object> params) {
		return createQuery(hql, params).list();
	}

	@Override
	public List<M> find(String hql, Map<String, Object> params, int offset, int pageSize) {
		// offset is a zero-based row index. For example, offset 20 with pageSize 10 returns rows
		// 21 to 30.
		return createQuery(hql, params).setFirstResult(offset).setMaxResults(pageSize).list();
	}

	@Override
	public List<M> find(String hql, int offset, int pageSize) {
		return find(hql, null, offset, pageSize);
	}

	@Override
	public Long count(String hql) {
		return count(hql, null);
	}

	@Override
	public Long count(String hql, Map<String, Object> params) {
		// Only works for HQL whose single result is a Long, such as "select count(*) from Item".
		return (Long) createQuery(hql, params).uniqueResult();
	}

	@Override
	public int executeHql(String hql) {
		return executeHql(hql, null);
	}

	@Override
	public int executeHql(String hql, Map<String, Object> params) {
		return createQuery(hql, params).executeUpdate();
	}

	@Override
	public boolean exists(PK key) {
		// Decides by loading the entity through get, which answers from the session first.
		return get(key) != null;
	}

	@Override
	public int delete(String idName, List<? extends Serializable> ids) {
		return delete(entityClass, idName, ids);
	}

	@Override
	public long count(String distinctName, boolean sub, Object[][] conditions) {
		return count(distinctName, sub, entityClass, conditions);
	}

	@Override
	public List<?> query(String distinctName, boolean sub, Object[][] conditions, String[] orderBy,
			String[] groupBy, Integer page, Integer pagesize) {
		return query(distinctName, sub, entityClass, conditions, orderBy, groupBy, page, pagesize);
	}

	@Override
	public void flush() {
		getCurrentSession().flush();
	}

	@Override
	public void clear() {
		getCurrentSession().clear();
	}

	/**
	 * The HQL with its named values set as parameters.
	 */
	@SuppressWarnings("unchecked")
	protected Query<M> createQuery(String hql, Map<String, Object> params) {
		// Unchecked: the HQL must select M for get and find to return the right type.
		Query<M> query = getCurrentSession().createQuery(hql);
		if (params != null) {
			query.setProperties(params);
		}
		return query;
	}
}
