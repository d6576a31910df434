/*
 * A name and value pair fixed at construction, with no setters; neither argument is checked for
 * null.
 */
package com.calnolix.oopass.core.utilities;

public class Parameter {

	private String name;
	
	private Object value;
	
	public Parameter(String name, Object value) {
		super();
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
