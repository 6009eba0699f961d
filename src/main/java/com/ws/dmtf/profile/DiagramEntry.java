package com.ws.dmtf.profile;

import java.io.Serializable;

/** 
 * An object to keep track of information about the diagrams that will be used in the final document
 */
public class DiagramEntry implements Serializable 
{
	private static final long serialVersionUID = 575584722993425405L;
	private String mURL;
	private String mDescription;
	private String mName;

	/**
	 * @return Description of the diagram
	 */
	public String getDescription() 
	{
		return mDescription;
	}

	/**
	 * Gets the name of the diagram.
	 * @return Name of the diagram
	 */
	public String getName()
	{
		return mName;
	}
	
	/**
	 * Get the diagram full path file name
	 * @return full path file name
	 */
	public String getURL() 
	{
		return mURL;
	}
	
	/**
	 * @param description Set the description for the diagram
	 */
	public void setDescription(String description) 
	{
		mDescription = description;
	}
	
	/**
	 * Sets the name of the diagram.
	 * @param name Name of the diagram
	 */
	public void setName(String name)
	{
		mName = name;
	}	

	/**
	 * Set the diagram full path file name
	 * @param url The url to set.
	 */
	public void setURL(String url) 
	{
		mURL = url;
	}
}
