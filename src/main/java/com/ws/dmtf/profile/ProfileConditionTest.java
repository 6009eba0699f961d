package com.ws.dmtf.profile;

/**
 *
 * Class representing a condition test OPx for profile availability. With this
 * class it can be checked if a certain profile is available on the CIMOM.
 * 
 */

public class ProfileConditionTest implements ConditionTest {

	private final SpecificationReference mProfile;

	ProfileConditionTest(SpecificationReference profile) {
		mProfile = profile;
	}

	/**
	 * SpecificationReference takes the name before the organisation. The remaining fields are left
	 * as -1 and null.
	 */
	ProfileConditionTest(String organisation, String name, String version) {
		mProfile = new SpecificationReference(name, organisation, -1, version,
				null, null, null, null);
	}

	public SpecificationReference getSpecificationReference() {
		return mProfile;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ProfileTest(");
		sb.append(mProfile);
		sb.append(")");
		return sb.toString();
	}

}
