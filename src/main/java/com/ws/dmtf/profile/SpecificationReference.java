package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.Objects;

/**
 * Encapsulates a reference to a specific specification/version.
 */
public class SpecificationReference implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -2683956073053906899L;

	//------------------------------------------------------------------------------------------------------------------
	// CONSTANTS
	//------------------------------------------------------------------------------------------------------------------

	private static final String SPACE = " ";

	//------------------------------------------------------------------------------------------------------------------
	// MEMBER VARIABLES
	//------------------------------------------------------------------------------------------------------------------

	/** The name of the related specification. Not <code>null</code>. */
	private final String mName;

	/** The organization of the related specification. Not <code>null</code>. */
	private final String mOrganization;
	
	/** The organization id of the related specification. */
	private final int mOrganizationID;

	/** The version of the related specification. Not <code>null</code>. */
	private final String mVersion;
	
	/** The version match of the related specification. May be <code>null</code>. */
	private final String mVersionMatch;

	/** The URL of the related specification. May be <code>null</code>. */
	private final String mURL;

	/** The date of the current specification revision. May be <code>null</code>. */
	private final String mDate;

	/** The status of the related specification. May be <code>null</code>. */
	private final SpecificationStatus mStatus;
	
	/** The section of the related specification. May be <code>null</code>. */
	private String mSection;
	
	/** The line number of the related specification section. May be <code>null</code>. */
	private String mLineNumber;
	
	/** The specification number of the related specification. May be <code>null</code>. */
	private String mSpecificationNumber;

	//------------------------------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	//------------------------------------------------------------------------------------------------------------------

	/**
	 * Creates a new object. Parameters of null are acceptable for the optional
	 * fields listed in the below method listed with the @param argument.
	 *
	 * @param name           The name of specification. May not be <code>null</code>.
	 * @param organization   The organization of specification. May not be <code>null</code>.
	 * @param organizationId The organization id of specification.
	 * @param version        The version of specification. May not be <code>null</code>.
	 * @param versionMatch   The version match of specification. May be <code>null</code>.
	 * @param date           The date of the specification revision. May be <code>null</code>.
	 * @param url            The URL of specification. May be <code>null</code>.
	 * @param status         The status of specification. May be <code>null</code>.
	 */
	public SpecificationReference(String name, String organization, int organizationId, String version, String versionMatch, String date, String url, SpecificationStatus status) {
		// Only name, version and organization are checked. equals, hashCode and toString
		// dereference these three without null checks, so this check must stay.
		if (name == null || version == null || organization == null) {
			throw new IllegalArgumentException();
		}

		mName = name;
		mOrganization = organization;
		// Any int is accepted. ProfileListEntry passes -1 when no id is known.
		mOrganizationID = organizationId;
		mVersion = version;
		mVersionMatch = versionMatch;
		mURL = url;
		mStatus = status;
		mDate = date;
	}

	//------------------------------------------------------------------------------------------------------------------
	// ACCESSORS/MUTATORS
	//------------------------------------------------------------------------------------------------------------------

	/**
	 * Gets the date.
	 *
	 * @return The date. May be <code>null</code>.
	 */
	public String getDate() {
		return mDate;
	}

	/**
	 * Gets the line number.
	 *
	 * @return The line number. May be <code>null</code>.
	 */
	public String getLineNumber() {
		return mLineNumber;
	}

	/**
	 * Gets the specification name. This value will not be <code>null</code>.
	 *
	 * @return The specification name.
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Gets the organization.
	 *
	 * @return The organization. May not be <code>null</code>.
	 */
	public String getOrganization() {
		return mOrganization;
	}

	/**
	 * Gets the organization ID.
	 *
	 * @return The organization id.
	 */
	public int getOrganizationID() {
		return mOrganizationID;
	}

	/**
	 * Gets the section number.
	 *
	 * @return The section number. May be <code>null</code>.
	 */
	public String getSectionNumber() {
		return mSection;
	}

	/**
	 * Gets the specification number.
	 *
	 * @return The specification number. May be <code>null</code>.
	 */
	public String getSpecificationNumber() {
		return mSpecificationNumber;
	}

	/**
	 * Gets the status of the specification.
	 *
	 * @return The status. May be <code>null</code>.
	 */
	public SpecificationStatus getStatus() {
		return mStatus;
	}

	/**
	 * Gets the URL of the specification.
	 *
	 * @return The URL. May be <code>null</code>.
	 */
	public String getURL() {
		return mURL;
	}

	/**
	 * Gets the specification version.
	 *
	 * @return The specification version. May not be <code>null</code>.
	 */
	public String getVersion() {
		return mVersion;
	}

	/**
	 * Gets the specification version match.
	 *
	 * @return The specification version match. May be <code>null</code>.
	 */
	public String getVersionMatch() {
		return mVersionMatch;
	}

	/**
	 * Sets the line number.
	 *
	 * @param lineNumber The line number. May be <code>null</code>.
	 */
	public void setLineNumber(String lineNumber) {
		// Section, line number and specification number are the only mutable fields. They take no
		// part in equals or hashCode, so setting them does not move an object within a hash-based
		// collection.
		mLineNumber = lineNumber;
	}

	/**
	 * Sets the section.
	 *
	 * @param section The section. May be <code>null</code>.
	 */
	public void setSection(String section) {
		mSection = section;
	}

	/**
	 * Sets the specification reference number.
	 *
	 * @param specificationNumber The specification reference number. May be <code>null</code>.
	 */
	public void setSpecificationNumber(String specificationNumber) {
		mSpecificationNumber = specificationNumber;
	}

	//------------------------------------------------------------------------------------------------------------------
	// METHODS
	//------------------------------------------------------------------------------------------------------------------

	/*
	 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 * // OBJECT METHODS.
	 */

	// Inherited docs.
	public boolean equals(Object object) {
		// Equality covers name, organization, version, status and URL. Organization id, version
		// match, date, section, line number and specification number are ignored. A null status or
		// URL equals only another null.
		if (object instanceof SpecificationReference) {
			SpecificationReference ref = (SpecificationReference) object;
			return ref.getName().equals(getName()) && ref.getOrganization().equals(getOrganization()) && ref.getVersion().equals(getVersion())
					&& (ref.getStatus() == null ? getStatus() == null : ref.getStatus().equals(getStatus()))
					&& (ref.getURL() == null ? getURL() == null : ref.getURL().equals(getURL()));
		}
		return false;
	}

	// Inherited docs.
	public int hashCode() {
		// Hashes only the three non-null fields, a subset of those compared in equals, so equal
		// objects always share a hash. References that differ only in status or URL get the same
		// hash but are still unequal.
		return Objects.hash(getName(), getOrganization(), getVersion());
	}

	// Inherited docs.
	public String toString() {
		// Formats as "organization name version". For example, organization "A", name "B" and
		// version "1.0" give "A B 1.0". Optional fields are left out.
		StringBuilder buff = new StringBuilder();
		buff.append(getOrganization());
		buff.append(SPACE);
		buff.append(getName());
		buff.append(SPACE);
		buff.append(getVersion());
		return buff.toString();
	}

}
