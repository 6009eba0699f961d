package com.ws.dmtf;

/**
 * Value for the statues of a Specification, also known as the Document Type.
 */
public enum SpecificationStatus
{
	DRAFT, WORK_IN_PROGRESS, DRAFT_STANDARD, STANDARD; 
}
