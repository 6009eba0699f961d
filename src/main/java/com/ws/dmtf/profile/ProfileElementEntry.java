package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class ProfileElementEntry  implements Serializable{
	private static final long serialVersionUID = -6237401296526822362L;
	private ProfileCriterion mCriterion; //The inclusion criterion of the element
	private boolean mDeprecated; //The deprecated status of the element
	private boolean mExperimental; //The experiemental status of the element
	private ProfileElementCondition mCondition; //The Condition which can be set
	private ShortSpecificationReference mReference; //The specified short specification Reference
	private ArrayList<ProfileFeatureID> mFeatureIDs;


	/**
	 * 	The default constructor, a mandatory element which is neither
	 *  deprecated nor experimental
	 */
	public ProfileElementEntry(){
		this(ProfileCriterion.MANDATORY,false);
	}
	/**
	 * 	The base constructor 
	 * @param criterion The ProfileElementCriterion 
	 * @param deprecated The deprecated status of the element 
	 */
	public ProfileElementEntry(ProfileCriterion criterion, boolean deprecated){
		this(criterion,deprecated,false);
	}
	/**
	 * 
	 * @param criterion The ProfileElementCriterion
	 * @param deprecated The deprecated status of the element
 	 * @param experimental	The experimental status of the element
	 */
	public ProfileElementEntry(ProfileCriterion criterion, boolean deprecated,
				boolean experimental){
		mCriterion = criterion;
		mDeprecated = deprecated;
		mExperimental = experimental;
		mCondition = null;
		mFeatureIDs = new ArrayList<ProfileFeatureID>();

	}

	/**
	 * The ProfileElementCondition which applies to the element
	 * @return The condition or null if not set
	 */
	public ProfileElementCondition getCondition() {
		return mCondition;
	}

	/**
	 * The inclusion criterion	
	 * @return The inclusion criterion
	 */
	public ProfileCriterion getCriterion() {
		return mCriterion;
	}

	/**
	 * The short specification reference of the element
	 * @return The ShortSpecificationReference or null if not set
	 */
	public ShortSpecificationReference getReference(){
		return mReference;
	}
	
	/**
	 * The Element is Conditional
	 * @return boolean
	 */
	public boolean isConditional(){
		return mCriterion.equals(ProfileCriterion.CONDITIONAL);
	}
	/**
	 * The element is marked as deprecated
	 * @return return the deprecated status of the element
	 */
	public boolean isDeprecated() {
		return mDeprecated;
	}

	/**
	 * The element is marked as experimental
	 * @return true if the element is experimental
	 */
	public boolean isExperimental() {
		return mExperimental;
	}
	/**
	 * The Element is Mandatory
	 * @return boolean
	 */
	public boolean isManadatory(){
		return mCriterion.equals( ProfileCriterion.MANDATORY);
	}

	/**
	 * Marked as Optional
	 * @return boolean
	 */
	public boolean isOptional(){
		return mCriterion.equals(ProfileCriterion.OPTIONAL);
	}

	/**
	 * Conditional Requirement
	 * @param condtion 
	 */
	public void setCondition(ProfileElementCondition condtion) {
		this.mCondition = condtion;
	}
	/**
	 * Set the Inclusion criterion
	 * @param criterion
	 */
	public void setCriterion(ProfileCriterion criterion) {
		this.mCriterion = criterion;
	}
	/**
	 * Set the Deprecated status 
	 * @param deprecated
	 */
	public void setDeprecated(boolean deprecated) {
		this.mDeprecated = deprecated;
	}
	/**
	 * Set the Experimental sattus
	 * @param experimental
	 */
	public void setExperimental(boolean  experimental) {
		this.mExperimental = experimental;
	}
	/**
	 * The short specification reference of the element
	 * @param reference
	 */
	public void setReference(ShortSpecificationReference reference) {
		this.mReference = reference;
	}
	public void addFeatureID(ProfileFeatureID element){
		this.mFeatureIDs.add(element);
	}
	
	public void setFeatureIDs(ArrayList<ProfileFeatureID> list){
		this.mFeatureIDs = list;
	}
	public ArrayList<ProfileFeatureID> getFeatureIDs(){
		return this.mFeatureIDs;
	}
	

}
