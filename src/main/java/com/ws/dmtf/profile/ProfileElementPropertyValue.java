package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileElementPropertyValue implements Serializable{

	private final boolean mIsNullValid;
	private final ProfileElementCorrespondingProperty mCorresponding;
	private final ArrayList<String> mValueList;
	private final boolean mOnly;
	private final boolean mEvery;
	private final boolean mOrdered;
	private final boolean mNot;
	private final Integer mSize; 
	private final boolean mArray;
	private final boolean mIsEmptyArrayValid;
	

	/**
	 * Constructor, the size is not kept
	 * @param valueList The list of all valid Values 
	 * @param size The size of the Element ( Array ), ignored
	 * @param isNullValid NULL is a valid value
	 * @param correspondingProperty An optional corresponding property
	 */
	public ProfileElementPropertyValue(ArrayList<String> valueList, Integer size, 
					boolean isNullValid, ProfileElementCorrespondingProperty correspondingProperty){
		// The size argument is discarded and null stored instead, so getSize returns null and
		// every array and matching flag is false for objects built here.
		this(valueList, null,isNullValid,false,false,false,false,false,false,correspondingProperty);
	}

	/**
	 * Constructor 
	 * @param valueList The list of all valid Values 
	 * @param size The size of the Element ( Array ) 
	 * @param isNullValid NULL is a valid value
	 * @param isArray The property is an array
	 * @param isEmptyArrayValid An empty array is a valid value
	 * @param only Only the listed values are valid
	 * @param isOrdered The values are ordered
	 * @param every Every listed value is required
	 * @param not The values are negated
	 * @param correspondingProperty An optional corresponding property
	 */
	public ProfileElementPropertyValue(ArrayList<String> valueList, Integer size,  
				boolean isNullValid,boolean isArray, boolean isEmptyArrayValid,
				boolean only, boolean isOrdered, boolean every,
				boolean not,ProfileElementCorrespondingProperty correspondingProperty){
				

		this.mIsNullValid = isNullValid;
		this.mIsEmptyArrayValid = isEmptyArrayValid;
		this.mCorresponding = correspondingProperty;
		// The caller's list is stored as given, not copied, so later changes to it show through
		// getValues.
		this.mValueList = valueList;
		this.mOnly=only;
		this.mEvery=every;
		this.mOrdered=isOrdered;
		this.mNot=not;
		// A null size means no limit is shown; toString then omits the array-limit text.
		this.mSize=size; 
		this.mArray = isArray;
	}

	/**
	 * Constructor without a corresponding property
	 * @param valueList The list of all valid Values 
	 * @param size The size of the Element ( Array ) 
	 * @param isNullValid NULL is a valid value
	 */
	public ProfileElementPropertyValue(ArrayList<String> valueList, Integer size, boolean isNullValid){
		// Delegates to the four-argument constructor, so the size passed here is also discarded
		// and no corresponding property is set.
		this(valueList, size, isNullValid, null);
	}

	/**
	 * The coresponding property 
	 * @return The corresponding Property
	 */
	public ProfileElementCorrespondingProperty getCorrespondingProperty() {
		return mCorresponding;
	}

	/**
	 * The Values to be compared to
	 * @return All valid Array of Strings which shall be compared
	 * to the test property
	 */
	public ArrayList<String> getValues() {
		return mValueList;
	}
		
	/**
	 * Property has a corresponding element
	 * @return true if the property is a corresponding element
	 */
	public boolean isCorresponding(){
		// True only when a non-null corresponding property was passed to the constructor.
		return mCorresponding != null;
	}
	/**
	 * The size of the element
	 * @return the size of the element as an Integer
	 */
	public Integer getSize() {
		return mSize;
	}
	
	/**
	 * NULL is a valid valuye 
	 * @return true is property can have a NULL value
	 */
	public boolean isNULLValid() {
		return mIsNullValid;
	}
	
	
	
	public boolean isOrdered(){
		return this.mOrdered;
	}
	
	public boolean isEvery(){
		return this.mEvery;
	}

	public boolean isOnly(){
		return this.mOnly;
	}
	
	public boolean isNot(){
		return this.mNot;
	}
	
	public boolean isEmptyArrayValid(){
		return this.mIsEmptyArrayValid;
	}
	
	public boolean isArray(){
		return this.mArray;
	}
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		if(isNULLValid()){
			builder.append("NULL is valid"+"\n");
		}
		if(null != getSize()){
			builder.append("The array is limited to ");
			builder.append(getSize());
			builder.append(" elements");
		}
		if(null != getValues()){
			for (String value : getValues()) {
				builder.append(value);
				builder.append("\n");
			}
		}
		if(mCorresponding != null){
			builder.append(mCorresponding);
		}
		return builder.toString();
	}



}
