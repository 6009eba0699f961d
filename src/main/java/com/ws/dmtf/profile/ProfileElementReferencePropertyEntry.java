/*
 * Extends a property entry with the data of a reference property: the referenced class name,
 * optional min and max bounds, and a list of PropertyConditionTest filters. Every field here is
 * set after construction through setters or addFilter.
 */
package com.ws.dmtf.profile;

import java.util.ArrayList;

public class ProfileElementReferencePropertyEntry extends ProfileElementPropertyEntry  {
	/**
	 * Starts empty; addFilter appends in call order and keeps duplicates.
	 */
	private ArrayList<PropertyConditionTest> mFilters = new ArrayList<PropertyConditionTest>();
	/**
	 * Both bounds stay null until setMin or setMax is called.
	 */
	private Integer mMin;
	private Integer mMax;
	private String mClassName;
	private static final long serialVersionUID = 4025395410414943101L;
	
	
	public void addFilter(PropertyConditionTest filter){
		mFilters.add(filter);
	}
	
	/**
	 * 
	 * @return className
	 */
	public String getClassName() {
		return mClassName;
	}

	public Integer getMax() {
		return mMax;
	}

	public Integer getMin() {
		return mMin;
	}

	public void setClasssName(String className) {
		this.mClassName = className;
		
	}

	public void setMax(Integer max) {
		this.mMax = max;
		
	}

	public void setMin(Integer min) {
		this.mMin = min;
		
	}
	

}
