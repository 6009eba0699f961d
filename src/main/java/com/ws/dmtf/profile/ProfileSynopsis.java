/*
 * Holds the summary of a profile: the naming, version, date, URL and status passed on to
 * SpecificationReference, plus its type, central and scoping classes, abstract and
 * central-instance flags, the profile it specializes, its scoping rule sets and its CIM schema
 * entries. Every field is final and set once in the constructor. Schema lookups all read the
 * schema list: the name and version come from its first entry, while getNamespaceForSchema
 * searches it by name.
 */
package com.ws.dmtf.profile;

import java.util.ArrayList;

public class ProfileSynopsis extends SpecificationReference {
	
	private static final long serialVersionUID = -620161931563323651L;
	private final ProfileType mType;
	private final boolean mIsAbstract;
	private final boolean mCentralInstanceRequired;
	private final String mCentralClass;
	private final String mScopingClass;
	private final ProfileSpecificationEntry mSpecializesProfile;
	private final ArrayList<ProfileScopingRules> mScopeRules;
	private final ArrayList<CIMSchemaInformation> mSchemaInformation;
	


	/**
	 * Passes the name ahead of the organization to the superclass, although this constructor takes
	 * the organization first. Null central or scoping class names become empty strings, so those
	 * getters never return null; the lists are kept as given and not copied.
	 */
	public ProfileSynopsis(String organization, int organizationId, String name, String version,
			String versionMatch, String date, String url, 
			SpecificationStatus status, ProfileType type, String centralClass,
			String scopingClass, ArrayList<CIMSchemaInformation> schemaInformation,
			boolean isAbstract, boolean isCentralInstanceRequired, 
			ProfileSpecificationEntry specializesProfile, ArrayList<ProfileScopingRules> scopingRules){
		super(name, organization, organizationId, version, versionMatch, date, url, status);
		this.mType = type;
		this.mIsAbstract = isAbstract;
		this.mCentralInstanceRequired = isCentralInstanceRequired;
		this.mCentralClass = centralClass == null ? "" : centralClass;
		this.mScopingClass = scopingClass == null ? "" : scopingClass;
		this.mSpecializesProfile = specializesProfile;
		this.mSchemaInformation = schemaInformation;
		this.mScopeRules = scopingRules;
	}

	public String getCentralClass() {
		return mCentralClass;
	}

	public String getScopingClass() {
		return mScopingClass;
	}
	
	public ArrayList<ProfileScopingRules> getScopingRules(){
		return mScopeRules;
	}
	
	/**
	 * The associated schemaName
	 * @return The name of the first schema
	 */
	public String getSchemaName(){
		// Reads only the first schema entry; an empty list throws IndexOutOfBoundsException and a
		// null list a NullPointerException.
		return mSchemaInformation.get(0).getName();
	}
	
	
	/**
	 * The cim schema Version
	 */
	public String getSchemaVersion(){
		// Follows the same first-entry rule as getSchemaName.
		return mSchemaInformation.get(0).getVersion();
	}
	
	public ProfileSpecificationEntry getSpecializesProfile(){
		return mSpecializesProfile;
	}

	public ProfileType getType() {
		return mType;
	}
	
	public boolean isAbstract(){
		return this.mIsAbstract;
	}

	public boolean isCentralInstanceRequired(){
		return this.mCentralInstanceRequired;
	}
	
	/**
	 * Compares names ignoring case, so "cim" matches "CIM", and returns the namespace of the first
	 * match, or null when none matches.
	 */
	public String getNamespaceForSchema(String CIMSchemaName){
		for (CIMSchemaInformation entry : mSchemaInformation) {
			if(entry.getName().equalsIgnoreCase(CIMSchemaName)){
				return entry.getNamespace();
			}
		}
		return null;
	}
	/**
	 * Prints the name, an optional specializes line, then one labelled line per field; the schema
	 * lines need at least one schema entry.
	 */
	@Override
	public String toString(){
		final StringBuilder builder = new StringBuilder();
		builder.append("\nName: "+ getName());
		if(getSpecializesProfile() != null){
			builder.append("Specializes ");
			builder.append(mSpecializesProfile.getName());
			builder.append(" ");
			builder.append(mSpecializesProfile.getVersion());
			builder.append("\n");
		}
		builder.append("\n");
		builder.append("Version: ");
		builder.append(getVersion());
		builder.append("\n");
		builder.append("Organization: ");
		builder.append(getOrganization());
		builder.append("\n");
		builder.append("Type: ");
		builder.append(getType());
		builder.append("\n");
		builder.append("Central Class: ");
		builder.append(getCentralClass());
		builder.append("\n");
		builder.append("Scoping Class: ");
		builder.append(getScopingClass());
		builder.append("\n");
		builder.append("Schema Version: ");
		builder.append(getSchemaVersion());
		builder.append("\n");
		builder.append("Schema Name: ");
		builder.append(getSchemaName());
		builder.append("\n");
		return builder.toString();
	}
}
