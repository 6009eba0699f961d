/*
 * Holds one use case of a profile by name, description and ID, with its criterion passed to the
 * superclass.
 */
package com.ws.dmtf.profile;

public class ProfileUseCaseEntry extends ProfileElementEntry {
	private static final long serialVersionUID = 9114167820805497752L;
	private final String mName;
	private final String mDescription;
	private final String mID;
	
	public ProfileUseCaseEntry(String name, String description, ProfileCriterion criterion, String caseID){
		// Use cases are always created as not deprecated, because no constructor accepts that
		// flag.
		super(criterion,false);
		this.mName = name;
		this.mDescription = description;
		this.mID = caseID;
	}

	public String getID(){
		return this.mID;
	}
	
	public String getName() {
		return this.mName;
	}
	
	public String getDescription(){
		return this.mDescription;
	}
}
