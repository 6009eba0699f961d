package com.ws.dmtf.profile;

/**
 *
 * Enumeration class to describe the requirement criteria for different elements
 * of a profile.
 * 
 */
public enum ProfileCriterion {

	/*
	 * Element is mandatory as part of the profile implementation
	 */
	MANDATORY,

	/*
	 * Element is optional for the profile
	 */
	OPTIONAL,

	/*
	 * Element is conditional and an conditional test OPx must be checked.
	 */
	CONDITIONAL,

	CONDITIONALEXCLUSIVE,
	
	ABSTRACT

}
