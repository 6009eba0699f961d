/*
 * Collects the elements of a profile: class entries keyed by their name, and indication filters
 * kept in insertion order. Callers add and remove entries and read them back as array snapshots.
 * toString prints a header with both counts, followed by every class entry and then every filter.
 * Both collections are created empty in the constructor and never replaced.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class ProfileElements implements Serializable{
	private static final long serialVersionUID = -6896895436561784904L;
	private final ArrayList<ProfileElementIndicationFilterEntry> mIndicationFilters;
	/**
	 * Keyed by getName(), so adding a second class with the same name replaces the first. A null
	 * entry or a null name throws NullPointerException.
	 */
	private final Hashtable<String,ProfileElementClassEntry> mClasses;
	
	public ProfileElements(){
		mIndicationFilters = new ArrayList<ProfileElementIndicationFilterEntry>();
		mClasses = new Hashtable<String,ProfileElementClassEntry>();
	}
	
	public void addClass(ProfileElementClassEntry entry){
		mClasses.put(entry.getName(),entry);
	}
	
	public void addIndicationFilter(ProfileElementIndicationFilterEntry entry){
		mIndicationFilters.add(entry);
	}
	
	/**
	 * Returns null when no class of that name has been added.
	 */
	public ProfileElementClassEntry getClass(String className){
		return mClasses.get(className);
	}
	
	/**
	 * The array follows the Hashtable's iteration order, not the order in which classes were
	 * added.
	 */
	public ProfileElementClassEntry[] getClasses(){
		return mClasses.values().toArray(new ProfileElementClassEntry[mClasses.size()]);
	}
	
	public ProfileElementIndicationFilterEntry[] getIndicationFilters(){
		return mIndicationFilters.toArray(new ProfileElementIndicationFilterEntry[mIndicationFilters.size()]);
	}
	
	/**
	 * Removes by name, so a different object that has the same name also removes the stored entry.
	 */
	public void removeClass(ProfileElementClassEntry entry){
		mClasses.remove(entry.getName());
	}
	
	/**
	 * indexOf matches with equals, so only the first matching filter is removed, and nothing
	 * happens when none matches.
	 */
	public void removeIndicationFilter(ProfileElementIndicationFilterEntry entry){
		int index  = mIndicationFilters.indexOf(entry);
		if(index != -1){
			mIndicationFilters.remove(index);
		}
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("************************************\n");
		builder.append("Elements Table\n\n");
		builder.append(mClasses.size()+" Classes\n");
		builder.append(mIndicationFilters.size()+" Indication Filters\n");
		builder.append("************************************\n\n");
		
		// Class entries print in Hashtable enumeration order; filters follow in insertion order.
		Enumeration<ProfileElementClassEntry> enums = mClasses.elements();
		while(enums.hasMoreElements()){
			builder.append(enums.nextElement());
		}
		for (ProfileElementIndicationFilterEntry entry : mIndicationFilters) {
			builder.append(entry);
		}
		return builder.toString();
	}
}
