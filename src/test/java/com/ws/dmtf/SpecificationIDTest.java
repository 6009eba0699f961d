/*
 * Tests two things about SpecificationID: that it compares by value, and that it maps its
 * organization string to an OrganizationID. It also checks that a SpecificationReference keeps its
 * extra fields and still equals the ID it was built from, and that the four-argument constructor
 * refuses a null name, organization or version.
 */
package com.ws.dmtf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SpecificationIDTest {

	@Test
	public void idsEqualTheirTwinsAndReferencesCarryTheID() {
		SpecificationID id = new SpecificationID("DSP1071", "WBEM Server", "DMTF", "1.0.0", "en", "2010-01-01", "http://example.invalid/dsp1071", SpecificationStatus.STANDARD);
		// The twin is built from the same arguments, so the second assertion only passes if
		// equality compares values, not object identity.
		SpecificationID twin = new SpecificationID("DSP1071", "WBEM Server", "DMTF", "1.0.0", "en", "2010-01-01", "http://example.invalid/dsp1071", SpecificationStatus.STANDARD);
		assertEquals(id, id);
		assertEquals(id, twin);
		// This ID shares the spec number, name and organization but has a different version, and
		// it uses the short constructor, so equality must take the version into account.
		assertFalse(id.equals(new SpecificationID("DSP1071", "WBEM Server", "DMTF", "1.1.0")));
		assertEquals(OrganizationID.DMTF, id.getOrganizationID());

		SpecificationReference ref = new SpecificationReference(id, "1.0", "7.2", "120");
		assertEquals("DMTF WBEM Server 1.0.0", ref.toString());
		assertEquals("1.0", ref.getVersionMatch());
		assertEquals("7.2", ref.getSectionNumber());
		assertEquals("120", ref.getLineNumber());
		// A reference compares equal to the bare ID it wraps, so extra fields such as the section
		// and line numbers do not affect equality in this direction.
		assertEquals(id, ref);

		assertEquals(OrganizationID.SNIA, new SpecificationID(null, "Array", "SNIA", "1.4.0").getOrganizationID());
		// An organization string that is not recognised yields null from getOrganizationID rather
		// than an exception.
		assertNull(new SpecificationID(null, "Array", "Nobody", "1.4.0").getOrganizationID());
	}

	@Test
	public void nameOrganizationAndVersionAreRequired() {
		// Each row leaves exactly one of name, organization or version null. The spec number
		// passed first is always non-null, so its null case is not covered.
		String[][] args = { { null, "DMTF", "1.0.0" }, { "WBEM Server", null, "1.0.0" }, { "WBEM Server", "DMTF", null } };
		for (String[] a : args) {
			try {
				new SpecificationID("DSP1071", a[0], a[1], a[2]);
				// This line is reached only if the constructor accepted the null, and the message
				// names the row that got through.
				fail("accepted " + java.util.Arrays.toString(a));
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
