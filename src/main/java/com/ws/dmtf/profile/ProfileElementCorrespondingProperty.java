/*
 * Holds one profile requirement: a property name, optionally qualified by a class name, paired
 * with value-to-pattern entries and optional association entries. Every constructor funnels into
 * the four-argument one, which rejects only a null property name. getExpressionForValue looks up
 * the pattern for a value, and toString prints the name and its entries.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class holding a CORRESPONDING OPx for property requirement
 * 
 */
public class ProfileElementCorrespondingProperty implements Serializable {
	
	private static final long serialVersionUID = -8447421972226830402L;

	/**
	 * Null when a constructor without a class name is used; toString then prints the bare property
	 * name.
	 */
	private final String mClassName;

	private final String mName;

	/**
	 * Stored as given rather than copied, so changes the caller makes to the list show through
	 * getEntryList.
	 */
	private final ArrayList<CorrespondingValueEntry> mMapping;

	private final ArrayList<ProfileElementAssociationEntry> mAssociations;

	public ProfileElementCorrespondingProperty(String propName,
			ArrayList<CorrespondingValueEntry> mapping) {
		this(propName, mapping, null, null);
	}
	
	public ProfileElementCorrespondingProperty(String propName,
			ArrayList<CorrespondingValueEntry> mapping, String className) {
		this(propName, mapping, null, className);
	}

	public ProfileElementCorrespondingProperty(String propName,
			ArrayList<CorrespondingValueEntry> mapping,
			ArrayList<ProfileElementAssociationEntry> associations) {
		this(propName, mapping, associations, null);
	}

	public ProfileElementCorrespondingProperty(String propName,
			ArrayList<CorrespondingValueEntry> mapping,
			ArrayList<ProfileElementAssociationEntry> associations,
			String className) {

		// Only the property name is required; the class name, mapping and associations may each be
		// null.
		if (propName == null) {
			throw new IllegalArgumentException();
		}

		this.mClassName = className;
		this.mName = propName;
		this.mMapping = mapping;
		this.mAssociations = associations;
	}

	public ArrayList<ProfileElementAssociationEntry> getAssociationList() {
		return mAssociations;
	}

	public String getClassName() {
		return mClassName;
	}

	/**
	 * Returns list of corresponding entries
	 */
	public ArrayList<CorrespondingValueEntry> getEntryList() {
		return mMapping;
	}

	/**
	 * Returns the expression for a specific value of the property
	 * 
	 * @param value
	 * @return regular expression representing the corresponding property value
	 */
	public String getExpressionForValue(String value) {
		// Scans in list order, so when two entries share a value the earlier one's pattern wins;
		// null means no entry matched.
		Iterator<CorrespondingValueEntry> iter = mMapping.iterator();
		while (iter.hasNext()) {
			CorrespondingValueEntry corrEntry = iter.next();
			if (corrEntry.getValue().equals(value)) {
				return corrEntry.getPattern();
			}
		}
		return null;
	}

	/**
	 * Returns name of this property requirement
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Returns the representing string
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Corresponding( ");
		if (null != mClassName) {
			sb.append(mClassName);
			sb.append(".");
		}
		sb.append(mName);
		sb.append(")");
		// Each entry follows the closing parenthesis as a tab, the entry's own text and a newline,
		// for example "Corresponding( Cls.prop)\t...\n".
		Iterator entryIterator = mMapping.iterator();

		while (entryIterator.hasNext()) {
			sb.append("\t");
			sb.append(entryIterator.next());
			sb.append("\n");
		}

		return sb.toString();
	}

}
