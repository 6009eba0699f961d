/*
 * Holds one indication filter of a profile: the filter text, its query language and an optional
 * description, along with the criterion and deprecation flag kept by the superclass. Its own
 * fields are final and set only in the constructors.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;

public class ProfileElementIndicationFilterEntry extends ProfileElementEntry implements Serializable {
	private static final long serialVersionUID = 2546670712350891597L;
	private final String mFilter;
	private final String mQueryLanguage;
	private final String mDescription;
		
	/**
	 * Shorthand for a filter that is not deprecated and has a null description.
	 */
	public ProfileElementIndicationFilterEntry(String filter, String queryLanguage, ProfileCriterion criterion){
		this(filter,queryLanguage, criterion, false,null);
	}
	
	public ProfileElementIndicationFilterEntry(String filter, String queryLanguage, ProfileCriterion criterion, boolean isDepracted, String description){
		super(criterion,isDepracted);
		this.mFilter = filter;
		this.mQueryLanguage = queryLanguage;
		this.mDescription = description;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getFilter() {
		return mFilter;
	}

	public String getQueryLanguage() {
		return mQueryLanguage;
	}
	public void test(){
		
	}
	/**
	 * Prints the criterion, query language and filter on separate lines. It adds a DEPRECATED line
	 * only when the entry is flagged, then ends with a blank line so that consecutive entries stay
	 * apart. The description is left out.
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(this.getCriterion()+"\n");
		buf.append(getQueryLanguage()+"\n");
		buf.append(getFilter()+"\n");
		if(isDeprecated()){
			buf.append("DEPRECATED"+"\n");
		}
		buf.append("\n");
		return buf.toString();
	}
}
