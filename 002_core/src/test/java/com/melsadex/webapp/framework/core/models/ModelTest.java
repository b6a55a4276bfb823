/*
 * Checks that toString on JSONModel and DATAModel subclasses lists the subclass's own fields as
 * name=value pairs, for example title=home.
 */
package com.melsadex.webapp.framework.core.models;

import static org.junit.Assert.*;

import org.junit.Test;

public class ModelTest {
	static class Page extends JSONModel {
		String title = "home";
		int size = 2;
	}

	static class Row extends DATAModel {
		long id = 7;
	}

	@Test
	public void toStringListsTheSubclassFields() {
		String page = new Page().toString();
		assertTrue(page, page.contains("title=home") && page.contains("size=2"));
		assertTrue(new Row().toString().contains("id=7"));
	}
}
