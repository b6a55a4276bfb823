/*
 * Runs HibernateDaoImpl against an in-memory H2 database whose schema is created from Item. Each
 * test opens a transaction in @Before, saves four items (apple 1, banana 2, cherry null, and an
 * empty name with 4), and rolls back in @After. Every test therefore starts from exactly those
 * four rows. The tests cover CRUD, condition arrays, ordering and paging, batch update and delete,
 * null refusal and BaseDaoImpl.
 */
package com.melsadex.webapp.framework.core.dao;

import static org.junit.Assert.*;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class HibernateDaoImplTest {
	static SessionFactory sessionFactory;
	HibernateDaoImpl dao = new HibernateDaoImpl();

	@BeforeClass
	public static void buildSessionFactory() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections. The thread
		// session context binds getCurrentSession to the test thread.
		sessionFactory = new Configuration().addAnnotatedClass(Item.class)
				.setProperty("hibernate.connection.driver_class", "org.h2.Driver")
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:dao;DB_CLOSE_DELAY=-1")
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.hbm2ddl.auto", "create-drop")
				.setProperty("hibernate.current_session_context_class", "thread")
				.buildSessionFactory();
	}

	@AfterClass
	public static void closeSessionFactory() {
		sessionFactory.close();
	}

	@Before
	public void begin() {
		dao.setSessionFactory(sessionFactory);
		// The transaction must be open before any DAO call, because thread-bound current sessions
		// refuse most operations outside one.
		dao.getCurrentSession().beginTransaction();
		for (Item item : Arrays.asList(new Item("apple", 1), new Item("banana", 2), new Item("cherry", null),
				new Item("", 4))) {
			dao.save(item);
		}
		dao.getCurrentSession().flush();
	}

	@After
	public void rollBack() {
		// Rolling back discards every write, bulk rows included, so tests cannot see each other's
		// data.
		dao.getCurrentSession().getTransaction().rollback();
	}

	List<?> names(Object[][] conditions) {
		return dao.query("name", false, Item.class, conditions, new String[] { "name" }, null, null, null);
	}

	long count(Object[][] conditions) {
		return dao.count(null, false, Item.class, conditions);
	}

	@Test
	public void savesUpdatesMergesAndDeletes() {
		Item item = new Item("date", 5);
		Serializable id = dao.save(item);
		assertSame(item, dao.get(Item.class, id));
		assertSame(item, dao.load(Item.class, id));

		// Evicting detaches the item, so update has to reattach it.
		dao.getCurrentSession().evict(item);
		item.amount = 6;
		assertEquals(1, dao.update(item));
		Item merged = dao.merge(new Item("date", 7));
		assertNotNull(merged.id);
		assertEquals(1, dao.saveOrUpdate(new Item("elder", 8)));
		dao.getCurrentSession().flush();
		assertEquals(Integer.valueOf(6), dao.get(Item.class, id).amount);
		// 4 seeded rows plus "date", the merged copy and "elder" make 7.
		assertEquals(7, dao.query(Item.class, new Object[][] {}).size());

		assertEquals(1, dao.delete(merged));
		dao.delete(Item.class, id);
		dao.getCurrentSession().flush();
		assertNull(dao.get(Item.class, id));
		assertEquals(1, dao.delete("delete from Item where name = 'elder'"));
		// Deleting the merged copy, "date" and "elder" leaves the 4 seeded rows.
		assertEquals(4L, count(null));
	}

	@Test
	public void conditionsFilterQueryAndCount() {
		// A two-element condition without an operator matches by substring: "an" finds only
		// banana.
		Object[][] like = { { "name", "an" } };
		assertEquals(Arrays.asList("banana"), names(like));
		assertEquals(1L, count(like));

		Object[][] isNull = { { DaoQueryOperator.IS, "amount", null } };
		assertEquals(Arrays.asList("cherry"), names(isNull));
		assertEquals(1L, count(isNull));

		Object[][] in = { { DaoQueryOperator.IN, "name", Arrays.asList("apple", "cherry") } };
		assertEquals(Arrays.asList("apple", "cherry"), names(in));
		assertEquals(2L, count(in));

		// An empty IN list matches nothing, and count gives 0 instead of failing.
		Object[][] emptyIn = { { DaoQueryOperator.IN, "name", Collections.emptyList() } };
		assertEquals(Collections.emptyList(), names(emptyIn));
		assertEquals(0L, count(emptyIn));

		// An empty NOT IN matches every row, and arrays work as well as lists.
		Object[][] emptyNotIn = { { DaoQueryOperator.NIN, "name", new Object[0] } };
		assertEquals(4, names(emptyNotIn).size());
		assertEquals(4L, count(emptyNotIn));
		assertEquals(4L, count(new Object[][] {}));

		// Conditions are combined with AND: amount 2 and name like "nan" leave only banana.
		Object[][] eq = { { DaoQueryOperator.EQ, "amount", 2 }, { DaoQueryOperator.LIKE, "name", "nan" } };
		assertEquals(Arrays.asList("banana"), names(eq));
		assertEquals(1L, count(eq));
	}

	@Test
	public void equalsEmptyStringMatchesTheEmptyName() {
		// Comparing with "" matches only the empty name, not every row.
		Object[][] empty = { { DaoQueryOperator.EQ, "name", "" } };
		assertEquals(Arrays.asList(""), names(empty));
		assertEquals(1L, count(empty));
	}

	@Test
	public void ordersPagesAndSelectsOneField() {
		Object[][] named = { { DaoQueryOperator.NIS, "amount", null } };
		assertEquals(Arrays.asList(4, 2, 1),
				dao.query("amount", false, Item.class, named, null, new String[] { "amount" }, null, null));
		// The names sorted are "", apple, banana, cherry. page 1 with pagesize 2 yields apple and
		// banana.
		assertEquals(Arrays.asList("apple", "banana"),
				dao.query("name", false, Item.class, null, new String[] { "name" }, null, 1, 2));
		// Yields the first two names in descending order.
		assertEquals(Arrays.asList("cherry", "banana"),
				dao.queryOneField("o.name", Item.class, null, null, new String[] { "name" }, 0, 2));
		// sub true with IN {2, 3}: only banana has either amount, so the result is [2].
		assertEquals(Arrays.asList(2), dao.query("amount", true, Item.class,
				new Object[][] { { DaoQueryOperator.IN, "amount", new Object[] { 2, 3 } } }, null, null, null, null));
	}

	@Test
	public void updatesAndDeletesInBatches() {
		assertEquals(2, dao.update(Item.class, new Object[][] { { "amount", 9 } },
				new Object[][] { { DaoQueryOperator.IN, "name", Arrays.asList("apple", "banana") } }));
		assertEquals(2L, count(new Object[][] { { DaoQueryOperator.EQ, "amount", 9 } }));
		assertEquals(0, dao.update(Item.class, new Object[][] { { "amount", 1 } },
				new Object[][] { { DaoQueryOperator.IN, "name", new Object[0] } }));
		// cherry is the only row with a null amount, so one row is renamed.
		assertEquals(1, dao.update(Item.class, new Object[][] { { "name", "cherries" } },
				new Object[][] { { DaoQueryOperator.IS, "amount", null } }));

		// The renamed cherry row is deleted, leaving 3 rows.
		assertEquals(1, dao.delete(Item.class, "id", new Object[][] { { DaoQueryOperator.IS, "amount", null } }));
		assertEquals(3L, count(null));

		List<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < 2100; i++) {
			ids.add((Long) dao.save(new Item("bulk", i)));
		}
		dao.getCurrentSession().flush();
		// All 2100 ids go in a single call, and the count returns to 3.
		assertEquals(2100, dao.delete(Item.class, "id", ids));
		assertEquals(3L, count(null));
	}

	@Test(expected = DaoException.class)
	public void nullObjectIsRefused() {
		// The cast selects save(Object), and a null argument must raise DaoException.
		dao.save((Object) null);
	}

	@Test
	public void baseDaoWorksOnItsEntity() {
		BaseDaoImpl<Item, Long> items = new BaseDaoImpl<Item, Long>(Item.class);
		items.setSessionFactory(sessionFactory);
		Long id = items.save(new Item("fig", 3));
		assertTrue(items.exists(id));
		assertEquals("fig", items.get(id).name);
		assertEquals(Arrays.asList(items.get(id)), items.find("from Item where amount = :amount",
				Collections.<String, Object>singletonMap("amount", 3)));
		// 4 seeded rows plus fig make 5.
		assertEquals(Long.valueOf(5), items.count("select count(*) from Item"));
		items.delete(id);
		items.flush();
		assertFalse(items.exists(id));
	}
}
