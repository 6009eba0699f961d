/*
 * Reads a SNIA-format profile with DMTFProfile.readSNIA and checks that it lands in the same model
 * the PXF reader fills: the synopsis, class properties and values, a two-way condition, reference
 * cardinality, indication filters, referenced profiles and use cases. It also checks the exact
 * IllegalArgumentException messages for a file with the wrong root and for a condition name that
 * cannot be resolved.
 */
package com.ws.dmtf.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class SNIAProfileReaderTest {

	@Test
	public void readsASniaProfile() throws Exception {
		DMTFProfile profile = DMTFProfile.readSNIA("/snia.xml");
		assertEquals("SNIA Array 1.4.0", profile.getOrganization() + " " + profile.getName() + " " + profile.getVersion());
		ProfileSynopsis synopsis = profile.getProfileSynopsis();
		assertEquals(ProfileType.Autonomous, synopsis.getType());
		assertEquals("CIM 2.18.0", synopsis.getSchemaName() + " " + synopsis.getSchemaVersion());
		// The specialized profile is a full reference that carries its own organization, name and
		// version.
		assertEquals("SNIA Server 1.4.0", synopsis.getSpecializesProfile().getOrganization() + " " + synopsis.getSpecializesProfile().getName() + " "
				+ synopsis.getSpecializesProfile().getVersion());

		ProfileElementClassEntry system = profile.getElements().getClass("CIM_ComputerSystem");
		assertEquals("The array.", system.getDescription());
		// Properties are taken by position, so the test relies on the reader keeping the order
		// they have in the file.
		ProfileElementPropertyEntry dedicated = system.getProperties()[0];
		assertEquals(Arrays.asList("3", "15"), dedicated.getValue().getValues());
		assertEquals(true, dedicated.getValue().isNULLValid());
		ProfileElementCorrespondingProperty format = system.getProperties()[1].getValue().getCorrespondingProperty();
		assertEquals("Name", format.getName());
		assertEquals("[0-9A-F]{16}", format.getExpressionForValue("WWN"));
		assertEquals("RequestStateChange() (OPTIONAL)", system.getMethods()[0].toString());

		ProfileElementClassEntry controller = profile.getElements().getClass("CIM_ProtocolController");
		assertEquals(ProfileCriterion.CONDITIONAL, controller.getCriterion());
		// This reuses the condition rendering from DMTFProfileTest in the same package. The
		// conditional class has two alternatives, each a single ProfileTest.
		assertEquals("[[ProfileTest(SNIA Masking and Mapping 1.4.0)], [ProfileTest(SNIA Copy Services 1.4.0)]]", DMTFProfileTest.conditionOf(controller));
		ProfileElementReferencePropertyEntry antecedent = (ProfileElementReferencePropertyEntry) controller.getProperties()[0];
		// The reference property reports its name, target class and cardinality. Here a minimum of
		// 0 and a maximum of 1 mean at most one antecedent.
		assertEquals("Antecedent CIM_ComputerSystem 0 1", antecedent.getName() + " " + antecedent.getClassName() + " " + antecedent.getMin() + " " + antecedent.getMax());

		ProfileElementIndicationFilterEntry[] filters = profile.getElements().getIndicationFilters();
		// Filters are indexed in file order, and the two filters use different query languages.
		assertEquals("CQL WQL", filters[0].getQueryLanguage() + " " + filters[1].getQueryLanguage());
		assertEquals("SELECT * FROM CIM_InstCreation", filters[1].getFilter());
		assertEquals("[SNIA:Disk Drive Lite:1.4.0 (OPTIONAL)]", profile.getProfiles().toString());
		assertEquals("Discover the array Find the systems. MANDATORY", profile.getUseCases().get(0).getName() + " "
				+ profile.getUseCases().get(0).getDescription() + " " + profile.getUseCases().get(0).getCriterion());
	}

	@Test
	public void rejectsOtherRootsAndUnknownConditions() throws Exception {
		// Each row pairs a resource with the exact message expected. A PXF given to readSNIA
		// throws, unlike readPXF on SNIA input, which returns null.
		String[][] cases = { { "/test.pxf", "File is not in the valid format!" }, { "/snia-badcondition.xml", "Could not find condition MaskingSupported" } };
		for (String[] c : cases) {
			try {
				DMTFProfile.readSNIA(c[0]);
				fail("read " + c[0]);
			} catch (IllegalArgumentException expected) {
				// The message is compared exactly, so any change to the reader's error text must
				// be made here too.
				assertEquals(c[1], expected.getMessage());
			}
		}
	}
}
