package com.ws.profile;

import java.util.ArrayList;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the entries of a profile list XML document, as written by
 * <code>ProfileList.write</code>.
 */
class ProfileListScanner
{
	private static final String FILENAME    = "FILENAME";
	private static final String NAME        = "NAME";
	private static final String ORG         = "ORG";
	private static final String PROFILE     = "PROFILE";
	private static final String PROFILELIST = "PROFILELIST";
	private static final String VERSION     = "VERSION";

	private final Document mDocument;

	/**
	 * Constructor for a scanner of a parsed profile list document.
	 * 
	 * @param doc The parsed profile list document.
	 */
	ProfileListScanner(final Document doc)
	{
		mDocument = doc;
	}

	/**
	 * Visits the document.
	 * 
	 * @return The entries of the root PROFILELIST element, empty if the root is
	 *         another element.
	 */
	ArrayList<ProfileListEntry> visitDocument()
	{
		final ArrayList<ProfileListEntry> list = new ArrayList<ProfileListEntry>();
		final Element elem = mDocument.getDocumentElement();
		if (elem != null && elem.getTagName().equals(PROFILELIST)) visitElement_PROFILELIST(elem, list);
		return list;
	}

	private void visitElement_PROFILELIST(Element elem, ArrayList<ProfileListEntry> list)
	{
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(PROFILE))
						list.add(visitElement_PROFILE(elem2));
					break;
				default:
			}
		}
	}

	private ProfileListEntry visitElement_PROFILE(Element elem)
	{
		String name = null;
		String org = null;
		String version = null;
		String fileName = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals(ORG)) org = attr.getValue();
			if (attr.getName().equals(VERSION)) version = attr.getValue();
			if (attr.getName().equals(FILENAME)) fileName = attr.getValue();
		}
		return new ProfileListEntry(name, org, version, fileName);
	}
}
