package com.ws.dmtf.profile;

public class PropertyConditionTest implements ConditionTest{
	private final String mPropertyName;
	private final ProfileElementPropertyValue mValue;
	private final ProfileElementAssociationEntry[] mAssocEntries;
	private final ReferencedElement mRefElement;
	
	
	
	/**
	 * Sets only the name; value, association entries and reference element all stay null.
	 */
	public PropertyConditionTest(String propertyName){
		this(propertyName,null,null,null);
	}
	/**
	 * Property object for the parsed condition
	 * @param propertyName The property name, must not be null
	 * @param value The value of the property
	 * @param assocEntries The association entries leading to the property, may be null
	 * @param referenceElement The reference element details from a ReferenceClass
	 * 
	 */
	public PropertyConditionTest(String propertyName, ProfileElementPropertyValue value,
								 ProfileElementAssociationEntry[] assocEntries,
								 ReferencedElement referenceElement){
		
		// The name is the only required argument; value, association entries and reference element
		// may all be null.
		if(propertyName == null){
			throw new IllegalArgumentException("property Name can not be null");
		}
		this.mPropertyName = propertyName;
		this.mValue = value;
		this.mAssocEntries = assocEntries;
		this.mRefElement = referenceElement;
	}
	
	/**
	 * Returns the stored array itself, so callers can modify the entries this test holds.
	 */
	public ProfileElementAssociationEntry[] getAssociationEntries(){
		return this.mAssocEntries;
	}
	
	public String getPropertyName() {
		return mPropertyName;
	}
	
	public ReferencedElement getReferenceElement(){
		return this.mRefElement;
	}
	public ProfileElementPropertyValue getValue() {
		return this.mValue;
	}

	/**
	 * Only the property name is printed; value and associations are left out.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("PropertyTest" +"("+mPropertyName);
		builder.append(")");
		return builder.toString();
	}

}
