package com.ws.profile;

import com.ws.dmtf.profile.SpecificationReference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The Base implementation of a profile list.
 */
public class ProfileList {

	//------------------------------------------------------------------------------------------------------------------
	// MEMBERS
	//------------------------------------------------------------------------------------------------------------------

	/** The list of profile list entries. */
	private ArrayList<ProfileListEntry> mList;

	//------------------------------------------------------------------------------------------------------------------
	// METHODS
	//------------------------------------------------------------------------------------------------------------------

	/*
	 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 * // HELPER METHODS
	 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 */
	/* Create a DOM document, or return null on error. */
	private Document createDomDocument() {
		// Returns null rather than throwing when the parser factory cannot be configured.
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			return factory.newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			// Any exception here indicates an internal configuration error.
			return null;
		}
	}

	/*
	 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 * // INQUIRY METHODS
	 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 */
	/**
	 * Constructor for a Profile List object.
	 */
	public ProfileList() {
		mList = new ArrayList<ProfileListEntry>();
	}

	/**
	 * Constructor for a Profile List object read from the specified document.
	 * 
	 * @param filePath The full path of a profile list XML document.
	 */
	public ProfileList(String filePath) throws Exception {
		// Chaining to this() sets mList to an empty list before read replaces it.
		this();

		this.read(filePath);
	}

	/**
	 * Given a specification reference, return the profile file name of the entry
	 * with the same organization, name and version.
	 * 
	 * @param ref The specification reference to a desired profile.
	 * 
	 * @return The profile file name, or <code>null</code> if the requested profile
	 *         is not found.
	 */
	public String getFilename(SpecificationReference ref) {

		for (ProfileListEntry e : mList) {

			// Matches on organization, name and version only, and returns the first hit. When
			// several entries differ only in file name, list order decides which one wins.
			if (e.getOrganization().equals(ref.getOrganization()) && e.getName().equals(ref.getName()) && e.getVersion().equals(ref.getVersion())) {

				return e.getFileName();
			}
		}
		return null;
	}

	/**
	 * Return the ArrayList of profiles stored in the profile list.
	 * 
	 * @return The array list.
	 */
	public ArrayList<ProfileListEntry> getProfileList() {
		// Returns the live list, so changes made by the caller alter this profile list.
		return mList;
	}

	/**
	 * Loads a new profile list from the specified document path and replaces
	 * the current profile list with the new one.
	 * 
	 * @exception java.lang.Exception Thrown if the XML document fails to parse
	 *                correctly.
	 */
	public void read(String filePath) throws Exception {

		// Get DOM Document root.
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
		Document document = documentBuilder.parse(new InputSource(filePath));

		// Parse and populate.
		ProfileListScanner scanner = new ProfileListScanner(document);
		// Replaces the list wholesale. A list obtained earlier from getProfileList no longer
		// reflects this object.
		mList = scanner.visitDocument();

		// Sorts by organization, name, version, then file name. If the sort fails, the scanner's
		// order is kept.
		try {
			// Sort list.
			Collections.sort(mList);
		} catch (Exception e) {
			// An exception during sort is ignored, leaving the list
			// possibly poorly ordered.
		}
	}

	public void removeEntry(ProfileListEntry entry) {

		// indexOf uses ProfileListEntry.equals, which also compares file name. Only the first
		// equal entry is removed.
		int i = mList.indexOf(entry);

		if (i != -1) {
			mList.remove(i);
		}
	}

	/**
	 * Writes this profile list to an XML file.
	 * 
	 * @exception java.lang.Exception Thrown if the XML document cannot be
	 *                written to the file.
	 */
	public void write(String filePath) throws Exception {
		Document doc = createDomDocument();
		Element root = doc.createElement("PROFILELIST");
		doc.appendChild(root);

		// Writes one PROFILE element per entry, in current list order, with NAME, ORG, VERSION and
		// FILENAME attributes.
		for (int i = 0; i < mList.size(); i++) {
			SpecificationReference ref = mList.get(i);
			Element e = doc.createElement("PROFILE");
			e.setAttribute("NAME", ref.getName());
			e.setAttribute("ORG", ref.getOrganization());
			e.setAttribute("VERSION", ref.getVersion());
			e.setAttribute("FILENAME", mList.get(i).getFileName());
			root.appendChild(e);
		}

		try {

			Source source = new DOMSource(doc);

			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();

			// Prepare the stream objects for the transform operation.
			File outputFile = new File(filePath);
			Result result = new StreamResult(outputFile);

			// Perform the transform operation.
			transformer.transform(source, result);
		} catch (TransformerConfigurationException e) {

			// Handle the error.
			throw new Exception("Error writing to file.");

		} catch (TransformerException e) {

			// Handle the error.
			throw new Exception("Error writing to file.");
		}
	}
}
