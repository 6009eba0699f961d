/*
 * Describes one method named by a profile by its name and description. The criterion and the
 * deprecated and experimental flags are passed to the superclass.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;

public class ProfileElementMethodEntry extends ProfileElementEntry implements Serializable{
	private static final long serialVersionUID = -4093962477923429297L;
	private final String mName;
	private final String mDescription;

	/**
	 * Defaults both the deprecated and the experimental flag to false.
	 */
	public ProfileElementMethodEntry(String name, ProfileCriterion criterion, String description) {
		this(name,criterion,description,false,false);
	}

	public ProfileElementMethodEntry(String name, ProfileCriterion criterion, String description, 
						boolean deprecated, boolean expirimental) {
		super(criterion, deprecated,expirimental);
		this.mName = name;
		this.mDescription = description;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Renders the name, then the criterion's string form in parentheses, so a method Foo gives
	 * "Foo() (c)", where c is the criterion's string form. The description and flags are not
	 * shown.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(getName());
		builder.append("() ");
		builder.append("(");
		builder.append(this.getCriterion());
		builder.append(")");
		return builder.toString();
	}

	
}
