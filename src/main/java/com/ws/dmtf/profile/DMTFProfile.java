package com.ws.dmtf.profile;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The Profile data type is authoritative definition for a DMTF Profile.  Both the PXF reader and writer produce and consume this document.
 */
public class DMTFProfile implements Serializable
{
	private static final long serialVersionUID = 7754660623536305250L;
	
	private final ProfileSynopsis mProfileInfo; 

	private String mSummary;
	private String mMethodText;
	private ArrayList<ProfileSpecificationEntry> mReferencedProfiles;
	private ArrayList<ProfileUseCaseEntry> mUseCases;
	private ProfileElements mElements;
	private ArrayList<ProfileFeature> mFeatures;
	
	/**
	 * Create a new Profile
	 * @param synopsis Information about the Profile
	 */
	public DMTFProfile(ProfileSynopsis synopsis)
	{
		// The synopsis is not checked. The name, version, organization and type getters all
		// delegate to it, so a null synopsis makes them throw.
		mProfileInfo= synopsis;
		// All collections start empty, so their getters return non-null lists until a setter
		// replaces them.
		mReferencedProfiles = new ArrayList<ProfileSpecificationEntry>();
		mUseCases = new ArrayList<ProfileUseCaseEntry>();
		mElements = new ProfileElements();
		mFeatures = new ArrayList<ProfileFeature>();
	}

	/**
	 * To add a referenced Profile
	 * @param profile Referenced Profile to be added
	 */
	public void addProfileEntry(ProfileSpecificationEntry profile)
	{
		// Null entries are dropped here, whereas addUseCase adds whatever it is given.
		if (profile != null)
		{
			mReferencedProfiles.add(profile);
		}
	}
	
	/**
	 * The CIM elements the Profile uses
	 * @return The profile elements
	 */
	public ProfileElements getElements() 
	{
		return mElements;
	} 
	
	/**
	 * The Methods used by the Providers
	 * @return methods
	 */
	public String getMethodText() 
	{
		return mMethodText;
	} 

	/**
	 * @return Name of the Profile
	 */
	public String getName()
	{
		return mProfileInfo.getName();
	}
	
   /**
    * @return the DMTF organization identifier
    */
	public int getOrganizationID()
	{
	   return mProfileInfo.getOrganizationID();
	}
   
	/**
    * @return the organization of the Profile
    */
	public String getOrganization()
	{
	   return mProfileInfo.getOrganization();
	}

	/**
	 * @return List of Profiles that make up the Profile
	 */
	public ArrayList<ProfileSpecificationEntry> getProfiles()
	{
		// The live list is returned, so callers' changes alter this profile directly. The same
		// holds for getUseCases and getFeatures.
		return mReferencedProfiles;
	}

	/**
	 * @return profile attributes
	 */
	public ProfileSynopsis getProfileSynopsis()
	{
		return mProfileInfo;
	}
	
	public ProfileType getProfileType()
	{
		return mProfileInfo.getType();
	}

	/**
	 * @return The summary of the document
	 */
	public String getSummary()
	{
		return mSummary;
	}

	/**
	 * To get the use cases for the component Profile
	 * @return Use cases
	 */
	public ArrayList<ProfileUseCaseEntry> getUseCases()
	{
		return mUseCases;
	}

	/**
	 * @return Version of the Profile
	 */
	public String getVersion()
	{
		return mProfileInfo.getVersion();
	}
	
	/**
	 * @return Version match expression of the Profile
	 */
	public String getVersionMatch()
	{
		return mProfileInfo.getVersionMatch();
	}

	/**
	 * To remove a profile from the list
	 * @param profile Profile to be removed
	 */
	public void removeProfileEntry(ProfileSpecificationEntry profile)
	{
		// Only the first entry equal to the argument is removed; when there is none, nothing
		// changes.
		int index = mReferencedProfiles.indexOf(profile);
		if (index != -1)
		{
			mReferencedProfiles.remove(index);
		}
	}
	
