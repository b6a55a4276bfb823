package com.melsadex.webapp.framework.core.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * <strong>DAO层接口</strong>
 * <p>
 * 所有泛型的DAO类都应实现此接口,并提供基本操作(增,删,改,查,统计等非常规操作)
 * </p>
 */
public interface IBaseDao<M extends Serializable, PK extends Serializable> {

	public static final String NAME = "name";

	/**
	 * 保存一个新的对象
	 * 
	 * @param model
	 * @return
	 */
	PK save(M model);

	/**
	 * 保存一个新的对象或者更新对象
	 * 
	 * @param model
	 *            泛型对象
	 */
	void saveOrUpdate(M model);

	/**
	 * 更新一个已存在的对象
	 * 
	 * @param model
	 *            泛型对象
	 */
	void update(M model);

	/**
	 * 合并一个detached对象
	 * 
	 * @param model
	 *            模型对象
	 * 
	 */

	void merge(M model);

	/**
	 * 根据主键删除一个对象
	 * 
	 * @param key
	 *            主键对象
	 */
	void delete(PK key);

	/**
	 * 删除一个表中对象
	 * 
	 * @param entity
	 *            实体对象
	 */
	void deleteObject(M entity);

	/**
	 * 根据主键获取一个对象
	 * 
	 * @param key
	 *            主键
	 * @return 实体对象
	 */
	M get(PK key);

	/**
	 * 根据HQL语句获取一个结果
	 * 
	 * @param hql
	 *            --参数
	 * @param params
	 *            查询参数
	 * @return 实体对象
	 */
	M get(String hql, Map<String, Object> params);

	/**
	 * 根据HQL语句查询, 返回为一个List<T>泛型的列表集合
	 * 
	 * @param hql
	 * @return 泛型的List集合
	 */
	List<M> find(String hql);

	/**
	 * 查询
	 * 
	 * @param hql
	 * @param params
	 * @return
	 */
	List<M> find(String hql, Map<String, Object> params);

	/***
	 * 根据参数查询，并自定义分页（查询多少，从第几条记录开始）
	 * 
	 * @param hql
	 * @param params
	 * @param offset
	 * @param pageSize
	 * @return
	 */

	List<M> find(String hql, Map<String, Object> params, int offset,
			int pageSize);

	/*** 查询，并自定义分页（查询多少，从第几条记录开始）
	 * @param hql
	 * @param offset
	 * @param pageSize
	 * @return
	 */
	List<M> find(String hql, int offset, int pageSize);

	/**
	 * 查询行数
	 * 
	 * @param hql
	 * @return
	 */
	Long count(String hql);

	/**
	 * 查询行数（自定义查询参数）
	 * 
	 * @param hql
	 * @return
	 */

	Long count(String hql, Map<String, Object> params);

	/**
	 * HQL语句操作
	 * 
	 * @param hql
	 * @return
	 */
	int executeHql(String hql);

	/**
	 * HQL操作（自定义查询参数）
	 * 
	 * @param hql
	 * @param params
	 * @return
	 */
	int executeHql(String hql, Map<String, Object> params);
	
	/**
	 * 根据Id查询，是否存在记录
	 * 
	 * @param key
	 *            主键
	 * @return
	 */
	boolean exists(PK key);
	

	/**
	 * Deletes by the named id property over a list of ids. Returns an int, unlike delete(PK),
	 * which returns nothing.
	 */
	int delete(String idName,
		      List<? extends Serializable> ids) ;




	/**
	 * Same shape as Dao.count, but the entity class comes from M, not from an argument.
	 */
	long count(String distinctName, boolean sub, Object[][] conditions);

	/**
	 * Same shape as Dao.query with the entity class implied by M. page and pagesize may be null.
	 */
	List<?> query(String distinctName, boolean sub, Object[][] conditions,
			String[] orderBy, String[] groupBy, Integer page, Integer pagesize);
	
	void flush(); 
	
	void clear();
}
