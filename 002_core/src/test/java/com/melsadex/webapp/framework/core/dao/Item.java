/*
 * Entity used by the DAO tests: a generated Long id plus name and amount, either of which may be
 * null. The tests read and write the package-private fields directly. Hibernate needs the public
 * no-argument constructor to instantiate rows.
 */
package com.melsadex.webapp.framework.core.dao;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Item implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	Long id;
	String name;
	Integer amount;

	public Item() {
	}

	Item(String name, Integer amount) {
		this.name = name;
		this.amount = amount;
	}
}
