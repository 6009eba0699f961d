/*
 * Pairs a feature identifier with its value constraint, both fixed at construction; the
 * constructor is package-private, so only this package creates them.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;

public class ProfileFeatureID implements Serializable {
	private final String mID;
	private final ProfileElementPropertyValue mValue;
	
	ProfileFeatureID(String featureID, ProfileElementPropertyValue value){
		this.mID = featureID;
		this.mValue = value;		
	}
	
	public String getID(){
		return this.mID;
	}
	public ProfileElementPropertyValue getValue(){
		return this.mValue;
	}
}
