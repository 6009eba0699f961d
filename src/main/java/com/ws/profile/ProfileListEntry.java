package com.ws.profile;

import com.ws.dmtf.profile.SpecificationReference;

/**
 * Encapsulates a single profile list entry, to be used with the
 * <code>ProfileList</code> class.
 */
public class ProfileListEntry extends SpecificationReference implements Comparable<ProfileListEntry> {

	/**
	 * Changing this value makes previously serialized entries fail to deserialize.
	 */
	private static final long serialVersionUID = -399400039980022514L;

	//------------------------------------------------------------------------------------------------------------------
	// CONSTANTS
	//------------------------------------------------------------------------------------------------------------------

	private static final String SPACE = " ";

	//------------------------------------------------------------------------------------------------------------------
	// MEMBERS
	//------------------------------------------------------------------------------------------------------------------

	/** The profile file name. */
	private final String mFileName;

	//------------------------------------------------------------------------------------------------------------------
	// CONSTRUCTOR
	//------------------------------------------------------------------------------------------------------------------

	/**
	 * Constructor for a profile list entry.
	 * 
	 * @param name     The specification name.
	 * @param org      The organization name.
	 * @param version  The specification version.
	 * @param fileName The file name.
	 */
	public ProfileListEntry(String name, String org, String version, String fileName) {

		// Organization id is -1 and every optional field is null. The inherited equals therefore
		// effectively compares only organization, name and version.
		super(name, org, -1, version, null, null, null, null);

		// The file name may be null. equals and compareTo both treat null explicitly.
		mFileName = fileName;
	}

	//------------------------------------------------------------------------------------------------------------------
	// ACCESSORS
	//------------------------------------------------------------------------------------------------------------------

	/**
	 * Gets the profile file name.
	 * 
	 * @return The profile file name.
	 */
	public String getFileName() {
		return mFileName;
	}

	/*
	 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 * // OBJECT METHODS.
	 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 */
	// Inherited docs.
	public boolean equals(Object obj) {
		if (obj instanceof ProfileListEntry) {
			ProfileListEntry e = (ProfileListEntry) obj;
			// File names must both be null or be equal strings, and the inherited fields must also
			// match. The inherited hashCode stays consistent because it uses none of the extra
			// fields.
			return ((e.mFileName == null && mFileName == null) || (e.mFileName != null && e.mFileName.equals(mFileName))) && super.equals(obj);
		}
		return false;
	}

	// Inherited docs.
	public int compareTo(ProfileListEntry e) {
		// Orders by organization, name, version, then file name. Comparison is by plain string
		// order, so version "1.10" sorts before "1.9".
		if (getOrganization().compareTo(e.getOrganization()) != 0)
			return getOrganization().compareTo(e.getOrganization());
		if (getName().compareTo(e.getName()) != 0)
			return getName().compareTo(e.getName());
		if (getVersion().compareTo(e.getVersion()) != 0)
			return getVersion().compareTo(e.getVersion());
		// A null file name sorts before any non-null one, and two nulls compare equal.
		if (getFileName() == null || e.getFileName() == null)
			return getFileName() == null ? (e.getFileName() == null ? 0 : -1) : 1;
		if (getFileName().compareTo(e.getFileName()) != 0)
			return getFileName().compareTo(e.getFileName());
		return 0;
	}

	// Inherited docs.
	public String toString() {
		// Appends the file name after the inherited format. A null file name prints as "null".
		StringBuilder buff = new StringBuilder();
		buff.append(getOrganization());
		buff.append(SPACE);
		buff.append(getName());
		buff.append(SPACE);
		buff.append(getVersion());
		buff.append(SPACE);
		buff.append(getFileName());
		return buff.toString();
	}
}
