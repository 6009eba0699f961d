/*
 * Gathers the association entries of one set of scoping rules in insertion order, duplicates
 * included; getList returns the live list, so changes through it alter this object.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileScopingRules implements Serializable {
	private ArrayList<ProfileElementAssociationEntry> mAssociations;
	
	public ProfileScopingRules(){
		mAssociations = new ArrayList<ProfileElementAssociationEntry>();
	}
	
	public void addEntry(ProfileElementAssociationEntry entry){
		mAssociations.add(entry);
	}
	
	public ArrayList<ProfileElementAssociationEntry> getList(){
		return mAssociations;
	}
}
