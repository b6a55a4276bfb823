/*
 * Implements the data-access interface on top of the Hibernate session bound to the current
 * context. Each method fetches that session, rejects a missing session or argument with
 * DaoException, and then either delegates to a Session call or builds an HQL string and runs it.
 * The condition-driven methods (update by arrays, query, count, queryOneField, and delete by
 * conditions through query) share one convention. Each condition is either a two-element
 * {property, value} like match or a three-element {DaoQueryOperator, property, value} entry. It
 * becomes an ' and o.<property> ...' clause whose named parameter is bound afterwards from a map.
 * The session factory must be injected or set before any call.
 */
package com.melsadex.webapp.framework.core.dao;

import com.melsadex.webapp.framework.util.Log;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.internal.SessionFactoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * dao接口实现
 */
public class HibernateDaoImpl implements HibernateDao {
	/**
	 * Log tag used when the built update HQL is written to the log.
	 */
	private static final String TAG = "HibernateDaoImpl";

	/**
	 * sessionFactory
	 */
	@Autowired
	@Qualifier("sessionFactory")
	protected SessionFactory sessionFactory = null;

	/**
	 * 注入sessionFactory
	 */
	@Override
	public void setSessionFactory(SessionFactory sessionfactory) {
		// Replaces the autowired factory; every later call reads this field, so setting it changes
		// the session used by all methods.
		sessionFactory = sessionfactory;
	}

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/**
	 * Reads a setting by casting the factory to Hibernate's SessionFactoryImpl, so this works only
	 * when the injected factory is that implementation; a missing key yields null and a non-String
	 * value fails the cast.
	 */
	@Override
	public String getConfigurationProperty(String key) {
		return (String) (((SessionFactoryImpl) this.sessionFactory).getProperties()
				.get(key));
	}

	/**
	 * 获取当前会话
	 */
	@Override
	public Session getCurrentSession() {
		// Every other method goes through here, so a missing factory surfaces as DaoException
		// rather than a NullPointerException; the factory's getCurrentSession requires a session
		// bound to the current context.
		if (sessionFactory == null) {
			throw new DaoException("sessionFactory.getCurrentSession but sessionFactory is null");
		}
		return sessionFactory.getCurrentSession();
	}

