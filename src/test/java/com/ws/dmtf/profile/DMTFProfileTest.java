/*
 * Tests DMTFProfile end to end against classpath resources. It reads "/test.pxf" and checks every
 * part of the model, checks the text that toString and main print, writes a PXF back and rereads
 * it, round-trips a profile through Java serialization, and checks how non-PXF input is rejected.
 * Two helpers are shared: conditionOf renders a condition as text, and property finds a property
 * by name. SNIAProfileReaderTest also uses conditionOf.
 */
package com.ws.dmtf.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DMTFProfileTest {

	/** The reading of a condition: each OR alternative as its tests. */
	static String conditionOf(ProfileElementEntry entry) {
		// Each inner ConditionTest array is printed with Arrays.toString, and the outer list
		// prints them together. For example, two alternatives become "[[ProfileTest(...),
		// PropertyTest(...)], [ProfileTest(...)]]", which lets a whole condition be compared as
		// one string.
		ArrayList<String> alternatives = new ArrayList<String>();
		for (ConditionTest[] tests : entry.getCondition().getCondition())
			alternatives.add(Arrays.toString(tests));
		return alternatives.toString();
	}

	/**
	 * Does a linear search that returns the first property with an exactly equal name. If none is
	 * found it throws AssertionError, so the test fails naming the missing property instead of
	 * failing later with a NullPointerException.
	 */
	private static ProfileElementPropertyEntry property(ProfileElementClassEntry classEntry, String name) {
		for (ProfileElementPropertyEntry p : classEntry.getProperties())
			if (p.getName().equals(name)) return p;
		throw new AssertionError("no property " + name);
	}

	@Test
	public void mainPrintsTheWbemServerProfile() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// System.out is swapped for a UTF-8 stream that flushes automatically, so everything main
		// prints reaches the buffer that is decoded with the same charset below.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			DMTFProfile.main(new String[0]);
		} finally {
			// The original stream is restored in finally, so a failure inside main does not leave
			// later tests writing into the buffer.
			System.setOut(stdout);
		}
		String text = out.toString("UTF-8");
		assertTrue(text, text.contains("Name: WBEM Server\n"));
		assertTrue(text, text.contains("Organization: DMTF\n"));
		assertTrue(text, text.contains("Central Class: CIM_ObjectManager\n"));
		assertTrue(text, text.contains("DMTF:Profile Registration:1.0.0 (MANDATORY)"));
		// The leading newline and the trailing "(MANDATORY)\n" make each class match as a whole
		// printed line, not as a substring of a longer class name.
		for (String c : new String[] { "CIM_ObjectManager", "CIM_ObjectManagerCommunicationMechanism", "CIM_CommMechanismForManager",
				"CIM_HostedService", "CIM_Namespace", "CIM_NamespaceInManager", "CIM_System" })
			assertTrue(c, text.contains("\n" + c + "(MANDATORY)\n"));
	}

	@Test
	public void readsEveryPartOfAPxf() throws Exception {
		DMTFProfile profile = DMTFProfile.readPXF("/test.pxf");
		ProfileSynopsis synopsis = profile.getProfileSynopsis();
		// The three fields are joined with spaces so that one assertion covers organization, name
		// and version together.
		assertEquals("DMTF Test Device 1.1.0", profile.getOrganization() + " " + profile.getName() + " " + profile.getVersion());
		assertEquals(SpecificationStatus.FINAL, synopsis.getStatus());
		assertEquals("1.1", profile.getVersionMatch());
		assertEquals("2026-01-01", synopsis.getDate());
		assertEquals(ProfileType.Component, profile.getProfileType());
		assertEquals("CIM_Device", synopsis.getCentralClass());
		assertEquals("root/vendor", synopsis.getNamespaceForSchema("vendor"));
		// A schema name with no namespace mapping gives null.
		assertNull(synopsis.getNamespaceForSchema("Other"));
		assertEquals("Base Device", synopsis.getSpecializesProfile().getName());
		assertEquals("[DMTF:Profile Registration:1.0.0 (MANDATORY), DMTF:Sensors:1.0.0 (OPTIONAL)]", profile.getProfiles().toString());
		assertEquals(SpecificationStatus.FINAL, profile.getProfiles().get(0).getStatus());

		ProfileUseCaseEntry useCase = profile.getUseCases().get(0);
		assertEquals("UC1 Find the device Enumerate the devices. OPTIONAL",
				useCase.getID() + " " + useCase.getName() + " " + useCase.getDescription() + " " + useCase.getCriterion());
		assertEquals("F1 Power Control OPTIONAL", profile.getFeatures().get(0).getID() + " " + profile.getFeatures().get(0).getName() + " " + profile.getFeatures().get(0).getCriterion());

		// The entry found under the key "CIM_Device" reports "CIM_LogicalDevice" as its class
		// name, so the lookup key is not the value that getClassName returns.
		ProfileElementClassEntry device = profile.getElements().getClass("CIM_Device");
		assertEquals("CIM_LogicalDevice", device.getClassName());
		assertEquals(ProfileCriterion.OPTIONAL, device.getOprationRequirements().getCriteria("DeleteInstance"));

		ProfileElementPropertyValue status = property(device, "OperationalStatus").getValue();
		assertTrue(status.isArray());
		// The declared array size comes back as an Integer, so it is compared with a boxed value.
		assertEquals(Integer.valueOf(2), status.getSize());
		assertEquals(Arrays.asList("2", "6"), status.getValues());
		// The corresponding property maps each listed value to a pattern. Here the value "6" maps
		// to "Error.*".
		assertEquals("Error.*", status.getCorrespondingProperty().getExpressionForValue("6"));
		assertTrue(property(device, "OperationalStatus").hasMatch());
		assertFalse(property(device, "PowerState").hasMatch());

		ProfileElementPropertyValue id = property(device, "DeviceID").getValue();
		// DeviceID lists no values, and getValues then returns null rather than an empty list.
		assertNull(id.getValues());
		assertTrue(id.isNULLValid());
		assertEquals("ElementName", id.getCorrespondingProperty().getName());

		// The cast succeeds only because SystemRef is read as a reference property with its class
		// and its min and max cardinality.
		ProfileElementReferencePropertyEntry ref = (ProfileElementReferencePropertyEntry) property(device, "SystemRef");
		assertEquals("CIM_System 1 2", ref.getClassName() + " " + ref.getMin() + " " + ref.getMax());

		assertEquals("[[ProfileTest(DMTF Power State Management 1.0.0), PropertyTest(RequestedState)], [ProfileTest(DMTF Sensors 1.0.0)]]",
				conditionOf(property(device, "PowerState")));
		assertEquals("Resets the device.", device.getMethods()[0].getDescription());

		ProfileElementAssociationEntry assoc = device.getAssociations()[0];
		assertEquals("CIM_SystemDevice PartComponent GroupComponent CIM_System",
				assoc.getAssociationClassName() + " " + assoc.getRole() + " " + assoc.getResultRole() + " " + assoc.getResultClassName());
		assertEquals("S.*", assoc.getResultIncludeProperties().get(0).getPattern());
		assertEquals("Caption", assoc.getResultExcludeProperties().get(0).getName());

		ProfileElementIndicationFilterEntry indication = profile.getElements().getIndicationFilters()[0];
		assertEquals("SELECT * FROM CIM_InstCreation CQL Device added.", indication.getFilter() + " " + indication.getQueryLanguage() + " " + indication.getDescription());
	}

	@Test
	public void printsAProfileAsText() throws Exception {
		String text = DMTFProfile.readPXF("/test.pxf").toString();
		assertTrue(text, text.contains("\nName: Test DeviceSpecializes Base Device 1.0.0\n"));
		assertTrue(text, text.contains("Schema Version: 2.24.0\nSchema Name: CIM\n"));
		assertTrue(text, text.contains("ReferencedProfiles\n\tDMTF:Profile Registration:1.0.0 (MANDATORY)\n\tDMTF:Sensors:1.0.0 (OPTIONAL)\n"));
		assertTrue(text, text.contains("1 Classes\n1 Indication Filters\n"));
		assertTrue(text, text.contains("CIM_LogicalDevice(MANDATORY)\n"));
		assertTrue(text, text.contains("\tThe device.\n\n"));
		// The whole property block is matched character for character, so any change to the
		// spacing, tabs or line breaks of the printed property, array limit or
		// corresponding-property lines breaks this assertion.
		assertTrue(text, text.contains("OperationalStatus (MANDATORY)\n\tThe array is limited to 2 elements2\n6\nCorresponding( StatusDescriptions)\tIf value = 6 then property must match Error.*\n"));
		assertTrue(text, text.contains("DeviceID (MANDATORY)\n\tNULL is valid\nCorresponding( ElementName)"));
		assertTrue(text, text.contains("PowerState (CONDITIONAL)\n"));
		assertTrue(text, text.contains("\tReset() (OPTIONAL)\n"));
		// The indication filter is expected to be the last item printed, ending with its
		// criterion, query language, query and a blank line.
		assertTrue(text, text.endsWith("OPTIONAL\nCQL\nSELECT * FROM CIM_InstCreation\n\n"));
	}

	@Test
	public void writesAPxfThatReadsBack() throws Exception {
		// The copy is written into the folder at the classpath root so that readPXF can load it
		// back as the resource "/written.pxf". This needs the test resources to be a real
		// directory on disk, not inside a jar.
		File folder = new File(getClass().getResource("/").toURI());
		DMTFProfile.readPXF("/test.pxf").writePXF(new File(folder, "written.pxf").getPath());
		DMTFProfile profile = DMTFProfile.readPXF("/written.pxf");

		assertEquals("DMTF Test Device 1.1.0", profile.getOrganization() + " " + profile.getName() + " " + profile.getVersion());
		ProfileSynopsis synopsis = profile.getProfileSynopsis();
		assertEquals(SpecificationStatus.FINAL, synopsis.getStatus());
		assertEquals("CIM_Device CIM_System Component false CIM 2.24.0", synopsis.getCentralClass() + " " + synopsis.getScopingClass() + " "
				+ synopsis.getType() + " " + synopsis.isAbstract() + " " + synopsis.getSchemaName() + " " + synopsis.getSchemaVersion());
		assertEquals("[DMTF:Profile Registration:1.0.0 (MANDATORY), DMTF:Sensors:1.0.0 (OPTIONAL)]", profile.getProfiles().toString());
		assertEquals(SpecificationStatus.FINAL, profile.getProfiles().get(0).getStatus());
		assertEquals("Enumerate the devices.", profile.getUseCases().get(0).getDescription());

		ProfileElementClassEntry device = profile.getElements().getClass("CIM_Device");
		assertEquals("CIM_LogicalDevice The device.", device.getClassName() + " " + device.getDescription());
		// GetInstance is not asserted on the first read, so this checks that a MANDATORY operation
		// requirement also survives writing.
		assertEquals(ProfileCriterion.MANDATORY, device.getOprationRequirements().getCriteria("GetInstance"));
		assertEquals(ProfileCriterion.OPTIONAL, device.getOprationRequirements().getCriteria("DeleteInstance"));
		assertEquals(Arrays.asList("2", "6"), property(device, "OperationalStatus").getValue().getValues());
		assertEquals("Error.*", property(device, "OperationalStatus").getValue().getCorrespondingProperty().getExpressionForValue("6"));
		assertEquals("Dev.*", property(device, "DeviceID").getValue().getCorrespondingProperty().getExpressionForValue("1"));
		assertTrue(property(device, "DeviceID").getValue().isNULLValid());
		ProfileElementReferencePropertyEntry ref = (ProfileElementReferencePropertyEntry) property(device, "SystemRef");
		assertEquals("CIM_System 1 2", ref.getClassName() + " " + ref.getMin() + " " + ref.getMax());
		assertEquals("[[ProfileTest(DMTF Power State Management 1.0.0), PropertyTest(RequestedState)], [ProfileTest(DMTF Sensors 1.0.0)]]",
				conditionOf(property(device, "PowerState")));
		// The method's text form is its name with parentheses and its criterion, followed here by
		// its description.
		assertEquals("Reset() (OPTIONAL) Resets the device.", device.getMethods()[0] + " " + device.getMethods()[0].getDescription());
		ProfileElementIndicationFilterEntry indication = profile.getElements().getIndicationFilters()[0];
		assertEquals("SELECT * FROM CIM_InstCreation CQL OPTIONAL Device added.",
				indication.getFilter() + " " + indication.getQueryLanguage() + " " + indication.getCriterion() + " " + indication.getDescription());
		assertFalse(indication.isDeprecated());

		try {
			// The subfolder does not exist, and the test expects writePXF to fail with IOException
			// rather than create the directory.
			profile.writePXF(new File(folder, "missing/written.pxf").getPath());
			fail("wrote into a missing folder");
		} catch (IOException expected) {
		}
	}

	@Test
	public void aReadProfileSerializesWithItsConditionsAndValues() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Serializes the profile in memory and reads it back. ObjectOutputStream would throw
		// NotSerializableException if any reachable object, including the condition tests and
		// value lists, were not Serializable.
		new ObjectOutputStream(bytes).writeObject(DMTFProfile.readPXF("/test.pxf"));
		DMTFProfile profile = (DMTFProfile) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		ProfileElementClassEntry device = profile.getElements().getClass("CIM_Device");
		assertEquals("[[ProfileTest(DMTF Power State Management 1.0.0), PropertyTest(RequestedState)], [ProfileTest(DMTF Sensors 1.0.0)]]",
				conditionOf(property(device, "PowerState")));
		assertEquals(Arrays.asList("2", "6"), property(device, "OperationalStatus").getValue().getValues());
	}

	@Test
	public void rejectsFilesThatAreNotPxfProfiles() throws Exception {
		// The two kinds of rejection differ: a SNIA-format file makes readPXF return null, but a
		// PXF that lacks a PROFILE element makes it throw IllegalArgumentException.
		assertNull(DMTFProfile.readPXF("/snia.xml"));
		try {
			DMTFProfile.readPXF("/noprofile.pxf");
			fail("read a PXF without a PROFILE");
		} catch (IllegalArgumentException expected) {
		}
	}
}
