/*
 * A condition naming a class, one of its properties and a value, all kept as strings. Only code in
 * this package can build it or read its fields.
 */
package com.ws.dmtf.profile;

public class SNIAPropertyCondition extends SNIACondition {

	private final String mClassName;
	private final String mPropertyName;
	private final String mValue;
	
	SNIAPropertyCondition(String className, String propertyName, String value){
		this.mClassName = className;
		this.mPropertyName = propertyName;
		this.mValue = value;
	}

	String getClassName() {
		return mClassName;
	}

	String getPropertyName() {
		return mPropertyName;
	}

	String getValue() {
		return mValue;
	}
	
}
