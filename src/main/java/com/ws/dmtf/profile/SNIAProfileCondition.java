/*
 * A condition that points to a specification through a SpecificationReference. The class is
 * public, but its constructor and getter are package-private.
 */
package com.ws.dmtf.profile;

public class SNIAProfileCondition extends SNIACondition{
	private final SpecificationReference mSpecReference;
	
	SNIAProfileCondition(SpecificationReference reference){
		this.mSpecReference = reference;
	}
	
	SpecificationReference getSpecificationReference(){
		return this.mSpecReference;
	}
}
