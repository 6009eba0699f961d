/*
 * A condition that refers to a single class by name, visible only within this package.
 */
package com.ws.dmtf.profile;

class SNIAClassCondition extends SNIACondition{
	private final String mClassName;
	
	SNIAClassCondition(String classname){
		this.mClassName = classname;
	}

	String getClassName() {
		return mClassName;
	}
	

}
