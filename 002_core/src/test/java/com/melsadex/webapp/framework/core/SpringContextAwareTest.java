/*
 * SpringContextAware's static lookups answer null or false with no context. They answer from a
 * context once it is refreshed with SpringContextAware registered, and fall back to null or false
 * after shutdown. @After repeats shutdown so a failed assertion cannot leave a context for later
 * tests.
 */
package com.melsadex.webapp.framework.core;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class SpringContextAwareTest {
	@After
	public void shutdown() {
		SpringContextAware.shutdown();
	}

	@Test
	public void answersFromTheContextItIsRegisteredIn() {
		assertNull(SpringContextAware.getBean("greeting"));
		assertFalse(SpringContextAware.containsBean("greeting"));

		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
			// Registered as a bean so that refresh hands it this context.
			context.register(SpringContextAware.class);
			context.registerBean("greeting", StringBuilder.class, () -> new StringBuilder("hello"));
			context.refresh();
			assertSame(context.getBean("greeting"), SpringContextAware.getBean("greeting"));
			assertSame(context.getBean("greeting"), SpringContextAware.getBean(StringBuilder.class));
			assertTrue(SpringContextAware.containsBean("greeting"));
			assertFalse(SpringContextAware.containsBean("absent"));
		}

		// Lookups made after shutdown must answer as if no context had ever been registered.
		SpringContextAware.shutdown();
		assertNull(SpringContextAware.getBean("greeting"));
		assertFalse(SpringContextAware.containsBean("greeting"));
	}
}
