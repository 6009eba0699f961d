/*
 * Turns a parsed DOM tree of a PROFILE XML document into a DMTFProfile. visitDocument checks the
 * root element and passes it to a recursive descent in which each visitElement_ method reads its
 * element's attributes, then walks the child nodes, sends each element child by tag name to the
 * matching visitor, and returns a model object. Two fields are shared across the descent:
 * mConditions collects named condition groups from CONDITIONS elements, and mCentralClass is
 * written by any CLASS element. A CLASS or PROPERTY with a conditional requirement is resolved
 * against mConditions as soon as it is visited, so the CONDITIONS groups it names must come
 * earlier in the document or the parse throws. Nothing resets these fields, so one instance keeps
 * its conditions and central class across repeated visitDocument calls.
 */
package com.ws.dmtf.profile;

import com.ws.dmtf.OrganizationID;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Instances hold mutable parse state in their fields, so each instance should read one document at
 * a time.
 */
final class SNIAProfileReader {

	/**
	 * Must be set through the one-argument constructor before visitDocument is called; the
	 * no-argument constructor leaves it null.
	 */
	private Document document;

	/**
	 * Used when the PROFILE element has no AUTONOMOUS attribute, or its value is neither true nor
	 * false, which makes the profile a Component profile.
	 */
	private static final boolean AUTONOMOUS_DEFAULT = false;
	/**
	 * Schema version given to the single CIM schema entry when the PROFILE element has no
	 * CIM-VERSION attribute.
	 */
	private static final String SCHEMAVERSION_DEFAULT = "2.11.0";
	private static final String SCHEMANAME_DEFAULT = "CIM";
	private static final String ERROR_INVALIDFILE = "File is not in the valid format!";

	/**
	 * Written from the CONFORMSTOPROFILE attribute of any CLASS element, so the last such CLASS in
	 * document order wins. It is read only after all children of PROFILE have been visited.
	 */
	private String mCentralClass;
	/**
	 * Passed into the synopsis together with mCentralClass when the profile is built.
	 */
	private String mScopingClass;
	/**
	 * Condition groups in document order. getCondition searches this list, so a group can only be
	 * referenced by CLASS or PROPERTY elements visited after it.
	 */
	private ArrayList<SNIAConditions> mConditions = new ArrayList<SNIAConditions>();

	public SNIAProfileReader() {
	}

	/**
	 * Chains to the no-argument constructor, then stores the DOM tree that visitDocument reads.
	 */
	public SNIAProfileReader(Document doc) {
		this();
		this.document = doc;
	}

	/**
	 * The tag check is case-sensitive: a root named "profile" or a document with no root element
	 * ends in IllegalArgumentException instead of a profile.
	 */
	public DMTFProfile visitDocument() {
		Element rootElement = document.getDocumentElement();
		if (rootElement != null && rootElement.getTagName().equals("PROFILE")) {
			return visitElement_PROFILE(rootElement);
		}
		throw new IllegalArgumentException(ERROR_INVALIDFILE);
	}

