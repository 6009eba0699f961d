/*
 * Describes one property of a profile element: its name, an optional description and an optional
 * value constraint. It adds these to the inclusion criterion and status flags that
 * ProfileElementEntry holds.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;

public class ProfileElementPropertyEntry extends ProfileElementEntry implements Serializable{


	private static final long serialVersionUID = 1642426925385591475L;
	private String mName;
	private String mDescription;
	private ProfileElementPropertyValue mValue;

	public ProfileElementPropertyEntry(){
		super();
	}
	/**
	 * Chains to the no-argument constructor first, so the entry starts mandatory, not deprecated
	 * and not experimental, and only then sets the name.
	 */
	public ProfileElementPropertyEntry(String propertyName){
		this();
		this.mName = propertyName;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getName() {
		return mName;
	}

	public ProfileElementPropertyValue getValue() {
		return mValue;
	}

	/**
	 * True exactly when a value constraint has been set; the name and description play no part.
	 */
	public boolean hasMatch(){
		return mValue != null;
	}
	public void setDescription(String description) {
		this.mDescription = description;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setValue(ProfileElementPropertyValue value) {
		this.mValue = value;
	}

	/**
	 * Prints the name, the criterion in parentheses and a newline, then a tab and the value's own
	 * text only when a value is set; a null name prints as null.
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append(this.mName);
		buffer.append(" (");
		buffer.append(getCriterion());
		buffer.append(")");
		buffer.append("\n");
		if(getValue() != null){
			buffer.append("\t");
			buffer.append(getValue());
		}
		return buffer.toString();
	}


}
