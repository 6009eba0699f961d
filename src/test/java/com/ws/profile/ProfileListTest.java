/*
 * Loads a profile list from the "/profilelist.xml" resource and looks up file names by
 * organization, name and version. It then removes one entry, writes the list to a temporary file
 * and reloads it, to confirm that the remaining entries and their file names survive the round
 * trip.
 */
package com.ws.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ws.dmtf.profile.SpecificationReference;

public class ProfileListTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private static SpecificationReference ref(String org, String name, String version) {
		// The constructor takes the name before the organization. Only organization, name and
		// version are filled in, and the lookups below still match with the rest left as -1 or
		// null.
		return new SpecificationReference(name, org, -1, version, null, null, null, null);
	}

	@Test
	public void readLookUpRemoveAndWriteKeepsFileNames() throws Exception {
		ProfileList list = new ProfileList(getClass().getResource("/profilelist.xml").getPath());
		ArrayList<ProfileListEntry> entries = list.getProfileList();
		// Each entry prints as organization, name, version and file name, and the list keeps the
		// order the entries have in the file.
		assertEquals("[DMTF Fan 1.0.0 DMTF_Fan_1.0.0.pxf, DMTF Sensors 1.1.0 DMTF_Sensors_1.1.0.pxf, SNIA Array 1.4.0 SNIA_Array_1.4.0.xml]",
				entries.toString());
		assertEquals("DMTF_Sensors_1.1.0.pxf", list.getFilename(ref("DMTF", "Sensors", "1.1.0")));
		// A reference whose version matches no entry gives null rather than the nearest version.
		assertNull(list.getFilename(ref("DMTF", "Sensors", "9.9.9")));

		// The entry object taken from getProfileList is passed straight back to removeEntry.
		list.removeEntry(entries.get(1));
		String path = mFolder.newFile("list.xml").getPath();
		list.write(path);

		ProfileList reloaded = new ProfileList(path);
		assertEquals("[DMTF Fan 1.0.0 DMTF_Fan_1.0.0.pxf, SNIA Array 1.4.0 SNIA_Array_1.4.0.xml]", reloaded.getProfileList().toString());
		assertEquals("SNIA_Array_1.4.0.xml", reloaded.getFilename(ref("SNIA", "Array", "1.4.0")));
	}
}
