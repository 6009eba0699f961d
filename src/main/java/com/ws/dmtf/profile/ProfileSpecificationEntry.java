/*
 * Records a specification that a profile refers to. It wraps the organization, name, version, URL
 * and status in a SpecificationReference, and its getters read them back from that reference. The
 * criterion and deprecation flag go to the superclass.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;

public class ProfileSpecificationEntry extends ProfileElementEntry implements Serializable{

	private static final long serialVersionUID = -2683956073053906899L;
	private final SpecificationReference mReference;

	public ProfileSpecificationEntry(String organization, String name, String version, String url, SpecificationStatus status){
		// Defaults the entry to MANDATORY and not deprecated.
		this(organization, name, version, url,status,ProfileCriterion.MANDATORY,false);
	}
		
	public ProfileSpecificationEntry(String organization, String name, String version, String url, 
					SpecificationStatus status, ProfileCriterion criterion, boolean deprecated){
		super(criterion, deprecated);
		// The reference takes the name before the organization. The -1 and the two nulls fill
		// positions that no getter in this class reads.
		this.mReference =  new SpecificationReference(name, organization, -1, version,null,null,url,status);
	}

	public String getName() {
		return mReference.getName();
	}

	public String getOrganization() {
		return mReference.getOrganization();
	}

	public SpecificationStatus getStatus() {
		return mReference.getStatus();
	}


	public String getURL() {
		return mReference.getURL();
	}

	public String getVersion() {
		return mReference.getVersion();
	}


	/**
	 * Formats as organization:name:version followed by the criterion in parentheses, for example
	 * "Org:Name:1.0 (c)", where c is the criterion's string form.
	 */
	@Override
 	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append(getOrganization());
		builder.append(":");
		builder.append(getName());
		builder.append(":");
		builder.append(getVersion());
		builder.append(" (");
		builder.append(getCriterion());
		builder.append(")");
		return builder.toString();
	}

}
