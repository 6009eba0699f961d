/*
 * Names a profile feature by ID, name and description, all fixed at construction.
 */
package com.ws.dmtf.profile;

public class ProfileFeature extends ProfileElementEntry{
	
	
	private static final long serialVersionUID = -6297826678288980996L;
	private final String mID;
	private final String mName;
	private final String mDescription;

	
	/**
	 * Implicitly calls the superclass no-argument constructor, so no criterion or flag is set
	 * here.
	 */
	public ProfileFeature(String featureID, String featueName, String description){
		this.mID = featureID;
		this.mName = featueName;
		this.mDescription = description;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getName() {
		return mName;
	}

	public String getID() {
		return mID;
	}


}
