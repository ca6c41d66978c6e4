// Stand-in for JACOB's Variant: holds what a stand-in control's method returned.
package com.jacob.com;

public class Variant {
	Object value;

	Variant(Object value) {
		this.value = value;
	}

	public int toInt() {
		return ((Number) value).intValue();
	}

	public String getString() {
		return (String) value;
	}
}
