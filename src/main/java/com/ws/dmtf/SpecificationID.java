package com.ws.dmtf;

import java.io.Serializable;
import java.util.Objects;

/** 
 * Data about a DMTF Specification. Some or all of this data can be used to uniquely identify a DMTF Specification
 */
public class SpecificationID implements Serializable
{
	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -2683956073053906899L;
	private static final String SPACE = " ";

	protected final String mName;
	protected final String mOrganization;
	protected final OrganizationID mOrganizationID;
	protected final String mVersion;
	protected final String mURL;
	protected final String mDate;
	protected final SpecificationStatus mStatus;
	protected final String mSpecificationID;
	protected final String mLanguage;

	/**
	 * Create a new Specification ID, using the minimal of data.
	 * @param specID ID of the specification
	 * @param name Name of the Specification
	 * @param organization Organization that created the Specification
	 * @param version Version of the specification
	 * @throws IllegalArgumentException if name, version, or organization is null
	 */
	public SpecificationID(String specID, String name, String organization, String version)
	{
		// Language, date, URL and status stay null and are skipped by equals when both sides are
		// null.
		this(specID, name, organization, version, null, null, null, null);
	}
	
	/**
	 * Create a new Specification ID, using the minimal of data.
	 * @param specID ID of the specification
	 * @param name Name of the Specification
	 * @param organization Organization that created the Specification
	 * @param version Version of the specification
	 * @param language the specification Language
	 * @throws IllegalArgumentException if name, version, or organization is null
	 */	
	public SpecificationID(String specID, String name, String organization, String version, String language)
	{
		this(specID, name, organization, version, language, null, null, null);
	}
	/**
	 * Create a new Specification ID.
	 * 
	 * @param specID ID of the specification
	 * @param name Name of the Specification
	 * @param organization Organization that created the Specification
	 * @param version Version of the specification
	 * @param language the specification Language
	 * @param date Date the Specification was created
	 * @param URL URL that describes the Specification
	 * @param status Status of the Specification
	 * @throws IllegalArgumentException if name, version, or organization is null
	 */
	public SpecificationID(String specID, String name, String organization, String version, String language, String date, String URL, SpecificationStatus status)
	{
		// These three are required because equals, hashCode and toString use them without null
		// checks. The ID, language, date, URL and status may all be null.
		if ((name == null) || (version == null) || (organization == null))
		{
				throw new IllegalArgumentException();
		}
		mSpecificationID = specID;
		mName = name;
		mOrganization = organization;
		// The organization ID is looked up once, at construction, from the organization name. It
		// is not derived again later.
		mOrganizationID = OrganizationID.getOrganizationIDByName(organization);
		mVersion = version;
		mURL = URL;
		mStatus = status;
		mDate = date;
		mLanguage = language; 
	}
	
	/**
	 * @return Date when the specification was released
	 */
	public String getDate()
	{
		return mDate;
	}

	/**
	 * The language of the document.
	 * @return string of the language the document is written in.  For example, "en" would be English.
	 */
	public String getLanguage()
	{
		return mLanguage;
	}
	
   /**
    * Some specification have short names.  For example DSP1000 names Common Information Model.
    * @return Returns the Specification name
    */
	public String getName()
	{
		return mName;
	}

	/**
	 * @return Returns the organization that created the Specfication
	 */
	public String getOrganization()
	{
		return mOrganization;
	}
	
	/**
	 * @return Returns the Organization ID
	 */
	public OrganizationID getOrganizationID()
	{
		return this.mOrganizationID;
	}
	
	/**
	 * The ID of the specification.
	 * @return ID of the specification
	 */	
	public String getSpecificationID()
	{
		return mSpecificationID;
	}
	
	/**
	 * @return Returns the Status if the specification
	 */
	public SpecificationStatus getStatus()
	{
		return mStatus;
	}	

	/**
	 * @return Returns the URL if the specification
	 */
	public String getURL()
	{
		return mURL;
	}
		
	/**
	 * @return Returns the Version of the specification
	 */
	public String getVersion()
	{
		return mVersion;
	} 

	/**
	 * To check to see if two References are identical
	 * @param obj Reference to be checked
	 * @return True if the name, organization, version, statues, and URL of the reference match the current reference
	 */
	public boolean equals(Object obj)
	{
		// Equality uses name, organization, version, status and URL. The ID, language, date and
		// organization ID are ignored. A null status or URL matches only a null on the other side.
		if (obj instanceof SpecificationID)
		{
			SpecificationID ref = (SpecificationID)obj;
			return ref.getName().equals(getName()) && ref.getOrganization().equals(getOrganization()) &&
					ref.getVersion().equals(getVersion()) && 
					((ref.getStatus() == null) ? (getStatus() == null) : ref.getStatus().equals(getStatus())) &&
                    ((ref.getURL() == null) ? (getURL() == null) : ref.getURL().equals(getURL()));
		}
		return false;
	}

	/**
	 * @return a hash of the name, organization and version, so that equal references hash alike
	 */
	public int hashCode()
	{
		// Only fields that equals always compares are hashed. Objects that differ in status or URL
		// alone share a hash and are told apart by equals.
		return Objects.hash(getName(), getOrganization(), getVersion());
	}
	
	/**
	 * To create a human readable status of the reference
	 * @return example "DMTF CIM Schema 2.20.0"
	 */
	public String toString()
	{
		// Organization "DMTF", name "CIM Schema" and version "2.20.0" give "DMTF CIM Schema
		// 2.20.0".
		StringBuilder buffer = new StringBuilder();
		buffer.append(getOrganization());
		buffer.append(SPACE);
		buffer.append(getName());
		buffer.append(SPACE);
		buffer.append(getVersion());
		return buffer.toString();
	}
}
