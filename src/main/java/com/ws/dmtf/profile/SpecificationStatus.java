package com.ws.dmtf.profile;

/**
 * Enumerates the possible specification stage levels.
 */
public enum SpecificationStatus {
	
	DRAFT,
	PRELIMINARY,
	FINAL,
	DRAFT_STANDARD,
	STANDARD;
}
