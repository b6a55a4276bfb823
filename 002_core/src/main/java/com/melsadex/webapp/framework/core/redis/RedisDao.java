/*
 * Every call borrows a Jedis from the pool in try-with-resources, so the connection goes back to
 * the pool even when a command throws. The pool is the only state. Timed sets issue SET and then
 * EXPIRE on the same connection.
 */
package com.melsadex.webapp.framework.core.redis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * IRedisDao on a Jedis pool: each call borrows a connection and gives it back.
 */
public class RedisDao implements IRedisDao {
	private final JedisPool jedisPool;

	public RedisDao(JedisPool jedisPool) {
		this.jedisPool = jedisPool;
	}

	@Override
	public long del(String... keys) {
		try (Jedis jedis = jedisPool.getResource()) {
			// Counts only keys that existed: ("name", "flag", "absent") gives 2 when only the
			// first two are present.
			return jedis.del(keys);
		}
	}

	/**
	 * liveTime is in seconds.
	 */
	@Override
	public void set(byte[] key, byte[] value, long liveTime) {
		try (Jedis jedis = jedisPool.getResource()) {
			// SET drops any earlier expiry, so EXPIRE must come after it. With liveTime 1 the key
			// is gone about a second later.
			jedis.set(key, value);
			jedis.expire(key, liveTime);
		}
	}

	/**
	 * liveTime is in seconds.
	 */
	@Override
	public void set(String key, String value, long liveTime) {
		try (Jedis jedis = jedisPool.getResource()) {
			jedis.set(key, value);
			jedis.expire(key, liveTime);
		}
	}

	@Override
	public void set(String key, String value) {
		try (Jedis jedis = jedisPool.getResource()) {
			jedis.set(key, value);
		}
	}

	@Override
	public void set(byte[] key, byte[] value) {
		try (Jedis jedis = jedisPool.getResource()) {
			jedis.set(key, value);
		}
	}

	@Override
	public String get(final String key) {
		try (Jedis jedis = jedisPool.getResource()) {
			return jedis.get(key);
		}
	}

	/**
	 * Stores the key with an empty value.
	 */
	@Override
	public void Setkeys(final String key) {
		set(key, "");
	}

	@Override
	public boolean exists(String key) {
		try (Jedis jedis = jedisPool.getResource()) {
			return jedis.exists(key);
		}
	}

	@Override
	public String flushDB() {
		try (Jedis jedis = jedisPool.getResource()) {
			// Clears only the database the pool's connections have selected, such as index 15 in
			// RedisTest.
			return jedis.flushDB();
		}
	}

	@Override
	public long dbSize() {
		try (Jedis jedis = jedisPool.getResource()) {
			return jedis.dbSize();
		}
	}

	@Override
	public String ping() {
		try (Jedis jedis = jedisPool.getResource()) {
			return jedis.ping();
		}
	}
}