	/**
	 * Returns the identifier from Session.save; the entity becomes persistent in the current
	 * session and is written at flush or commit.
	 */
	@Override
	public Serializable save(Object object) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("curentSession.save object but currentSession is null");
		}
		if (object == null) {
			throw new DaoException("curentSession.save object but object is null");
		}
		// 执行保存动作
		return currentSession.save(object);
	}

	/**
	 * Runs the given HQL as a bulk statement and returns the number of rows it affected; nothing
	 * is loaded into the session.
	 */
	@Override
	public int save(String hql) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("cureentSession.save by hql=" + hql + " but currentSession is null");
		}
		// 执行保存动作
		Query query = currentSession.createQuery(hql);
		if (query == null) {
			throw new DaoException("cureentSession.save by hql=" + hql + " but create query is null");
		}
		return query.executeUpdate();
	}

	/**
	 * A String argument is treated as an HQL statement and its affected-row count is returned; any
	 * other object is reattached with Session.update and the method reports 1.
	 */
	@Override
	public int update(Object object) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.update object but curentSession is null");
		}
		if (object == null) {
			throw new DaoException("currentSession.update object but object is null");
		}
		// 如果是hql的更新就执行更新
		if (object instanceof String) {
			String hql = object.toString();
			Query query = currentSession.createQuery(hql);
			if (query == null) {
				throw new DaoException("cureentSession.update by hql=" + hql + " but create query is null");
			}
			return query.executeUpdate();
		} else {
			// 执行更新动作
			currentSession.update(object);
			return 1;
		}
	}

	/**
	 * Builds 'update <SimpleName> as o set o.k =:k , ...' from {name, value} pairs plus an
	 * optional where clause from condition entries, binds every parameter and returns the row
	 * count. Example: values {{"status", 2}} and conditions {{EQ, "id", 7}} give 'update X as o
	 * set o.status =:status where 1=1 and o.id <op>:id1', binding status=2 and id1=7.
	 */
	@Override
	public int update(Class<?> clazz, Object[][] paramValueArray, Object[][] paramConditionArray) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.update object but curentSession is null");
		}
		if (clazz == null) {
			throw new DaoException("currentSession.update object but object class is null");
		}
		// 验证参数
		if (!paramValueArrayIsLegal(paramValueArray)) {
			throw new DaoException("currentSession.update batch but paramValueArray is illegal");
		}
		// # 更新部分
		StringBuffer hql = new StringBuffer("update " + clazz.getSimpleName() + " as o set");
		int index = 0;
		Map<String, Object> paramMap = new HashMap<String, Object>();
		for (Object[] param : paramValueArray) {
			if (param.length != 2 || !(param[0] instanceof String)) {
				continue;
			}
			// 获取key
			String key = (String) param[0];
			// 拼hql
			if (index > 0) {
				hql.append(" , ");
			}
			hql.append(" o." + key + " =:" + key);
			// Set parameters are named by the property itself; a null value here assigns null to
			// the property when bound.
			paramMap.put(key, param[1]);
			index++;
		}
		// # 条件部分
		if (paramConditionArrayIsNotNull(paramConditionArray)) {
			// '1=1' lets every condition start with ' and ' without tracking which one comes
			// first.
			hql.append(" where 1=1");
			int i = 0;
			for (Object[] param : paramConditionArray) {
				// i counts every entry, including ones skipped later, so it is the one-based
				// position that keeps parameter names distinct.
				i++;
				// Entries not of the {operator, String property, value} shape fall back to the
				// two-element {property, value} form, a like match; unlike query and count, that
				// value is bound as given, without added % signs.
				if (param.length != 3 || !(param[0] instanceof DaoQueryOperator) || !(param[1] instanceof String)) {
					if (param.length == 2 && param[0] instanceof String) {
						// 获取key
						String key = param[0].toString();
						// 获取条件值
						Object value = param[1];
						if (key == null || value == null) {
							continue;
						}
						// 解析Key的列名(o.子节点的)
						String joinKey = key.substring(key.lastIndexOf(".") + 1) + i;
						hql.append(" and o." + key + " like:" + joinKey);
						// 将条件值放预处理map中
						paramMap.put(joinKey, value);
					}
					continue;
				}
				// 获取运算符
				DaoQueryOperator operator = (DaoQueryOperator) param[0];
				// 获取key
				Object key = param[1];
				// 获取条件值
				Object value = param[2];
				if (operator == null || key == null) {
					continue;
				}

				// 获取运算值
				String operatorValue = operator.getValue();
				// 获取key
				String newKey = key.toString();
				// 解析Key的列名(o.子节点的)
				String joinKey = newKey.substring(newKey.lastIndexOf(".") + 1) + i;

				// A null value can only be expressed through IS or NIS, which write a literal null
				// into the HQL; with any other operator the condition is dropped.
				if (value == null) {
					// 如果参数是null,操作符是is 或者is not 这样的操作符可以生效
					if (operator.equals(DaoQueryOperator.IS) || operator.equals(DaoQueryOperator.NIS)) {
						hql.append(" and o." + newKey + " " + operatorValue + " null");
						continue; // null is written into the HQL, so it takes no parameter
					} else {
						continue;
					}
				} else if (operator.equals(DaoQueryOperator.IN)) { // 针对in的特殊处理
					if (value instanceof Object[]) {
						// 如果值集合的长度是0则返回0
						if (((Object[]) value).length == 0) {
							return 0;
						}
					} else if (value instanceof Collection) {
						// 如果值集合的长度是0则返回0
						if (((Collection<?>) value).isEmpty()) {
							return 0;
						}
					}
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				} else if (operator.equals(DaoQueryOperator.NIN)) {// 针对not in的特殊处理
					if (value instanceof Object[]) {
						// 如果值集合的长度是0则跳过该条件
						if (((Object[]) value).length == 0) {
							continue;
						}
					} else if (value instanceof Collection) {
						// 如果值集合的长度是0则跳过该条件
						if (((Collection<?>) value).isEmpty()) {
							continue;
						}
					}
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				} else {
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				}
				// 将条件值放预处理map中
				paramMap.put(joinKey, value);
			}
		}
		// 将sql写入日志中
		String logHql = hql.toString();
		Log.i(TAG, "**update hql:" + logHql + " paramMap.size:" + paramMap.size());
		// 生成Query
		Query query = currentSession.createQuery(logHql);
		if (query == null) {
			throw new DaoException("cureentSession.update by hql=" + hql + " but create query is null");
		}
		// 设置query预处理参数
		for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (value == null) {
				query.setParameter(key, null);
			} else {
				// 集合参数
				if (value instanceof Collection<?>) {
					Collection<?> valueCollection = (Collection<?>) value;
					if (!valueCollection.isEmpty()) {
						query.setParameterList(key, valueCollection);
					}
					// 数组参数
				} else if (value.getClass().isArray()) {
					Object[] values = (Object[]) value;
					if (values.length > 0) {
						query.setParameterList(key, values);
					}
				} else {
					// 一般参数
					query.setParameter(key, value);
				}
			}
		}
		// 执行更新
		return query.executeUpdate();
	}

	/**
	 * 验证paramValueArray是否合法
	 * 
	 * @param paramValueArray
	 */
	private boolean paramValueArrayIsLegal(Object[][] paramValueArray) {
		// True as soon as one entry is a {String, value} pair; a null array or one with no such
		// pair is rejected, and the remaining entries are not checked here.
		boolean isLegal = false;
		if (paramValueArray != null) {
			for (Object[] param : paramValueArray) {
				if (param.length == 2 && param[0] instanceof String) {
					isLegal = true;
					break;
				}
			}
		}
		return isLegal;
	}

	/**
	 * 验证paramConditionArray是否合法
	 * 
	 * @param paramConditionArray
	 */
	private boolean paramConditionArrayIsLegal(Object[][] paramConditionArray) {
		// 没有条件视为合法
		boolean isLegal = true;
		// A null or empty array counts as legal, meaning no conditions; otherwise every entry must
		// pass the shape check in paramConditionArrayIsNotNull.
		if (paramConditionArray != null && paramConditionArray.length > 0) {
			// 条件是否正确
			isLegal = paramConditionArrayIsNotNull(paramConditionArray);
		}
		return isLegal;
	}

	/**
	 * 验证paramConditionArray是否合法
	 * 
	 * @param paramConditionArray
	 */
	private boolean paramConditionArrayIsNotNull(Object[][] paramConditionArray) {
		// True only when the array is non-null, non-empty and every entry is {String, value} or
		// {DaoQueryOperator, String, value}; the first null or badly shaped entry makes it false.
		// An empty array gives false because the loop never sets the flag.
		boolean isLegal = false;
		// 条件是否正确
		if (paramConditionArray != null) {
			for (Object[] param : paramConditionArray) {
				// 条件参数错误就退出
				if (param != null && ((param.length == 2 && param[0] instanceof String)
						|| (param.length == 3 && param[0] instanceof DaoQueryOperator && param[1] instanceof String))) {
					isLegal = true;
					continue;
				} else {
					isLegal = false;
					break;
				}
			}
		}
		return isLegal;
	}

	/**
	 * HQL strings run as bulk statements as in update; objects go to Session.saveOrUpdate, which
	 * inserts or updates depending on whether Hibernate sees the entity as new, and 1 is returned.
	 */
	@Override
	public int saveOrUpdate(Object object) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("curentSession.saveOrUpdate object but currentSession is null");
		}
		if (object == null) {
			throw new DaoException("curentSession.saveOrUpdate object but object is null");
		}
		// 如果是String就更新操作
		if (object instanceof String) {
			String hql = object.toString();
			Query query = currentSession.createQuery(hql);
			if (query == null) {
				throw new DaoException("cureentSession.saveOrUpdate by hql=" + hql + " but create query is null");
			}
			return query.executeUpdate();
		} else {
			// 如果是对象就saveOrUpdate
			currentSession.saveOrUpdate(object);
			return 1;
		}
	}

	/**
	 * Copies the state of t onto the session's persistent instance and returns that instance; the
	 * argument itself is not attached, so callers should keep using the returned object.
	 */
	public <T> T merge(T t) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.merge object but curentSession is null");
		}
		if (t == null) {
			throw new DaoException("currentSession.merge object but object is null");
		}

		return (T) currentSession.merge(t);
	}

	@Override
	public void delete(Class<?> clazz, Serializable id) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.delete object but curentSession is null");
		}
		// Session.load gives an instance or proxy for the id, which is then passed to
		// Session.delete so the removal follows the entity's mapping.
		Object object = currentSession.load(clazz, id);
		if (object == null) {
			throw new DaoException("currentSession.delete by id but load object by id object is null");
		}
		currentSession.delete(object);
	}

	/**
	 * HQL strings run as bulk statements and return their row count; objects are removed through
	 * the session and 1 is returned.
	 */
	@Override
	public int delete(Object object) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.delete object but curentSession is null");
		}
		if (object == null) {
			throw new DaoException("currentSession.delete object but object is null");
		}
		// hql更新
		if (object instanceof String) {
			String hql = object.toString();
			Query query = currentSession.createQuery(hql);
			if (query == null) {
				throw new DaoException("cureentSession.delete by hql=" + hql + " but create query is null");
			}
			return query.executeUpdate();
		} else {
			// 对象删除
			currentSession.delete(object);
			return 1;
		}
	}

	/**
	 * Deletes every row whose idResult property is in idList with one bulk HQL statement, split
	 * into parameter lists of at most 999 ids joined by 'or'. A null argument throws, and the
	 * list's order only decides which chunk an id falls in.
	 */
	@Override
	public int delete(Class<?> clazz, String idResult, List<? extends Serializable> idList) {
		// 验证参数
		if (clazz == null || idResult == null || idList == null) {
			throw new DaoException("currentSession.delete by id but clazz or idResult or idSet is null.");
		}
		// idList不为空就执行删除
		int deleted = 0;
		int size = idList.size();
		// An empty list deletes nothing and returns 0 without touching the session.
		if (size > 0) {
			// # 准备hql/参数信息
			// 限制最大查询长度
			int maxSize = 999;
			// 参数名数组名称
			String paramName = "idArray";
			// 多数组编号(最大是maxArray)
			int maxArray = 0;

			StringBuffer hql = new StringBuffer("delete from " + clazz.getSimpleName() + " as o where o." + idResult
					+ " in :" + paramName + 0);
			// 需要分数组查询
			while (size > maxSize) {
				// 数组编号+1
				maxArray += 1;
				// Example: for 2500 ids, size drops to 1501 (idArray1 added), then to 502
				// (idArray2 added, loop stops), so maxArray is 2 and the HQL holds three IN lists.
				// For exactly 1998 ids the loop ends with maxArray 1 after adding idArray1.
				size -= maxSize;
				// 新数组只需要表达size个数据
				if (size < maxSize) {
					hql.append(" or o." + idResult + " in :" + paramName + maxArray);
					break;
				} else {
					hql.append(" or o." + idResult + " in :" + paramName + maxArray);
				}
			}
			// # 删除
			// 准备query
			Query query = getCurrentSession().createQuery(hql.toString());
			// size is reset to the full list length because the loop above consumed it.
			size = idList.size();

			// ## 参数
			Set<Serializable> idSet = null;
			// 每个数组对应一个参数名
			for (int i = 0; i <= maxArray; i++) {
				// 创建新的set
				idSet = new HashSet<Serializable>();
				// Chunk i covers positions i*999 through (i+1)*999-1, clipped to the list end;
				// with 2500 ids chunk 2 holds positions 1998..2499. Each chunk is a HashSet, so
				// duplicate ids within a chunk are bound once.
				int start = i * maxSize;
				// 装填参数
				for (int j = start; j < size && j < (i + 1) * maxSize; j++) {
					idSet.add(idList.get(j));
				}
				query.setParameterList(paramName + i, idSet);
			}
			// A bulk HQL delete acts on the table directly, so entities already in the session are
			// not updated and no cascade rules run.
			deleted = query.executeUpdate();
		}
		return deleted;
	}

	@Override
	public int delete(Class<?> clazz, String idResult, Object[][] paramArray) {
		// Selects the idResult property of every matching row through query, using the same
		// condition format, then removes those ids with the chunked id-list delete; a null clazz
		// is rejected inside query.
		if (idResult == null) {
			throw new DaoException("currentSession.delete by id but idResult is null");
		}

		// 数据查询
		List<Serializable> idArray = (List<Serializable>) query(idResult, false, clazz,
				// 查询条件
				paramArray,
				// 排序参数
				null, null,
				// 分页
				null, null);
		return delete(clazz, idResult, idArray);
	}

	/**
	 * With result null and resultDistinct false the HQL is 'from X as o ...' and returns entities;
	 * with result set it selects o.<result>, optionally distinct. Conditions, ordering and paging
	 * are added after that.
	 */
	@Override
	public List<?> query(String result, boolean resultDistinct, Class<?> clazz, Object[][] paramArray, String[] ascBy,
			String[] descBy, Integer firstResult, Integer maxResult) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.query object but curentSession is null");
		}
		if (clazz == null) {
			throw new DaoException("currentSession.query object but object class is null");
		}
		StringBuffer hql = new StringBuffer();
		// 选择属性部分
		if (result != null || resultDistinct) {
			hql.append("select ");
			if (resultDistinct) {
				hql.append("distinct ");
			}
			if (result != null) {
				// 选择结果部分
				hql.append("o." + result + " ");
			}
		}
		// 表部分
		hql.append("from " + clazz.getSimpleName() + " as o");
		// 预处理参数
		Map<String, Object> paramMap = null;
		// Remembers each parameter's operator so that like matches can be wrapped in % during
		// binding.
		Map<String, DaoQueryOperator> queryOperatorMap = null;
		/** ------- 解析参数 ------- **/

		hql.append(" where 1=1");
		paramMap = new HashMap<String, Object>();
		queryOperatorMap = new HashMap<String, DaoQueryOperator>();
		// 解析条件
		if (paramArray != null) {
			int i = 0;
			for (Object[] param : paramArray) {
				i++;
				if (param.length != 3 || !(param[0] instanceof DaoQueryOperator) || !(param[1] instanceof String)) {
					if (param.length == 2 && param[0] instanceof String) {
						// 获取key
						String key = param[0].toString();
						// 获取条件值
						Object value = param[1];
						// A null value, or one whose text is empty, drops the like condition, so
						// an empty search field applies no filter.
						if (key == null || value == null || value.toString().equals("")) {
							continue;
						}
						// 解析Key的列名(o.子节点的)
						String joinKey = key.substring(key.lastIndexOf(".") + 1) + i;
						hql.append(" and o." + key + " like:" + joinKey);

						// 将条件值放预处理map中
						paramMap.put(joinKey, value);
						// Marked LIKE so binding wraps the value, e.g. 'abc' is bound as '%abc%'.
						queryOperatorMap.put(joinKey, DaoQueryOperator.LIKE);
					}
					continue;
				}
				// 获取运算符
				DaoQueryOperator operator = (DaoQueryOperator) param[0];
				// 获取key
				Object key = param[1];
				// 获取条件值
				Object value = param[2];
				if (operator == null || key == null) {
					continue;
				}
				// 获取运算值
				String operatorValue = operator.getValue();
				// 获取key
				String newKey = key.toString();
				// 解析Key的列名(o.子节点的)
				String joinKey = newKey.substring(newKey.lastIndexOf(".") + 1) + i;

				// Null values work only with IS or NIS, written as a literal null; the loop then
				// still stores the null in the map, which the binding step skips.
				if (value == null) {
					// 如果参数是null,操作符是is 或者is not 这样的操作符可以生效
					if (operator.equals(DaoQueryOperator.IS) || operator.equals(DaoQueryOperator.NIS)) {
						hql.append(" and o." + newKey + " " + operatorValue + " null");
					} else {
						continue;
					}
				} else if (value.equals("")) {
					// An empty-string value is kept only for EQ, written as a literal '' so no
					// parameter is bound; any other operator drops the condition.
					if (operator.equals(DaoQueryOperator.EQ)) {
						hql.append(" and o." + newKey + " " + operatorValue + "''");
						continue; // the empty string is written into the HQL, so it takes no parameter
					} else {
						continue;
					}

				} else if (operator.equals(DaoQueryOperator.IN)) { // 针对in的特殊处理
					// An IN over an empty array or collection can match nothing, so an empty list
					// is returned without querying.
					if (value instanceof Object[]) {
						// 如果值集合的长度是0则返回空数组
						if (((Object[]) value).length == 0) {
							return Collections.emptyList();
						}
					} else if (value instanceof Collection) {
						// 如果值集合的长度是0则返回空数组
						if (((Collection<?>) value).isEmpty()) {
							return Collections.emptyList();
						}
					}
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				} else if (operator.equals(DaoQueryOperator.NIN)) {// 针对not in的特殊处理
					// An empty NOT IN excludes nothing, so the condition is skipped instead of
					// producing an empty list.
					if (value instanceof Object[]) {
						// 如果值集合的长度是0则跳过该条件
						if (((Object[]) value).length == 0) {
							continue;
						}
					} else if (value instanceof Collection) {
						// 如果值集合的长度是0则跳过该条件
						if (((Collection<?>) value).isEmpty()) {
							continue;
						}
					}
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				} else {
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				}
				// 将条件值放预处理map中
				paramMap.put(joinKey, value);
				queryOperatorMap.put(joinKey, operator);
			}
		}
		// 解析排序(多列和ASC的混合)
		if (ascBy != null || descBy != null) {
			// All ascBy columns are written before all descBy columns, so that is the sort
			// precedence; each is followed by a comma that is trimmed below.
			hql.append(" order by");
			if (ascBy != null) {
				for (String key : ascBy) {
					if (key == null) {
						continue;
					}
					hql.append(" o." + key + " asc,");
				}
			}
			if (descBy != null) {
				for (String key : descBy) {
					if (key == null) {
						continue;
					}
					hql.append(" o." + key + " desc,");
				}
			}
		}
		/** ------- 查询 ------- **/
		// hql最后一个字符是","就删除
		int hqlLength = hql.length() - 1;
		// Only the final comma of the order-by list needs removing; without an order by the HQL
		// ends in another character and stays unchanged.
		if (hql.charAt(hqlLength) == ',') {
			hql.deleteCharAt(hqlLength);
		}
		// 生成Query
		Query query = currentSession.createQuery(hql.toString());
		if (query == null) {
			throw new DaoException("cureentSession.query by hql=" + hql + " but create query is null");
		}
		// 设置query预处理参数
		String key;
		Object value;
		for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
			key = entry.getKey();
			value = entry.getValue();
			DaoQueryOperator queryOperator = queryOperatorMap.get(key);
			if (value != null) {
				if (value instanceof Collection<?>) {
					Collection<?> valueCollection = (Collection<?>) value;
					if (!valueCollection.isEmpty()) {
						query.setParameterList(key, valueCollection);
					}
				} else if (value.getClass().isArray()) { // 数组参数
					Object[] values = (Object[]) value;
					if (values.length > 0) {
						query.setParameterList(key, values);
					}
				} else { // 一般参数
					// Only like parameters are wrapped as '%value%'; every other single value is
					// bound unchanged.
					if (DaoQueryOperator.LIKE.equals(queryOperator)) {
						// 设置like的占位符左右加 %
						query.setString(key, "%" + value + "%");
					} else {
						query.setParameter(key, value);
					}
				}
			}
		}
		// firstResult is a zero-based row offset and maxResult a row cap; null leaves either
		// unset.
		if (firstResult != null) {
			query.setFirstResult(firstResult);
		}
		if (maxResult != null) {
			query.setMaxResults(maxResult);
		}

		return query.list();
	}

	@Override
	public <T> List<T> query(Class<T> clazz, Object[][] paramArray) {
		// Entity query with conditions only, no projection, ordering or paging; the cast relies on
		// an entity select returning instances of clazz.
		return (List<T>) query(null, false, clazz, paramArray, null, null, null, null);
	}

	/**
	 * Unlike query, a non-empty condition array with any malformed entry is rejected up front. The
	 * where clause is built only when the array passes, so a null or empty array counts every row.
	 * An IN with an empty value returns 0 without querying.
	 */
	@Override
	public long count(String result, boolean resultDistinct, Class<?> clazz, Object[][] paramArray) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.count object but curentSession is null");
		}
		if (clazz == null) {
			throw new DaoException("currentSession.count object but object class is null");
		}
		// 验证参数
		if (!paramConditionArrayIsLegal(paramArray)) {
			throw new DaoException("currentSession.query but paramValueArray is illegal");
		}
		StringBuffer hql = new StringBuffer();
		// 选择属性部分
		hql.append("select count(");
		// count(o.result) counts non-null values, count(distinct o.result) counts distinct values,
		// and count(*) counts rows; resultDistinct with a null result falls through to count(*).
		if (!resultDistinct && result != null) {
			// 选择结果部分
			hql.append("o." + result);
		} else if (resultDistinct && result != null) {
			// 是否合并结果(一般用于count)
			hql.append("distinct o." + result);
		} else {
			hql.append("*");
		}
		hql.append(") ");
		// 表部分
		hql.append("from " + clazz.getSimpleName() + " as o");

		// 预处理参数
		Map<String, Object> paramMap = null;
		// paramMap stays null when there are no conditions, and the binding step checks for that.
		Map<String, DaoQueryOperator> queryOperatorMap = new HashMap<String, DaoQueryOperator>();
		// 解析条件
		if (paramConditionArrayIsNotNull(paramArray)) {
			hql.append(" where 1=1");
			paramMap = new HashMap<String, Object>();
			int i = 0;
			for (Object[] param : paramArray) {
				i++;
				if (param.length != 3 || !(param[0] instanceof DaoQueryOperator) || !(param[1] instanceof String)) {
					if (param.length == 2 && param[0] instanceof String) {
						// 获取key
						String key = param[0].toString();
						// 获取条件值
						Object value = param[1];
						if (key == null || value == null || value.toString().equals("")) {
							continue;
						}
						// 解析Key的列名(o.子节点的)
						String joinKey = key.substring(key.lastIndexOf(".") + 1) + i;
						hql.append(" and o." + key + " like:" + joinKey);

						// 将条件值放预处理map中
						paramMap.put(joinKey, value);
						queryOperatorMap.put(joinKey, DaoQueryOperator.LIKE);
					}
					continue;
				}
				// 获取运算符
				DaoQueryOperator operator = (DaoQueryOperator) param[0];
				// 获取key
				Object key = param[1];
				// 获取条件值
				Object value = param[2];
				if (operator == null || key == null) {
					continue;
				}
				// 获取运算值
				String operatorValue = operator.getValue();
				// 获取key
				String newKey = key.toString();
				// 解析Key的列名(o.子节点的)
				String joinKey = newKey.substring(newKey.lastIndexOf(".") + 1) + i;
				if (value == null) {
					// 如果参数是null,操作符是is 或者is not 这样的操作符可以生效
					if (operator.equals(DaoQueryOperator.IS) || operator.equals(DaoQueryOperator.NIS)) {
						hql.append(" and o." + newKey + " " + operatorValue + " null");
					} else {
						continue;
					}
				} else if (value.equals("")) {
					if (operator.equals(DaoQueryOperator.EQ)) {
						hql.append(" and o." + newKey + " " + operatorValue + "''");
						continue; // the empty string is written into the HQL, so it takes no parameter
					} else {
						continue;
					}
				} else if (operator.equals(DaoQueryOperator.IN)) { // 针对in的特殊处理
					if (value instanceof Object[]) {
						// 如果值集合的长度是0则返回0
						if (((Object[]) value).length == 0) {
							return 0L;
						}
					} else if (value instanceof Collection) {
						// 如果值集合的长度是0则返回0
						if (((Collection<?>) value).isEmpty()) {
							return 0L;
						}
					}
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				} else if (operator.equals(DaoQueryOperator.NIN)) { // 针对not in的特殊处理
					if (value instanceof Object[]) {
						// 如果值集合的长度是0则跳过该条件
						if (((Object[]) value).length == 0) {
							continue;
						}
					} else if (value instanceof Collection) {
						// 如果值集合的长度是0则跳过该条件
						if (((Collection<?>) value).isEmpty()) {
							continue;
						}
					}
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				} else {
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				}
				// 将条件值放预处理map中
				paramMap.put(joinKey, value);
				queryOperatorMap.put(joinKey, operator);
			}
		}

		// 生成Query
		Query query = currentSession.createQuery(hql.toString());
		if (query == null) {
			throw new DaoException("cureentSession.count by hql=" + hql + " but create query is null");
		}
		// 条件预处理
		if (paramMap != null) {
			String key;
			Object value;
			for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
				key = entry.getKey();
				value = entry.getValue();
				DaoQueryOperator queryOperator = queryOperatorMap.get(key);
				if (value != null) {
					if (value instanceof Collection<?>) {
						Collection<?> valueCollection = (Collection<?>) value;
						if (!valueCollection.isEmpty()) {
							query.setParameterList(key, valueCollection);
						}
					} else if (value.getClass().isArray()) { // 数组参数
						Object[] values = (Object[]) value;
						if (values.length > 0) {
							query.setParameterList(key, values);
						}
					} else { // 一般参数
						if (DaoQueryOperator.LIKE.equals(queryOperator)) {
							// 设置like的占位符左右加 %
							query.setString(key, "%" + value + "%");
						} else {
							query.setParameter(key, value);
						}
					}
				}
			}
		}
		// An HQL count yields exactly one row holding a Long, so uniqueResult returns that number.
		return (Long) query.uniqueResult();
	}

	/**
	 * Runs caller-supplied HQL without parameters and returns its result list.
	 */
	@Override
	public List<?> query(String hql) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.query by hql=" + hql + " but curentSession is null");
		}
		Query query = currentSession.createQuery(hql);
		if (query == null) {
			throw new DaoException("cureentSession.query by hql=" + hql + " but create query is null");
		}
		return query.list();
	}

	/**
	 * Reads the entity now, from the session or the database, and returns null when no row has the
	 * id.
	 */
	@Override
	public <T> T get(Class<T> clazz, Serializable id) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.get object but curentSession is null");
		}
		if (clazz == null) {
			throw new DaoException("currentSession.get object but object class is null");
		}
		return currentSession.get(clazz, id);
	}

	/**
	 * Returns an instance or proxy for the id without necessarily querying; a missing row surfaces
	 * only when the proxy is used, so get suits ids that may not exist.
	 */
	@Override
	public Object load(Class<?> clazz, Serializable id) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.load object but curentSession is null");
		}
		if (clazz == null) {
			throw new DaoException("currentSession.load object but object class is null");
		}
		return currentSession.load(clazz, id);
	}

	/**
	 * Uses the same condition and ordering grammar as query, but fieldname is inserted verbatim
	 * after select, not prefixed with o., e.g. 'o.name'. No operator map is kept, so like values
	 * are bound without % signs.
	 */
	@Override
	public List<?> queryOneField(String fieldname, Class<?> clazz, Object[][] paramArray, String[] ascBy,
			String[] descBy, Integer firstResult, Integer maxResult) {
		// 获取当前会话
		Session currentSession = getCurrentSession();
		// check
		if (currentSession == null) {
			throw new DaoException("currentSession.query object but curentSession is null");
		}
		if (clazz == null) {
			throw new DaoException("currentSession.query object but object class is null");
		}
		StringBuffer hql = new StringBuffer();
		// 选择属性部分
		hql.append("select " + fieldname + " ");
		// 表部分
		hql.append("from " + clazz.getSimpleName() + " as o");

		// 预处理参数
		Map<String, Object> paramMap = null;
		/** ------- 解析参数 ------- **/

		hql.append(" where 1=1");
		paramMap = new HashMap<String, Object>();
		// 解析条件
		if (paramArray != null) {
			int i = 0;
			for (Object[] param : paramArray) {
				i++;
				if (param.length != 3 || !(param[0] instanceof DaoQueryOperator) || !(param[1] instanceof String)) {
					if (param.length == 2 && param[0] instanceof String) {
						// 获取key
						String key = param[0].toString();
						// 获取条件值
						Object value = param[1];
						// Unlike query, an empty-string value still adds a like condition here,
						// bound as the empty string.
						if (key == null || value == null) {
							continue;
						}
						// 解析Key的列名(o.子节点的)
						String joinKey = key.substring(key.lastIndexOf(".") + 1) + i;
						hql.append(" and o." + key + " like:" + joinKey);

						// 将条件值放预处理map中
						paramMap.put(joinKey, value);
					}
					continue;
				}
				// 获取运算符
				DaoQueryOperator operator = (DaoQueryOperator) param[0];
				// 获取key
				Object key = param[1];
				// 获取条件值
				Object value = param[2];
				if (operator == null || key == null) {
					continue;
				}
				// 获取运算值
				String operatorValue = operator.getValue();
				// 获取key
				String newKey = key.toString();
				// 解析Key的列名(o.子节点的)
				String joinKey = newKey.substring(newKey.lastIndexOf(".") + 1) + i;

				// There is no empty-string branch here, so '' is bound as an ordinary parameter
				// for any operator.
				if (value == null) {
					// 如果参数是null,操作符是is 或者is not 这样的操作符可以生效
					if (operator.equals(DaoQueryOperator.IS) || operator.equals(DaoQueryOperator.NIS)) {
						hql.append(" and o." + newKey + " " + operatorValue + " null");
					} else {
						continue;
					}
				} else if (operator.equals(DaoQueryOperator.IN)) { // 针对in的特殊处理
					if (value instanceof Object[]) {
						// 如果值集合的长度是0则返回空数组
						if (((Object[]) value).length == 0) {
							return Collections.emptyList();
						}
					} else if (value instanceof Collection) {
						// 如果值集合的长度是0则返回空数组
						if (((Collection<?>) value).isEmpty()) {
							return Collections.emptyList();
						}
					}
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				} else if (operator.equals(DaoQueryOperator.NIN)) {// 针对not in的特殊处理
					if (value instanceof Object[]) {
						// 如果值集合的长度是0则跳过该条件
						if (((Object[]) value).length == 0) {
							continue;
						}
					} else if (value instanceof Collection) {
						// 如果值集合的长度是0则跳过该条件
						if (((Collection<?>) value).isEmpty()) {
							continue;
						}
					}
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				} else {
					hql.append(" and o." + newKey + " " + operatorValue + ":" + joinKey);
				}
				// 将条件值放预处理map中
				paramMap.put(joinKey, value);
			}
		}
		// 解析排序(多列和ASC的混合)
		if (ascBy != null || descBy != null) {
			hql.append(" order by");
			if (ascBy != null) {
				for (String key : ascBy) {
					if (key == null) {
						continue;
					}
					hql.append(" o." + key + " asc,");
				}
			}
			if (descBy != null) {
				for (String key : descBy) {
					if (key == null) {
						continue;
					}
					hql.append(" o." + key + " desc,");
				}
			}
		}
		/** ------- 查询 ------- **/
		// hql最后一个字符是","就删除
		int hqlLength = hql.length() - 1;
		// Trims the comma left after the last order-by column, as in query.
		if (hql.charAt(hqlLength) == ',') {
			hql.deleteCharAt(hqlLength);
		}
		// 生成Query
		Query query = currentSession.createQuery(hql.toString());
		if (query == null) {
			throw new DaoException("cureentSession.query by hql=" + hql + " but create query is null");
		}
		// 设置query预处理参数
		String key;
		Object value;
		for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
			key = entry.getKey();
			value = entry.getValue();
			if (value != null) {
				if (value instanceof Collection<?>) {
					Collection<?> valueCollection = (Collection<?>) value;
					if (!valueCollection.isEmpty()) {
						query.setParameterList(key, valueCollection);
					}
				} else if (value.getClass().isArray()) { // 数组参数
					Object[] values = (Object[]) value;
					if (values.length > 0) {
						query.setParameterList(key, values);
					}
				} else { // 一般参数
					query.setParameter(key, value);
				}
			}
		}
		// firstResult is a zero-based row offset and maxResult a row cap; null leaves either
		// unset.
		if (firstResult != null) {
			query.setFirstResult(firstResult);
		}
		if (maxResult != null) {
			query.setMaxResults(maxResult);
		}

		return query.list();
	}

}
