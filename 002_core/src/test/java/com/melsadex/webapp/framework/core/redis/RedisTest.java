/*
 * Needs the Redis named by config.properties. One test drives a raw pattern subscription through
 * DefaultJedisPubSub, another has the Spring listener context hand messages to
 * MessageDelegateListenerImpl, and a third runs RedisDao on database 15. Callbacks and log
 * handlers push strings into events. next() waits up to 10 seconds and returns null on timeout, so
 * a missing event fails an assertion instead of hanging.
 */
package com.melsadex.webapp.framework.core.redis;

import static org.junit.Assert.*;

import com.melsadex.webapp.framework.core.Configuration;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Needs the local Redis named by config.properties.
 */
public class RedisTest {
	/**
	 * Read when the class loads, falling back to the local default port if the key is absent.
	 */
	static final String HOST = Configuration.getInstance().optString("redis.host", "127.0.0.1");
	static final int PORT = Configuration.getInstance().optInt("redis.port", 6379);

	/**
	 * Filled from subscriber and container threads and drained by the test thread, hence a
	 * blocking queue.
	 */
	final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

	String next() throws InterruptedException {
		return events.poll(10, TimeUnit.SECONDS);
	}

	/**
	 * Uses its own connection, because a subscribed connection can only send subscription
	 * commands. Returns the number of receivers.
	 */
	long publish(String channel, String message) {
		try (Jedis jedis = new Jedis(HOST, PORT)) {
			return jedis.publish(channel, message);
		}
	}

	@Test
	public void patternSubscriptionReachesTheCallback() throws Exception {
		final DefaultJedisPubSub pubSub = new DefaultJedisPubSub();
		pubSub.setCallBack(new DefaultJedisPubSub.ICallback() {
			public void onMessage(String channel, String message) {
				events.add("message " + channel + " " + message);
			}

			public void onPMessage(String pattern, String channel, String message) {
				events.add("pmessage " + pattern + " " + channel + " " + message);
			}

			public void onSubscribe(String channel, int subscribedChannels) {
				events.add("subscribe " + channel);
			}

			public void onUnsubscribe(String channel, int subscribedChannels) {
				events.add("unsubscribe " + channel);
			}

			public void onPUnsubscribe(String pattern, int subscribedChannels) {
				events.add("punsubscribe " + pattern);
			}

			public void onPSubscribe(String pattern, int subscribedChannels) {
				events.add("psubscribe " + pattern + " " + subscribedChannels);
			}
		});
		// psubscribe blocks until every pattern is dropped, so it runs on its own thread. Timeout
		// 0 keeps an idle subscription from hitting a read timeout.
		Thread subscriber = new Thread(() -> {
			try (Jedis jedis = new Jedis(HOST, PORT, 0)) {
				jedis.psubscribe(pubSub, "update_users");
			}
		});
		subscriber.start();
		// Publishing before this confirmation could send the message before the subscription
		// exists, and it would be lost.
		assertEquals("psubscribe update_users 1", next());
		publish("update_users", "hello");
		assertEquals("pmessage update_users update_users hello", next());
		// With no arguments, all patterns are dropped. The count reaches 0, psubscribe returns and
		// the thread ends.
		pubSub.punsubscribe();
		assertEquals("punsubscribe update_users", next());
		subscriber.join(10000);
		assertFalse(subscriber.isAlive());
	}

	@Test
	public void listenerContextHandsMessagesToTheDelegate() throws Exception {
		Logger log = Logger.getLogger("MessageDelegateListenerImpl");
		Handler collect = new Handler() {
			public void publish(LogRecord record) {
				events.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		log.addHandler(collect);
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("spring-redis-listener.xml")) {
			String handled = null;
			// The container subscribes asynchronously, so the message is published again every 200
			// ms, about 10 seconds in all, until one is logged.
			for (int tries = 0; tries < 50 && handled == null; tries++) { // until the container has subscribed
				publish("update_users", "hello");
				handled = events.poll(200, TimeUnit.MILLISECONDS);
			}
			assertEquals("handleMessage: message[hello]", handled);
		} finally {
			log.removeHandler(collect);
		}
	}

	@Test
	public void redisDaoStoresReadsExpiresAndDeletes() throws Exception {
		// Database 15 with a 2000 ms timeout and no password, so flushDB clears only that
		// database.
		try (JedisPool pool = new JedisPool(new JedisPoolConfig(), HOST, PORT, 2000, null, 15)) {
			RedisDao redis = new RedisDao(pool);
			assertEquals("PONG", redis.ping());
			assertEquals("OK", redis.flushDB());

			redis.set("name", "value");
			redis.set("bytes".getBytes(), "data".getBytes());
			redis.Setkeys("flag");
			assertEquals("value", redis.get("name"));
			// The byte key and value were written as the same bytes, so they read back as strings.
			assertEquals("data", redis.get("bytes"));
			assertTrue(redis.exists("flag"));
			assertEquals("", redis.get("flag"));
			// The keys are name, bytes and flag.
			assertEquals(3, redis.dbSize());
			assertEquals(2, redis.del("name", "flag", "absent"));
			assertFalse(redis.exists("name"));

			redis.set("short", "lived", 1);
			redis.set("shortBytes".getBytes(), "lived".getBytes(), 1);
			assertEquals("lived", redis.get("short"));
			// 2100 ms leaves a margin over the 1-second expiry of both keys.
			Thread.sleep(2100);
			assertFalse(redis.exists("short"));
			assertFalse(redis.exists("shortBytes"));

			assertEquals("OK", redis.flushDB());
			assertEquals(0, redis.dbSize());
		}
	}
}
