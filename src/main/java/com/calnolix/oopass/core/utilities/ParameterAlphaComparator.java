/*
 * Orders Parameter objects by case-sensitive String.compareTo on their names; a null name throws
 * NullPointerException.
 */
package com.calnolix.oopass.core.utilities;

import java.util.Comparator;

public class ParameterAlphaComparator implements Comparator<Parameter> {

	@Override
	public int compare(Parameter lhs, Parameter rhs) {
		return lhs.getName().compareTo(rhs.getName());
	}

}
