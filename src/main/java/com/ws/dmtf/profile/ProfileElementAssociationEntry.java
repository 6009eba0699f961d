/*
 * Holds one association requirement of a profile class: the association class, the source and
 * result roles, the result class and min/max cardinality. It also keeps four lists of name/pattern
 * pairs that refine which source and result properties are included or excluded. Criterion and
 * deprecation live in ProfileElementEntry. All fields except the description can be changed after
 * construction, and the getters return the live lists, so anything added later through them is
 * visible to every holder of the entry.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class representing a association requirement of a profile for a specific
 * class.
 * 
 */
public class ProfileElementAssociationEntry extends ProfileElementEntry
		implements Serializable {

	private static final long serialVersionUID = 1827802153546154336L;

	private String mClass;

	private String mRole;

	private String mResultClass;

	private String mResultRole;

	private int mMax;

	private int mMin;

	private final String mDescription;

	private ArrayList<NamePattern> refineSourceExcludeProperty;

	private ArrayList<NamePattern> refineResultIncludeProperty;

	private ArrayList<NamePattern> refineSourceIncludeProperty;

	private ArrayList<NamePattern> refineResultExcludeProperty;

	/**
	 * Shorthand for an entry that is not deprecated and has no description. Note that resultRole
	 * comes before resultClass in both constructors' parameter lists.
	 */
	public ProfileElementAssociationEntry(String assossiationClass,
			String role, String resultRole, String resultClass, int min,
			int max, ProfileCriterion criterion) {
		this(assossiationClass, role, resultRole, resultClass, min, max,
				criterion, false, null);
	}

	public ProfileElementAssociationEntry(String assossiationClass,
			String role, String resultRole, String resultClass, int min,
			int max, ProfileCriterion criterion, boolean deprecated,
			String description) {
		super(criterion, deprecated);

		// The lists are created here so that the add methods and getters never see null, even when
		// no refinements are ever added.
		refineSourceIncludeProperty = new ArrayList<NamePattern>();
		refineSourceExcludeProperty = new ArrayList<NamePattern>();
		refineResultIncludeProperty = new ArrayList<NamePattern>();
		refineResultExcludeProperty = new ArrayList<NamePattern>();

		this.mClass = assossiationClass;

		this.mRole = role;
		this.mResultRole = resultRole;
		this.mResultClass = resultClass;

		this.mMax = max;
		this.mMin = min;

		// The description is final and can only be set through the full constructor; the short
		// constructor leaves it null.
		this.mDescription = description;

	}

	/**
	 * 
	 * @param np
	 *            Name/pattern pair to define the excluded result properties
	 */
	public void addResultExcludeProperty(NamePattern np) {
		refineResultExcludeProperty.add(np);
	}

	/**
	 * 
	 * @param namePattern
	 *            Name/pattern pair to define the included result properties
	 */
	public void addResultIncludeProperty(NamePattern namePattern) {
		refineResultIncludeProperty.add(namePattern);
	}

	/**
	 * 
	 * @param np
	 *            Name/pattern pair to define the excluded source properties
	 */

	public void addSourceExcludeProperty(NamePattern np) {
		refineSourceExcludeProperty.add(np);
	}

	/**
	 * 
	 * @param namePattern
	 *            Name/pattern pair to define the included source properties
	 */

	public void addSourceIncludeProperty(NamePattern namePattern) {
		refineSourceIncludeProperty.add(namePattern);
	}

	/**
	 * Returns the internal list itself rather than a copy, so changes made through it alter this
	 * entry.
	 */
	public ArrayList<NamePattern> getSourceExcludeProperties() {
		return refineSourceExcludeProperty;
	}

	public ArrayList<NamePattern> getSourceIncludeProperties() {
		return refineSourceIncludeProperty;
	}

	public ArrayList<NamePattern> getResultExcludeProperties() {
		return refineResultExcludeProperty;
	}

	public ArrayList<NamePattern> getResultIncludeProperties() {
		return refineResultIncludeProperty;
	}

	public String getAssociationClassName() {
		// Comes from the constructor's assossiationClass argument or from setAssociationClass.
		return mClass;
	}

	public String getDescription() {
		return mDescription;
	}

	/**
	 * min and max are stored exactly as passed, and the constructor does not check them against
	 * each other.
	 */
	public int getMin() {
		return mMin;
	}

	public int getMax() {
		return mMax;
	}

	public String getRole() {
		return mRole;
	}

	public String getResultClassName() {
		return mResultClass;
	}

	public String getResultRole() {
		return mResultRole;
	}

	/**
	 * @param associationClass
	 */
	public void setAssociationClass(String associationClass) {
		this.mClass = associationClass;
	}

	/**
	 * @param role
	 */
	public void setAssociationRole(String role) {
		// This setter changes the value that getRole returns.
		mRole = role;
	}

	/**
	 * @param resultClass
	 */
	public void setResultClass(String resultClass) {
		mResultClass = resultClass;
	}

	/**
	 * @param role
	 */
	public void setResultRole(String role) {
		mResultRole = role;
	}

}
