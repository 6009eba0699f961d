package com.ws.dmtf.profile;

import java.io.Serializable;

/**
 * This object maps a property value to its pattern (format) entry.
 **/
class CorrespondingValueEntry implements Serializable 
{
	private static final long serialVersionUID = -2859072409927696938L;
	private final String mValue;
	private final String mPattern;

	/**
	 * Create a new Corresponding Value Entry
	 * @param value set the property value
	 * @param pattern property pattern
	 */
	public CorrespondingValueEntry(String value, String pattern)
	{
			mValue = value;
			mPattern = pattern;
	}
		
	/**
	 * @return the pattern the property must match
	 */
	public String getPattern()
	{
		return mPattern;
	}
		
	/**
	 * @return the property value
	 */
	public String getValue()
	{
		return mValue;
	}		
		
	/**
	 * @return the entry in a description format
	 */
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("If value = ");
		buffer.append(mValue);
		buffer.append(" then property must match ");
		buffer.append(mPattern);
		return buffer.toString();
	}
}
