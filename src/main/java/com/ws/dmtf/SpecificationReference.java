package com.ws.dmtf;

import java.io.Serializable;

/**
 *  DMTF standards make normative and informative specification references to other specifications. This class is a reference to a specification
 */
public class SpecificationReference extends SpecificationID implements Serializable
{
	private static final long serialVersionUID = -2683956073053906899L;
	private static final String SPACE = " ";
	
	private final String mVersionMatch;
	private final String mSection;
	private final String mLineNumber;

	/**
	 * Create a Specification reference from the data of a Specification ID
	 * @param ref Specification ID whose data is copied
	 * @param versionMatch How close the reference has to match
	 * @param section the section in the referenced specification.
	 * @param lineNumber the line number that references the specification.
	 */
	public SpecificationReference(SpecificationID ref, String versionMatch, String section, String lineNumber)
	{
		super(ref.mSpecificationID, ref.mName, ref.mOrganization, ref.mVersion, ref.mLanguage, ref.mDate, ref.mURL, ref.mStatus);
		mVersionMatch = versionMatch;
		mSection = section;
		mLineNumber = lineNumber;
	}

	/**
	 * Create a new Specification reference
	 * @param specID Unique ID of the Specification
	 * @param name Name of the Specification
	 * @param organization Organization or group that created the document
	 * @param version Version of the Specification
	 * @param language the language of the specification.
	 * @param date date when the specification was released.
	 * @param URL ULR where the Specification can be found.
	 * @param status Status of the Specification
	 * @param versionMatch How close the reference has to match. For more information go to {@link #getVersionMatch()}
     * @param section the section in the referenced specification.
	 * @param lineNumber the line number that references the specification.
	 * @throws IllegalArgumentException if version, name, or organization is null
	 */
	public SpecificationReference(String specID, String name, String organization, String version, String language, String date, String URL, SpecificationStatus status, String versionMatch, String section, String lineNumber)
	{
		super(specID, name, organization, version, language, date, URL, status);
		mVersionMatch = versionMatch;				
		mSection = section;
		mLineNumber = lineNumber;
	}
	
	/**
	 * To check to see if two References are identical
	 * @param obj Reference to be checked
	 * @return True if the name, organization, version, statues, and URL match of the  
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof SpecificationReference)
		{
			SpecificationReference ref = (SpecificationReference)obj;
			return ref.getName().equals(getName()) && ref.getOrganization().equals(getOrganization()) &&
					ref.getVersion().equals(getVersion()) && 
					((ref.getStatus() == null) ? (getStatus() == null) : ref.getStatus().equals(getStatus())) &&
                    ((ref.getURL() == null) ? (getURL() == null) : ref.getURL().equals(getURL()));
		}
		return false;
	}
	
	/** 
	 * The line number that references the specification.
	 * @return the line number that references the specification
	 */
	public String getLineNumber()
	{
		return mLineNumber;
	}
	
	/**
	 * The section that references the specification, there maybe more than one section.
  	 * @return the section number between the two specifications.
	 */	
	public String getSectionNumber()
	{
		return mSection;
	}
	
	/**
	 * The versionMatch is edge cases where the referenced specification is equal to or better that
	 * the specified.  This allows the references to be pinned or upgraded so the application
	 * has best chance of working as designed in the Profile.
	 * @return match versions options
	 */
	public String getVersionMatch()
	{		
		return mVersionMatch;
	}
	
	/**
	 * To create a human readable status of the reference
	 * @return example "DMTF CIM Schema 2.20.0"
	 */
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append(getOrganization());
		buffer.append(SPACE);
		buffer.append(getName());
		buffer.append(SPACE);
		buffer.append(getVersion());
		return buffer.toString();
	}
}
