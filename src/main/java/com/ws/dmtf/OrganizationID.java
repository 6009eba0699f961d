package com.ws.dmtf;

/**
 * Organizations who create DMTF Specifications.
 * string = "DMTF" == Distributed Management Task Force
 */
public enum OrganizationID 
{
	OTHER(1, ""), DMTF(2, "DMTF"), COMPTIA(3, "CompTIA"), CSI(4, "Consortium for Service Innovation"), FAST(5,"FAST"), GGF(6,"GGF"),
    INTAP(7, "INTAP"), ITSMF(8, "itSMF"), NAC(9, "NAC"), NEEA(10, "Northwest Energy Efficiency Alliance"), SNIA(11, "SNIA"), TMF(12, "TM Forum"),
    TOG(13, "The Open Group"), ANSI(14, "ANSI"), IEEE(15, "IEEE"), IETF(16, "IETF"), INCITS(17, "INCITS"), ISO(18, "ISO"), W3C(19, "W3C"),
    OGF(20, "OGF"), TGG(21, "The Green Grid");
		
	private int mID;
	private String mValue;
	OrganizationID(int id, String value)
	{
		mID = id;
		mValue = value;
	}
		
	/** 
	 * Retrieve the ID for the Organization name 
	 * @return the int value of the ID
	 */
	public int getID()
	{
		return mID;
	}

	/** 
	 * Retrieve the ID for the Organization name given as a String
	 * For example "DMTF" returns DMTF 
	 * @param name name of organization
	 * @return organization ID or null if organization is not found
	 */
	public static OrganizationID getOrganizationIDByName(String name) 
	{
		OrganizationID[] org = OrganizationID.values();
		for (OrganizationID orgID : org) 
		{
			if (orgID.getName().equals(name)) 
			{
				return orgID;
			}
		}
		return null;
    }
	
	/**
	 * Used to get value of the organization
	 * @return the string value of the Organization ID, DMTF = "DMTF"
	 */
	public String getName()
	{
		return mValue;
	}
}
