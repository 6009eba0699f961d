package com.ws.dmtf.profile;

import java.io.Serializable;

/** 
 * Holds a name value pair
 */
public class NamePattern implements Serializable
{
	/**
	 * Both fields are set only by the constructor without checks, so either getter may return
	 * null.
	 */
	private String mName;
	private String mPattern;
	/**
	 * Build a new name pattern
	 * @param name name
	 * @param pattern pattern that matches
	 */
	public NamePattern(String name, String pattern)
	{
		mName = name;
		mPattern = pattern;
	}
		
	/**
	 * @return the name
	 */
	public String getName()
	{
		return mName;
	}
		
	/**
	 * @return the pattern
	 */
	public String getPattern()
	{
		return mPattern;
	}
}