	/**
	 * Collects attributes into locals, visits the children to fill elements, use cases and
	 * supported profiles, then assembles the synopsis. The organization starts as SNIA and is
	 * replaced only by an ORGANIZATION attribute.
	 */
	private DMTFProfile visitElement_PROFILE(Element e) {
		String registeredName = null;
		String registeredVersion = null;
		String registeredOrganization = "SNIA";

		String cimVersion = null;
		boolean autonomous = AUTONOMOUS_DEFAULT;

		ProfileSpecificationEntry specializedProfile = null;
		ProfileElements elements = new ProfileElements();

		ArrayList<ProfileUseCaseEntry> useCases = new ArrayList<ProfileUseCaseEntry>();
		ArrayList<ProfileSpecificationEntry> profileEntries = new ArrayList<ProfileSpecificationEntry>();

		NamedNodeMap attrs = e.getAttributes();
		// Each attribute writes only its own local, so the order in which the attribute map yields
		// them does not change the result.
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("NAME")) {
				registeredName = attr.getValue();
			}
			if (attr.getName().equals("VERSION")) {
				registeredVersion = attr.getValue();
			}
			if (attr.getName().equals("ORGANIZATION")) {
				registeredOrganization = attr.getValue();
			}
			// Parsed case-insensitively: "TRUE" gives true, while "yes" or "1" fall back to the
			// default false.
			if (attr.getName().equals("AUTONOMOUS")) {
				autonomous = getBooleanFromString(attr.getValue(),
						AUTONOMOUS_DEFAULT);
			}
			if (attr.getName().equals("CIM-VERSION")) {
				cimVersion = attr.getValue();
			}
			if (attr.getName().equals("DMTF-FORMAT")) {
				// TODO: What do we do with this?
			}

		}

		NodeList childNodes = e.getChildNodes();
		// Children are handled in document order. A second SPECIALIZES replaces the first,
		// CONDITIONS groups go to the shared field, and each CLASS is visited in turn, which can
		// read those groups and overwrite mCentralClass. Text and comment nodes add nothing.
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element child = (Element) node;
				if (child.getTagName().equals("SPECIALIZES")) {
					specializedProfile = visitElement_SPECIALIZES(child);
				}
				if (child.getTagName().equals("CONDITIONS")) {
					mConditions.add(visitElement_CONDITIONS(child));
				}
				if (child.getTagName().equals("CLASS")) {
					elements.addClass(visitElement_CLASS(child));
				}
				if (child.getTagName().equals("INDICATION")) {
					ProfileElementIndicationFilterEntry filterEntry = visitElement_INDICATION(child);
					// With no QL attribute the filter is added twice, once as CQL and once as WQL,
					// with the same filter text, criterion and deprecation flag. One such
					// INDICATION therefore yields two filter entries.
					if (filterEntry.getQueryLanguage() == null) {
						// both types, assume arbitrary
						elements
								.addIndicationFilter(new ProfileElementIndicationFilterEntry(
										filterEntry.getFilter(),
										"CQL",
										filterEntry.getCriterion(),
										filterEntry.isDeprecated(), null));
						elements
								.addIndicationFilter(new ProfileElementIndicationFilterEntry(
										filterEntry.getFilter(),
										"WQL",
										filterEntry.getCriterion(),
										filterEntry.isDeprecated(), null));
					} else {
						elements.addIndicationFilter(filterEntry);
					}
				}
				if (child.getTagName().equals("RECIPE")) {
					useCases.add(visitElement_RECIPE(child));
				}
				if (child.getTagName().equals("SUPPORTEDPROFILE")) {
					profileEntries
							.add(visitElement_SUPPORTEDPROFILE(child));
				}
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
		// Applied after the attribute loop, so an explicit CIM-VERSION always takes precedence
		// over the default.
		if (cimVersion == null) {
			cimVersion = SCHEMAVERSION_DEFAULT;
		}

		// The profile always gets exactly one schema, named CIM, with the version worked out
		// above.
		CIMSchemaInformation schema = new CIMSchemaInformation(
				SCHEMANAME_DEFAULT, cimVersion, null);
		ArrayList<CIMSchemaInformation> schemas = new ArrayList<CIMSchemaInformation>();
		schemas.add(schema);

		// Date, URL, status, abstractness and the central-instance flag are fixed values. Only the
		// profile type comes from the document: autonomous true gives Autonomous, anything else
		// gives Component.
		String date = "";
		String url = "";
		SpecificationStatus status = SpecificationStatus.DRAFT;
		ProfileType type = autonomous ? ProfileType.Autonomous
				: ProfileType.Component;
		boolean isAbstract = false;
		boolean centralInstanceRequired = true;

		// registeredVersion fills both version arguments. Name and version stay null if their
		// attributes are missing, and specializedProfile is null when there was no SPECIALIZES or
		// it lacked a NAME.
		ProfileSynopsis synopsis = new ProfileSynopsis(
				registeredOrganization,
				OrganizationID.SNIA.getID(),
				registeredName,
				registeredVersion,
				registeredVersion,
				date, url, status, type, mCentralClass, mScopingClass,
				schemas, isAbstract, centralInstanceRequired,
				specializedProfile, null);

		// The synopsis is fixed at construction. The element, use-case and supported-profile
		// collections are attached afterwards through setters.
		DMTFProfile profile = new DMTFProfile(synopsis);

		profile.setElements(elements);
		profile.setUseCases(useCases);
		profile.setProfileEntries(profileEntries);

		return profile;
	}

	/**
	 * Returns null when NAME is absent, so PROFILE then records no specialized profile.
	 * Organization and version may be null because they have no defaults here.
	 */
	ProfileSpecificationEntry visitElement_SPECIALIZES(Element e) {
		String name = null;
		String organization = null;
		String version = null;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("NAME")) {
				name = attr.getValue();
			}
			if (attr.getName().equals("ORGANIZATION")) {
				organization = attr.getValue();
			}
			if (attr.getName().equals("VERSION")) {
				version = attr.getValue();
			}

		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
		if (name == null) {
			return null;
		}
		return new ProfileSpecificationEntry(organization, name, version, null,
				null);
	}

	/**
	 * Builds one named group from the NAME and DESC attributes and its condition children in
	 * document order. getCondition later matches CLASS and PROPERTY requirements against this name
	 * without regard to case.
	 */
	SNIAConditions visitElement_CONDITIONS(Element e) {
		ArrayList<SNIACondition> conditions = new ArrayList<SNIACondition>();
		String name = null;
		String description = null;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("NAME")) {
				name = attr.getValue();
			}
			if (attr.getName().equals("DESC")) {
				description = attr.getValue();
			}

		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element child = (Element) node;
				// Profile conditions receive the group's name and description. Class and property
				// conditions are built from their own attributes only.
				if (child.getTagName().equals("PROFILE_CONDITION")) {
					SNIAProfileCondition condition = visitElement_PROFILE_CONDITION(
							child, name, description);
					conditions.add(condition);
				}
				if (child.getTagName().equals("CLASS_CONDITION")) {
					SNIAClassCondition condition = visitElement_CLASS_CONDITION(child);
					conditions.add(condition);
				}
				if (child.getTagName().equals("PROPERTY_CONDITION")) {
					SNIAPropertyCondition condition = visitElement_PROPERTY_CONDITION(child);
					conditions.add(condition);
				}

				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

		return new SNIAConditions(name, description, conditions);
	}

	/**
	 * Starts as a MANDATORY entry with an empty name, so a CLASS without REQUIREMENT is mandatory.
	 * NAME sets both name and class name, and USAGE also sets the class name. When both are
	 * present, the class name comes from whichever the attribute map yields last, and DOM does not
	 * fix that order.
	 */
	ProfileElementClassEntry visitElement_CLASS(Element e) {
		String description = "";
		boolean deprecated = false;
		ProfileCriterion crit = ProfileCriterion.MANDATORY;
		ProfileElementClassEntry classEntry = new ProfileElementClassEntry("");
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("NAME")) {
				classEntry.setName(attr.getValue());
				classEntry.setClassName(attr.getValue());
			}
			if (attr.getName().equals("REQUIREMENT")) {
				String attrCondition = attr.getValue();
				// Any value other than MANDATORY or OPTIONAL is treated as a condition expression,
				// for example "A | B". getCondition must find at least one matching group in
				// mConditions or it throws, which stops the whole parse.
				crit = getCriterion(attrCondition);
				classEntry.setCriterion(crit);

				// If this is conditional, set the conditions
				if (crit == ProfileCriterion.CONDITIONAL) {
					classEntry.setCondition(getCondition(attrCondition));
				}
			}
			if (attr.getName().equals("DEPRECATED")) {
				deprecated = getBooleanFromString(attr.getValue(), false);
			}
			if (attr.getName().equals("CONFORMSTOPROFILE")) {
				// Writes reader-wide state instead of the class entry; the value ends up in the
				// profile synopsis.
				mCentralClass = attr.getValue();
			}

			if (attr.getName().equals("CREATEDBY")) {

			}
			if (attr.getName().equals("CREATEDBYEXTRINSIC")) {

			}
			if (attr.getName().equals("MODIFIEDBY")) {

			}
			if (attr.getName().equals("MODIFIEDBYEXTRINSIC")) {

			}
			if (attr.getName().equals("DELETEDBY")) {

			}
			if (attr.getName().equals("DELETEDBYEXTRINSIC")) {

			}
			if (attr.getName().equals("USAGE")) {
				classEntry.setClassName(attr.getValue());
			}
			if (attr.getName().equals("SPECIALIZES")) {
			}
			if (attr.getName().equals("SUBCLASS_EXCLUDES")) {
			}

		}

		// Begins from the empty description, and each DESC child's text is appended with no
		// separator, so two DESC children "a" and "b" give "ab".
		StringBuffer descriptionBuffer = new StringBuffer(description);

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:

				Element child = (Element) node;
				if (child.getTagName().equals("DESC")) {
					descriptionBuffer.append(visitElement_DESC(child));
				}
				if (child.getTagName().equals("NOTES")) {
					visitElement_NOTES(child);
				}
				if (child.getTagName().equals("PROPERTY")) {
					ProfileElementPropertyEntry propertyEntry = visitElement_PROPERTY(child);
					classEntry.addPropertyEntry(propertyEntry);
				}
				if (child.getTagName().equals("METHOD")) {
					ProfileElementMethodEntry methodEntry = visitElement_METHOD(child);
					classEntry.addMethodEntry(methodEntry);
				}
				// References are stored through the same addPropertyEntry call as PROPERTY
				// children, so they appear in the class's property list.
				if (child.getTagName().equals("REFERENCE")) {
					ProfileElementReferencePropertyEntry referenceProperty = visitElement_REFERENCE(child);
					classEntry.addPropertyEntry(referenceProperty);
				}

				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

		// Description and deprecation are applied after the child walk. The other fields were set
		// directly while reading attributes and children.
		classEntry.setDescription(descriptionBuffer.toString());
		classEntry.setDeprecated(deprecated);
		return classEntry;
	}

	/**
	 * ql stays null without a QL attribute, which the PROFILE visitor turns into a CQL entry and a
	 * WQL entry. The criterion stays null without REQUIREMENT, unlike CLASS, which defaults to
	 * MANDATORY.
	 */
	ProfileElementIndicationFilterEntry visitElement_INDICATION(Element e) {
		String filter = null;
		String ql = null;
		ProfileCriterion crit = null;
		boolean deprecated = false;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("DEPRECATED")) {
				deprecated = getBooleanFromString(attr.getValue(), false);
			}
			if (attr.getName().equals("REQUIREMENT")) {
				crit = getCriterion(attr.getValue());
			}
			if (attr.getName().equals("FILTER")) {
				filter = attr.getValue();
			}
			if (attr.getName().equals("SPECIALIZES")) {
			}
			if (attr.getName().equals("QL")) {
				ql = attr.getValue();
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element child = (Element) node;
				if (child.getTagName().equals("DESC")) {
					visitElement_DESC(child);
				}
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
		return new ProfileElementIndicationFilterEntry(filter, ql, crit,
				deprecated, null);
	}

	String visitElement_DESC(Element e) {
		StringBuffer desc = new StringBuffer("");
		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element child = (Element) node;
				if (child.getTagName().equals("TEXT")) {
					desc.append(visitElement_TEXT(child));
				}
				if (child.getTagName().equals("BR")) {
					visitElement_BR(child);
					desc.append("\n");
				}
				if (child.getTagName().equals("B")) {
					visitElement_B(child);
				}
				if (child.getTagName().equals("I")) {
					visitElement_I(child);
				}
				if (child.getTagName().equals("XREF")) {
					visitElement_XREF(child);
				}
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
		return desc.toString();
	}

	/**
	 * The name comes from NAME and the description from the NOTES attribute, which defaults to an
	 * empty string. The criterion is null without REQUIREMENT, and the use-case name is always the
	 * fixed string in useCaseName.
	 */
	ProfileUseCaseEntry visitElement_RECIPE(Element e) {
		String name = null;
		String useCaseName = "TODO-FILL_IN";
		ProfileCriterion crit = null;
		String desc = "";

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("NAME")) {
				name = attr.getValue();

			}
			if (attr.getName().equals("TESTCASE")) {
			}
			if (attr.getName().equals("FILENAME")) {
			}
			if (attr.getName().equals("NOTES")) {
				desc = attr.getValue();
			}
			if (attr.getName().equals("REQUIREMENT")) {
				crit = getCriterion(attr.getValue());
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

		return new ProfileUseCaseEntry(name, desc, crit, useCaseName);
	}

	/**
	 * The organization defaults to SNIA. This visitor uses the seven-argument entry constructor,
	 * so unlike SPECIALIZES it carries the requirement criterion (null if absent) and the
	 * deprecation flag.
	 */
	ProfileSpecificationEntry visitElement_SUPPORTEDPROFILE(Element e) {
		String name = null;
		String organization = "SNIA";
		String version = null;
		ProfileCriterion crit = null;

		boolean deprecated = false;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("NAME")) {
				name = attr.getValue();
			}
			if (attr.getName().equals("VERSION")) {
				version = attr.getValue();
			}
			if (attr.getName().equals("DEPRECATED")) {
				deprecated = getBooleanFromString(attr.getValue(), false);
			}
			if (attr.getName().equals("REQUIREMENT")) {
				crit = getCriterion(attr.getValue());
			}
			if (attr.getName().equals("ORGANIZATION")) {
				organization = attr.getValue();
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

		return new ProfileSpecificationEntry(organization, name, version, null,
				null, crit, deprecated);
	}

	/**
	 * Joins only the data of direct TEXT_NODE children, so text in nested elements is dropped.
	 * CDATA sections are a separate DOM node type and are also dropped unless the parser merged
	 * them into text.
	 */
	String visitElement_TEXT(Element e) {
		StringBuffer text = new StringBuffer("");
		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				text.append(((Text) node).getData());
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

		return text.toString();
	}

	/**
	 * Builds nothing; visitElement_DESC adds the newline for a BR itself after this call.
	 */
	void visitElement_BR(Element e) {
		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
	}

	/**
	 * Returns nothing, so bold text inside a DESC does not reach the description.
	 */
	void visitElement_B(Element e) {
		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
	}

	/**
	 * Returns nothing, so italic text inside a DESC does not reach the description.
	 */
	void visitElement_I(Element e) {
		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
	}

	/**
	 * Returns nothing, so cross-reference text and its FILENAME do not reach the description.
	 */
	void visitElement_XREF(Element e) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("FILENAME")) {
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
	}

	/**
	 * Handles the same child tags as visitElement_DESC but keeps none of the results and returns
	 * nothing.
	 */
	void visitElement_NOTES(Element e) {
		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element child = (Element) node;
				if (child.getTagName().equals("TEXT")) {
					visitElement_TEXT(child);
				}
				if (child.getTagName().equals("BR")) {
					visitElement_BR(child);
				}
				if (child.getTagName().equals("B")) {
					visitElement_B(child);
				}
				if (child.getTagName().equals("I")) {
					visitElement_I(child);
				}
				if (child.getTagName().equals("XREF")) {
					visitElement_XREF(child);
				}
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

	}

	/**
	 * Fills the entry from attributes first and then from children. A DESC child therefore
	 * replaces a DESC attribute. Values from the VALUE attribute and from REGEXP formats share one
	 * list, and the last mapping-style FORMAT becomes the corresponding property.
	 */
	ProfileElementPropertyEntry visitElement_PROPERTY(Element e) {
		ProfileElementPropertyEntry propertyEntry = new ProfileElementPropertyEntry();
		ProfileElementCorrespondingProperty correspondingProperty = null;
		ArrayList<String> propertyValues = new ArrayList<String>();

		boolean nullOK = false;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("DEPRECATED")) {
				propertyEntry.setDeprecated(getBooleanFromString(
						attr.getValue(), false));
			}
			// Same criterion and condition handling as in visitElement_CLASS, including the
			// exception when a conditional requirement names no known group.
			if (attr.getName().equals("REQUIREMENT")) {
				String attrCondition = attr.getValue();
				ProfileCriterion crit = getCriterion(attrCondition);
				propertyEntry.setCriterion(crit);

				// If this is conditional, set the conditions
				if (crit == ProfileCriterion.CONDITIONAL) {
					propertyEntry.setCondition(getCondition(attrCondition));
				}
			}
			if (attr.getName().equals("NAME")) {
				propertyEntry.setName(attr.getValue());
			}
			if (attr.getName().equals("CORRESPONDENCE")) {
			}
			if (attr.getName().equals("NAMEPATTERN")) {
			}
			// A lone "!" adds nothing. Otherwise a leading "!" is removed and the rest is split on
			// commas with each piece trimmed, so "!2, 3,4" gives ["2","3","4"]. A value with no
			// comma is added untrimmed. StringTokenizer skips empty pieces, so "a,,b" gives
			// ["a","b"].
			if (attr.getName().equals("VALUE")) {
				String s = attr.getValue();
				// just skip it
				if (s.equalsIgnoreCase("!")) {
				} else {
					// ok, this is some kind of condition...
					// for now we will ignore the unary condition
					if (s.startsWith("!")) {
						s = s.substring(1);
					}

					// So we need to parse, for the moment, only comma separated
					// values
					if (s.contains(",")) {
						StringTokenizer tokenizer = new StringTokenizer(s,
								",", false);
						while (tokenizer.hasMoreElements()) {
							String t = tokenizer.nextToken();
							if (t != null) {
								propertyValues.add(t.trim());
							}
						}
					} else {
						propertyValues.add(s);
					}
				}
			}
			if (attr.getName().equals("FILTER")) {
			}
			if (attr.getName().equals("DESC")) {
				propertyEntry.setDescription(attr.getValue());
			}
			if (attr.getName().equals("SPECIALIZES")) {
			}
			if (attr.getName().equals("CORRELATABLE")) {
			}
			if (attr.getName().equals("DURABLE")) {
			}
			// Missing or unparseable values leave nullOK false.
			if (attr.getName().equals("NULLOK")) {
				nullOK = getBooleanFromString(attr.getValue(), false);
			}
			if (attr.getName().equals("MODIFIABLE")) {
			}

		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element child = (Element) node;
				if (child.getTagName().equals("DESC")) {
					propertyEntry.setDescription(visitElement_DESC(child));
				}
				if (child.getTagName().equals("FORMAT")) {
					// visitElement_FORMAT returns a String for a REGEXP format, which is added to
					// the value list, or a mapping object, which replaces any earlier
					// corresponding property.
					Object val = visitElement_FORMAT(child);
					if (val instanceof ProfileElementCorrespondingProperty) {
						correspondingProperty = (ProfileElementCorrespondingProperty) val;
					} else if (val instanceof String) {
						propertyValues.add((String) val);
					}

				}
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

		// The corresponding property is null when no mapping-style FORMAT child was found.
		ProfileElementPropertyValue value = new ProfileElementPropertyValue(
				propertyValues, null, nullOK, correspondingProperty);
		propertyEntry.setValue(value);

		return propertyEntry;
	}

	/**
	 * Returns as soon as REGEXP is seen, so such a FORMAT never produces a mapping and any
	 * PROPERTY attribute read before it is discarded. Otherwise it returns the PROPERTY name,
	 * which may be null, with the VALUEMAP entries in document order. The caller tells the two
	 * result types apart with instanceof.
	 */
	Object visitElement_FORMAT(Element e) {
		String propertyName = null;
		ArrayList<CorrespondingValueEntry> correspondingValues = new ArrayList<CorrespondingValueEntry>();

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("PROPERTY")) {
				propertyName = attr.getValue();
			}
			if (attr.getName().equals("REGEXP")) {
				return attr.getValue();
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element child = (Element) node;
				// ARRAYINDEX children add nothing to the mapping; only VALUEMAP children are
				// collected.
				if (child.getTagName().equals("VALUEMAP")) {
					CorrespondingValueEntry correspondingValue = visitElement_VALUEMAP(child);
					correspondingValues.add(correspondingValue);
				}
				if (child.getTagName().equals("ARRAYINDEX")) {
				}
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

		return new ProfileElementCorrespondingProperty(propertyName,
				correspondingValues);
	}

	/**
	 * Defaults to MANDATORY when there is no REQUIREMENT. A DESC child replaces the DESC attribute
	 * because children are read after attributes, and the last constructor argument is always
	 * false.
	 */
	ProfileElementMethodEntry visitElement_METHOD(Element e) {
		String name = null;
		String description = null;
		ProfileCriterion criterion = ProfileCriterion.MANDATORY;
		boolean isDeprecated = false;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("NAME")) {
				name = attr.getValue();
			}
			if (attr.getName().equals("DESC")) {
				description = attr.getValue();
			}
			if (attr.getName().equals("DEPRECATED")) {
				isDeprecated = getBooleanFromString(attr.getValue(), false);
			}
			if (attr.getName().equals("REQUIREMENT")) {
				criterion = getCriterion(attr.getValue());
			}
			if (attr.getName().equals("SPECIALIZES")) {
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element child = (Element) node;
				if (child.getTagName().equals("DESC")) {
					description = visitElement_DESC(child);
				}
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
		return new ProfileElementMethodEntry(name, criterion, description,
				isDeprecated, false);
	}

	/**
	 * Builds a reference entry from NAME, CLASS, DESC and CARDINALITY. Bounds that CARDINALITY
	 * does not set keep whatever defaults the entry was constructed with.
	 */
	ProfileElementReferencePropertyEntry visitElement_REFERENCE(Element e) {
		ProfileElementReferencePropertyEntry refEntry = new ProfileElementReferencePropertyEntry();

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("DANGLING")) {
			}
			if (attr.getName().equals("NAME")) {
				refEntry.setName(attr.getValue());
			}
			if (attr.getName().equals("CLASS")) {
				refEntry.setClasssName(attr.getValue());
			}
			if (attr.getName().equals("CARDINALITY")) {
				String value = attr.getValue();
				// Matching ignores case. "0orMore" sets only min 0, "0or1" sets 0..1, "1" sets
				// 1..1, and "1orMore" sets only min 1. Any other value leaves both bounds
				// unchanged.
				if (value.equalsIgnoreCase("0orMore")) {
					refEntry.setMin(0);
				} else if (value.equalsIgnoreCase("0or1")) {
					refEntry.setMin(0);
					refEntry.setMax(1);
				} else if (value.equalsIgnoreCase("1")) {
					refEntry.setMin(1);
					refEntry.setMax(1);
				} else if (value.equalsIgnoreCase("1orMore")) {
					refEntry.setMin(1);
				}
			}
			if (attr.getName().equals("USAGE")) {
			}
			if (attr.getName().equals("DESC")) {
				refEntry.setDescription(attr.getValue());
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element child = (Element) node;
				if (child.getTagName().equals("VALIDATION_PROPERTY")) {
					visitElement_VALIDATION_PROPERTY(child);
				}
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

		return refEntry;
	}

	/**
	 * Reads NAME, VALUE and DESC into locals and returns nothing, so these values do not reach the
	 * reference entry.
	 */
	void visitElement_VALIDATION_PROPERTY(Element e) {
		String name = null;
		String value = null;
		String description = null;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("NAME")) {
				name = attr.getValue();
			}
			if (attr.getName().equals("VALUE")) {
				value = attr.getValue();
			}
			if (attr.getName().equals("SCOPE")) {
			}
			if (attr.getName().equals("DESC")) {
				description = attr.getValue();

			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

	}

	/**
	 * Both name and regexp are null when their attributes are missing.
	 */
	CorrespondingValueEntry visitElement_VALUEMAP(Element e) {
		String name = null;
		String regexp = null;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("NAME")) {
				name = attr.getValue();
			}
			if (attr.getName().equals("REGEXP")) {
				regexp = attr.getValue();
			}
			if (attr.getName().equals("VALUE")) {

			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
		return new CorrespondingValueEntry(name, regexp);
	}

	void visitElement_ARRAYINDEX(Element e) {

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("INDEX")) {
			}
			if (attr.getName().equals("REGEXP")) {
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
	}

	/**
	 * The organization defaults to SNIA and the version fills both version slots of the reference.
	 * The organization ID passed in is SNIA's even when ORGANIZATION names another organization.
	 */
	SNIAProfileCondition visitElement_PROFILE_CONDITION(Element e,
			String conditionsName, String conditionsDescription) {
		String name = null;
		String organization = "SNIA";
		String version = null;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);

			if (attr.getName().equals("NAME")) {
				name = attr.getValue();
			}
			if (attr.getName().equals("VERSION")) {
				version = attr.getValue();
			}
			if (attr.getName().equals("ORGANIZATION")) {
				organization = attr.getValue();
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}

		SpecificationReference specRef = new SpecificationReference(name,
				organization, OrganizationID.SNIA.getID(), version, version,
				null, null, null);

		return new SNIAProfileCondition(specRef);
	}

	/**
	 * Only the NAME attribute is read; the name is null if it is absent.
	 */
	SNIAClassCondition visitElement_CLASS_CONDITION(Element e) {
		String name = null;
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("NAME")) {
				name = attr.getValue();
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
		return new SNIAClassCondition(name);
	}

	/**
	 * Takes NAME, CLASS and VALUE as given, leaving any of them null if missing.
	 */
	SNIAPropertyCondition visitElement_PROPERTY_CONDITION(Element e) {
		String name = null;
		String className = null;
		String valueName = null;

		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("NAME")) {
				name = attr.getValue();
			}
			if (attr.getName().equals("CLASS")) {
				className = attr.getValue();
			}
			if (attr.getName().equals("VALUE")) {
				valueName = attr.getValue();
			}
		}

		NodeList childNodes = e.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				break;
			case Node.TEXT_NODE:
				break;
			case Node.COMMENT_NODE:
				break;
			}
		}
		return new SNIAPropertyCondition(name, className, valueName);
	}

	/**
	 * Comparison ignores case: "optional" gives OPTIONAL. Every other text, including a condition
	 * name such as "CapabilityA", gives CONDITIONAL. Callers pass attribute values, which are
	 * never null.
	 */
	private ProfileCriterion getCriterion(String attrCondition) {
		if (attrCondition.equalsIgnoreCase("MANDATORY")) {
			return ProfileCriterion.MANDATORY;
		}
		if (attrCondition.equalsIgnoreCase("OPTIONAL")) {
			return ProfileCriterion.OPTIONAL;
		}
		return ProfileCriterion.CONDITIONAL;
	}

	/**
	 * Only an exact true or false, ignoring case, is recognised. Null, " true" with spaces, or "1"
	 * all return defaultValue.
	 */
	private boolean getBooleanFromString(String value, boolean defaultValue) {
		if (value != null) {
			if (value.equalsIgnoreCase("true")) {
				return true;
			}
			if (value.equalsIgnoreCase("false")) {
				return false;
			}
		}
		return defaultValue;
	}

	/**
	 * Gets a series of ANDed conditions.
	 * 
	 * @param conditions
	 *            The conditions to convert
	 * @return An array of ProfileConditionTest items
	 */
	private ConditionTest[] getANDConditions(SNIAConditions conditions) {
		// Produces one test per profile condition in the group, in list order. Property and class
		// conditions add no test, so a group holding only those yields an empty array.
		ArrayList<ConditionTest> result = new ArrayList<ConditionTest>();
		ArrayList<SNIACondition> sniaConditions = conditions.getConditions();
		for (SNIACondition condition : sniaConditions) {
			if (condition instanceof SNIAProfileCondition) {
				SNIAProfileCondition profileCondition = (SNIAProfileCondition) condition;
				result.add(new ProfileConditionTest(profileCondition
						.getSpecificationReference()));
			} else if (condition instanceof SNIAPropertyCondition) {
				// TODO: What to do???
			} else if (condition instanceof SNIAClassCondition) {
				// TODO: What to do???
			} else {
				// Any other condition subtype aborts the parse, and the message names the group
				// rather than the condition.
				throw new IllegalArgumentException(
						"The condition included an unknown type: "
								+ conditions.getName());
			}
		}
		return result.toArray(new ConditionTest[result.size()]);
	}

	/**
	 * Splits the requirement text on "|" into trimmed names, so "A | B" gives ["A","B"]; empty
	 * pieces such as in "A||B" are skipped. Every group in mConditions whose name matches a piece,
	 * ignoring case, adds its test array to the condition, one array per matching group,
	 * duplicates included.
	 */
	private ProfileElementCondition getCondition(String name) {
		// Trimming lets a single name with stray spaces, such as " A ", still match group "A".
		String conditionName = name.trim();
		 // TODO: Add a new Condition type to hold the condition name.
		ProfileElementCondition condition = new ProfileElementCondition();
		
		ArrayList<String> conditionNames = new ArrayList<String>();
		boolean gotCondition = false;
		if (conditionName.contains("|")) {
			StringTokenizer tokenizer = new StringTokenizer(conditionName,
					"|", false);
			while (tokenizer.hasMoreElements()) {
				String t = tokenizer.nextToken();
				conditionNames.add(t.trim());
			}
		} else {
			conditionNames.add(conditionName);

		}

		for (String cname : conditionNames) {
			for (SNIAConditions cond : mConditions) {
				if (cond.getName().equalsIgnoreCase(cname)) {
					// Get ANDed conditions
					gotCondition = true;
					ConditionTest[] tests = getANDConditions(cond);
					
					// Add this set of Anded tests to the condition
					condition.addTest(tests);
					
				}
			}
		}
		// One matching group is enough, even if its test array is empty. If nothing matched, the
		// exception reports the whole trimmed requirement text.
		if (gotCondition) {
			return condition;
		}
		throw new IllegalArgumentException("Could not find condition "
				+ conditionName);
	}
}
