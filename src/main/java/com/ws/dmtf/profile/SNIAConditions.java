/*
 * Groups a named, described list of conditions. The list passed in is stored and returned as the
 * same object, so changes made through either reference are shared.
 */
package com.ws.dmtf.profile;

import java.util.ArrayList;

class SNIAConditions {
	private final ArrayList<SNIACondition> mConditions;
	private final String mName; 
	private final String mDescription;
	
	SNIAConditions(String name, String description,  ArrayList<SNIACondition> conditions){
		this.mConditions = conditions;
		this.mName = name;
		this.mDescription = description;
	}
	
	String getName(){
		return this.mName;
	}
	
	String getDescription(){
		return this.mDescription;
	}

	ArrayList<SNIACondition> getConditions(){
		return mConditions;
	}
}
