/*
 * Holds one name, set at construction from a flow element's in or out attribute.
 */
package com.ralsarex.jlcu.mapunit;

/**
 * A flow's input or output variable: the databus entry that holds it.
 */
public class Buffvar {

	private String name;

	public Buffvar(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
