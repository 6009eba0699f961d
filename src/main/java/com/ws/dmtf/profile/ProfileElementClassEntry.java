package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class to hold requirements for a specific class of a profile.
 * 
 */
public class ProfileElementClassEntry extends ProfileElementEntry implements
		Serializable {
	private static final long serialVersionUID = -5070418679073360922L;

	private String mName;

	private String mClassName;

	private String mDescription;

	private final ArrayList<ProfileElementPropertyEntry> mProperties;

	private final ArrayList<ProfileElementMethodEntry> mMethods;

	private final ArrayList<ProfileElementAssociationEntry> mAssociations =

	new ArrayList<ProfileElementAssociationEntry>();

	private GenericOperationCriteria mOperations;

	/**
	 * Every public constructor calls this one, so the property and method lists are never null.
	 */
	private ProfileElementClassEntry() {
		mProperties = new ArrayList<ProfileElementPropertyEntry>();
		mMethods = new ArrayList<ProfileElementMethodEntry>();
	}

	/**
	 * With a single argument, the class name is the same as the entry name.
	 */
	public ProfileElementClassEntry(String name) {
		this();
		this.mName = name;
		this.mClassName = name;
	}

	public ProfileElementClassEntry(String name, String classname) {
		this();
		this.mName = name;
		this.mClassName = classname;
	}

	public void addAssociationEntry(ProfileElementAssociationEntry pae) {
		mAssociations.add(pae);
	}

	/**
	 * Adds a method requirement entry
	 * 
	 * @param pme
	 */
	public void addMethodEntry(ProfileElementMethodEntry pme) {
		mMethods.add(pme);
	}

	/**
	 * Adds a property requirement entry
	 * 
	 * @param pee
	 */
	public void addPropertyEntry(ProfileElementPropertyEntry pee) {
		mProperties.add(pee);
	}

	/**
	 * Array of all association entries
	 * 
	 * @return array of ProfileElementAssociationEntry for all association
	 *         entries added to this class
	 * 
	 * @see ProfileElementAssociationEntry
	 */
	public ProfileElementAssociationEntry[] getAssociations() {
		// The get methods return new arrays. Changing an array does not change this entry, but the
		// entries inside it are shared.
		return mAssociations
				.toArray(new ProfileElementAssociationEntry[mAssociations
						.size()]);
	}

	/**
	 * Class name of this profile class entry
	 */
	public String getClassName() {
		return mClassName;
	}

	public String getDescription() {
		return mDescription;
	}

	/**
	 * Array of method entries
	 * 
	 * @return array of ProfileElementMethodEntry for all method in this class
	 * 
	 * @see ProfileElementMethodEntry
	 */
	public ProfileElementMethodEntry[] getMethods() {
		return mMethods
				.toArray(new ProfileElementMethodEntry[mMethods.size()]);
	}

	public String getName() {
		return mName;
	}

	/**
	 * This stays null until setOperations is called. PXFWriter writes OPERATIONS only when it is
	 * non-null.
	 */
	public GenericOperationCriteria getOprationRequirements() {
		return mOperations;
	}

	/**
	 * Array of property entries
	 * 
	 * @return array of ProfileElementPropertyEntry for all properties for the
	 *         class
	 * 
	 * @see ProfileElementPropertyEntry
	 */
	public ProfileElementPropertyEntry[] getProperties() {
		return mProperties
				.toArray(new ProfileElementPropertyEntry[mProperties.size()]);
	}

	/**
	 * Deletes a ProfileElementMethodEntry from this class
	 * 
	 * @param pme
	 *            The ProfileElementMethodEntry object to delete.
	 */

	public void removeMethodEntry(ProfileElementMethodEntry pme) {
		// Matching uses equals. Only the first match is removed, and an entry that is not present
		// is ignored.
		int index = mMethods.indexOf(pme);
		if (index != -1) {
			mMethods.remove(index);
		}
	}

	/**
	 * Deletes a ProfileElementPropertyEntry from this class
	 * 
	 * @param pee
	 *            The ProfileElementPropertyEntry object to delete.
	 */
	public void removePropertyEntry(ProfileElementPropertyEntry pee) {
		int index = mProperties.indexOf(pee);
		if (index != -1) {
			mProperties.remove(index);
		}
	}

	public void setClassName(String className) {
		this.mClassName = className;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setOperations(GenericOperationCriteria operations) {
		this.mOperations = operations;
	}

	@Override
	public String toString() {
		// Only properties and methods are listed here, not associations or operations.
		StringBuffer sb = new StringBuffer();
		sb.append("=========================================\n");
		sb.append(getClassName() + "(" + getCriterion() + ")\n");
		sb.append("=========================================\n");

		if (isConditional()) {
			sb.append("\t");
			sb.append(getCondition());
			sb.append("\n");
		}

		if (getDescription() != null) {
			sb.append("\t");
			sb.append(getDescription());
			sb.append("\n\n");
		}

		Iterator iterator = mProperties.iterator();
		while (iterator.hasNext()) {
			sb.append("\t");
			sb.append(iterator.next());
			sb.append("\n");
		}

		iterator = mMethods.iterator();
		while (iterator.hasNext()) {
			sb.append("\t");
			sb.append(iterator.next());
			sb.append("\n");
		}

		sb.append("\n");

		return sb.toString();
	}

}
