package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * This class plays an aggregating structure for multiple ProfileTests.
 * Conditions are constructed with OR() and AND() expressions. Each
 * condition class contains one OR() containing multiple AND() with multiple
 * tests (profile etc).
 * 
 */
public class ProfileElementCondition implements Serializable {

	/**
	 * Object storage for all conditional OR() entries in the PXF file of
	 * profiles
	 */
	private final ArrayList<ConditionTest[]> mORConditions;

	public ProfileElementCondition() {

		// Each array is one AND group, and the groups are ORed together. Arrays are stored as
		// given.
		mORConditions = new ArrayList<ConditionTest[]>();
	}

	/**
	 * 
	 * @param andTests tests that must all hold; each call adds one alternative
	 * to the OR()
	 */
	public void addTest(ConditionTest[] andTests) {
		mORConditions.add(andTests);
	}

	/**
	 * This returns the live list, not a copy.
	 */
	public ArrayList<ConditionTest[]> getCondition() {
		return mORConditions;
	}

	/**
	 * 
	 * Returns the condition clause as string.
	 */
	@Override
	public String toString() {
		// For example, [[A, B], [C]] prints "CONDITION: A && B || C" followed by a newline.
		StringBuilder sb = new StringBuilder();
		sb.append("CONDITION: ");
		int count = 0;
		Iterator<ConditionTest[]> iter = mORConditions.iterator();
		while (iter.hasNext()) {
			if (count != 0 && iter.hasNext()) {
				sb.append(" || ");
			}
			count++;

			int innercount = 0;
			ConditionTest[] andTests = iter.next();
			for (int i = 0; i < andTests.length; i++) {
				if (innercount > 0) {
					sb.append(" && ");
				}
				innercount++;

				ConditionTest conditionTest = andTests[i];
				sb.append(conditionTest);
			}

		}
		sb.append("\n");
		return sb.toString();
	}

}