	/**
	 * To set the CIM elements for the Profile
	 * @param elements The profile elements
	 */
	public void setElements(ProfileElements elements) 
	{
		mElements = elements;
	} 

	/**
	 * Set the Profiles within the Profile
	 * @param profiles The Profiles the make up the component Profile
	 */
	public void setProfileEntries(ArrayList<ProfileSpecificationEntry> profiles)
	{
		// The caller's list is kept as given. A null list makes addProfileEntry,
		// removeProfileEntry and toString throw.
		mReferencedProfiles = profiles;
	}

	/**
	 * To add a use case to the component Profile
	 * @param useCase Use case to be added
	 */
	public void addUseCase(ProfileUseCaseEntry useCase)
	{
		// Unlike addProfileEntry, a null use case is stored.
		mUseCases.add(useCase);
	}

	/**
	 * To set the use cases for the main Profile
	 * @param usecases List of useCases
	 */
	public void setUseCases(ArrayList<ProfileUseCaseEntry> usecases)
	{
		mUseCases = usecases;
	}
	/** 
	 * To set the list of features in the Profile
	 * @param allFeatures List of features that apply to the profile
	 */
	public void setFeatures(ArrayList<ProfileFeature> allFeatures)
	{
		mFeatures = allFeatures;
	}
	
	/**
	 * @param summary Sets Summary for the Profile
	 */
	public void setSummary(String summary)
	{
		mSummary = summary;
	}
	
	/**
	 * Tool to write out a PXF (Profile Exchange File) file
	 * @param fileName name of the file
	 * @throws IOException if the file cannot be written
	 */
	public void writePXF(String fileName) throws IOException
	{
		// The writer is constructed and then discarded; no method is called on it here.
		new PXFWriter(fileName, this);
	}
	
	/**
	 * Tool to read in a PXF (Profile Exchange File) file
	 * @param fileName name of the file to read in
	 * @return the Profile read from the file
	 * @throws Exception if the file cannot be read
	 */
	static public DMTFProfile readPXF(String fileName) throws Exception
	{
		PXFReader reader = new PXFReader(fileName);
		return reader.read();
	}
	
	/**
	 * Tool to read in a SNIA profile XML file
	 * @param fileName name of the file to read in
	 * @return the Profile read from the file
	 * @throws Exception if the file cannot be read
	 */
	static public DMTFProfile readSNIA(String fileName) throws Exception
	{
		// The file is parsed by the PXF reader's parser, and the result is converted by the SNIA
		// reader.
		return new SNIAProfileReader(PXFReader.parse(fileName)).visitDocument();
	}
	
	/**
	 * To generate a string of the Profile
	 */
	public String toString()
	{
		// The output holds the synopsis, each referenced profile on its own tab-indented line, and
		// the elements. Summary, use cases and features are left out. A null elements value makes
		// this throw.
		StringBuilder buffer = new StringBuilder();
		buffer.append(mProfileInfo);
		buffer.append("\n");
		buffer.append("ReferencedProfiles\n");
		for (int index = 0; index < mReferencedProfiles.size(); index++)
		{
			buffer.append("\t" + mReferencedProfiles.get(index));
			buffer.append("\n");
		}
		buffer.append(mElements.toString());
		return buffer.toString();
	}

	/**
	 * To get the list of Features for the Profile
	 * @return List of Features to be used by the profile
	 */
	public ArrayList<ProfileFeature> getFeatures()
	{
		return mFeatures;
	}
	
	/**
	 * This is a manual check that reads a fixed absolute path and prints the profile.
	 */
	public static void main(String[] args) throws Exception 
	{
		String fileName = "/dmtf/DMTF_WBEM_Server_1.0.0.pxf";
		DMTFProfile profile = DMTFProfile.readPXF(fileName);
		System.out.println(profile);
	}	
}
