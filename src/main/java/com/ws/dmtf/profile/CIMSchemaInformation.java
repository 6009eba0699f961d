/*
 * Holds a schema's name, version and namespace, each set once by the constructor and returned by
 * its getter; no argument is checked, so any of them may be null.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;

/**
 * The CIM Schema the Profile is using
 */
public class CIMSchemaInformation implements Serializable
{
	private final String mName;
	private final String mVersion;
	private final String mNamespace;
	
	public CIMSchemaInformation(String name, String version, String namespace)
	{
		mName = name;
		mVersion = version;
		mNamespace = namespace;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public String getVersion()
	{
		return mVersion;
	}
	
	public String getNamespace()
	{
		return mNamespace;
	}
	
}
