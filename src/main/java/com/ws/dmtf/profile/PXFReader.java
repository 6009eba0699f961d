/*
 * Turns a profile XML resource into a `DMTFProfile` object tree by recursive descent. Each
 * `visitElement_X` method reads its element's attributes first, then walks the direct child
 * elements, dispatches on exact, case-sensitive tag names, and builds model objects from the
 * leaves upward. The public constructor only stores the resource name; `read()` parses the
 * resource and hands the DOM to a private instance, which starts at the root `PXF` element. Tags
 * the visitors don't test for are ignored, and when a single-valued child repeats, the last one
 * wins. The `getValueOf` overloads convert attribute text, and number or enum conversion failures
 * propagate out of `read()`.
 */
package com.ws.dmtf.profile;

import com.ws.dmtf.OrganizationID;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Holds either a resource name or a parsed document, never both. The public constructor sets only
 * the name and the private one sets only the document, so only the instance built inside `read()`
 * can visit anything.
 */
class PXFReader
{
	/**
	 * Tag and attribute names compared with `String.equals`, so matching is case-sensitive;
	 * several other names are written as string literals at their point of use.
	 */
	private static final String EVERY                       = "EVERY";
	private static final String ASSOCIATION                 = "ASSOCIATION";
	private static final String CORRESPONDING               = "CORRESPONDING";
	private static final String CENTRALINSTANCEREQUIRED     = "CENTRALINSTANCEREQUIRED";
	private static final String CRITERIA                    = "CRITERIA";
	private static final String DEPRECATED                  = "DEPRECATED";
	private static final String DESCRIPTION                 = "DESCRIPTION";
	private static final String EMPTYARRAY                  = "EMPTYARRAY";
	private static final String ENTRY                       = "ENTRY";
	private static final String EXPERIMENTAL                = "EXPERIMENTAL";
	private static final String FEATURE                     = "FEATURE";
	private static final String FEATUREID                   = "FEATUREID";
	private static final String FEATUREIDS                  = "FEATUREIDS";
	private static final String FEATURES                    = "FEATURES";
	private static final String ID                          = "ID";
	private static final String LINE                        = "LINE";
	private static final String NAME                        = "NAME";
	private static final String NAMESPACE                   = "NAMESPACE";
	private static final String NOT                         = "NOT";
	private static final String NULL                        = "NULL";
	private static final String ONLY                        = "ONLY";
	private static final String OPERATION                   = "OPERATION";
	private static final String ORDERED                     = "ORDERED";
	private static final String ORGANIZATION                = "ORGANIZATION";
	private static final String PXF                         = "PXF";
	private static final String SCHEMA                      = "SCHEMA";
	private static final String SCOPING                     = "SCOPING";
	private static final String SCOPINGGROUP                = "SCOPINGGROUP";
	private static final String SECTION                     = "SECTION";
	private static final String SIZE                        = "SIZE";
	private static final String SPECIALIZES                 = "SPECIALIZES";
	private static final String SPECIFICATION               = "SPECIFICATION";
	private static final String SPECIFICATIONREF            = "SPECIFICATIONREF";
	private static final String USECASE                     = "USECASE";
	private static final String VERSION                     = "VERSION";
	private static final String VERSIONMATCH                = "VERSIONMATCH";

	/**
	 * Root of the parsed DOM; set only by the private constructor and read by `visitDocument`.
	 */
	private Document            mDocument;

	/**
	 * Resource name handed to `parse`; set only by the public constructor.
	 */
	private String              mFilename;

	/**
	 * Used by `read()` to wrap a freshly parsed document; this instance has no filename.
	 */
	private PXFReader(final Document doc)
	{
		mDocument = doc;
	}

	/**
	 * Stores the name only; nothing is opened or parsed until `read()` is called.
	 */
	public PXFReader(final String filename)
	{
		mFilename = filename;
	}

	
	/**
	 * Converts a `CRITERIA` attribute value. Callers reach this only when the attribute exists, so
	 * a missing attribute leaves their criterion null, while a present but empty one yields
	 * `MANDATORY`.
	 */
	private ProfileCriterion getValueOf(String str)
	{
		// Example: `CRITERIA=""` gives `MANDATORY` here, whereas leaving the attribute out gives
		// null in most visitors.
		if (str == null || str.isEmpty()) return ProfileCriterion.MANDATORY;
		// Upper-casing lets `"mandatory"` map to `MANDATORY`; a value naming no constant makes
		// `Enum.valueOf` throw `IllegalArgumentException`.
		return ProfileCriterion.valueOf(str.toUpperCase());
	}
	
	/**
	 * Boolean attribute conversion; the default applies only to null or empty text.
	 */
	private boolean getValueOf(String str, boolean defaultValue)
	{
		if (str == null || str.isEmpty()) return defaultValue;
		// `Boolean.valueOf` is true only for `"true"` in any letter case; any other non-empty
		// text, such as `"yes"`, yields false rather than the default.
		return Boolean.valueOf(str);
	}
	
	/**
	 * Status conversion. Callers in this class pass null as the default, so a missing or empty
	 * `STATUS` leaves the status null.
	 */
	private SpecificationStatus getValueOf(String str, SpecificationStatus defualtValue)
	{
		if (str == null || str.isEmpty()) return defualtValue;
		String v = str.toUpperCase();
		// The one spelling with a space is mapped by hand, since `"DRAFT STANDARD"` cannot be an
		// enum constant name; `v` is already upper-cased, so the case-insensitive compare also
		// accepts `"draft standard"`.
		if (v.equalsIgnoreCase("Draft Standard")) return SpecificationStatus.DRAFT_STANDARD;
		return SpecificationStatus.valueOf(v);
	}
	
	/**
	 * Each call reparses the resource and builds a new profile. It returns null when the root
	 * element is not `PXF`, and throws when the resource is missing, malformed, or holds values
	 * the converters reject.
	 */
	public DMTFProfile read() throws Exception
	{
		// A second instance is needed because this one holds only the filename and its `mDocument`
		// is null.
		final PXFReader reader = new PXFReader(parse(mFilename));
		return reader.visitDocument();
	}

	/**
	 * Parses an XML file read as a classpath resource
	 * @param filename name of the resource
	 * @return the parsed document
	 * @throws Exception if the file cannot be read
	 */
	static Document parse(final String filename) throws Exception
	{
		// `Class.getResourceAsStream` resolves a name without a leading slash relative to this
		// class's package, and a name with one from the classpath root.
		final DocumentBuilderFactory factory = DocumentBuilderFactory
				.newInstance();
		// Do not resolve external entities or external DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// `DocumentBuilderFactory.setFeature` throws `ParserConfigurationException` when the
		// underlying parser does not recognise a feature, and that failure propagates out of
		// `parse`.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		final DocumentBuilder builder = factory.newDocumentBuilder();
		// When the resource is not found the stream is null, and `DocumentBuilder.parse` rejects a
		// null stream with `IllegalArgumentException`.
		return builder.parse(PXFReader.class
				.getResourceAsStream(filename));
	}

	/**
	 * Entry point of the visit; the root element must be named exactly `PXF`.
	 */
	private DMTFProfile visitDocument()
	{
		// Visit Document children
		final Element elem = mDocument.getDocumentElement();
		// Any other root element name, or no root at all, yields null instead of an exception.
		if (elem == null) return null;
		if (elem.getTagName().equals(PXF)) return visitElement_PXF(elem);
		return null;
	}

	/**
	 * Builds a name/pattern pair from the `NAME` and `PATTERN` attributes of an `INCLUDE` or
	 * `EXCLUDE` element; either is null when absent.
	 */
	private NamePattern visitElement_ALISTENTRY(Element elem)
	{
		String name = null;
		String pattern = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals("PATTERN")) pattern = attr.getValue();
		}
		// The child loop, here and in several other leaf visitors, has only a default branch, so
		// only attributes shape the result.
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		return new NamePattern(name, pattern);
	}

	/**
	 * Builds an association entry from attributes plus optional description, condition, result and
	 * source filters, specification reference and feature IDs. It is reached from class elements,
	 * corresponding values, property tests and scoping groups.
	 */
	private ProfileElementAssociationEntry visitElement_ASSOCIATION(Element elem)
	{
		String name = null;
		String role = null;
		String resultRole = null;
		String resultClass = null;
		String description = null;
		// Criterion stays null unless a `CRITERIA` attribute is present; the two flags default to
		// false.
		ProfileCriterion criterion = null;
		boolean deprecated = false;
		boolean experimental = false;

		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals("ROLE")) role = attr.getValue();
			if (attr.getName().equals("RESULTROLE"))
				resultRole = attr.getValue();
			if (attr.getName().equals("RESULTCLASS"))
				resultClass = attr.getValue();
			// For an attribute such as `CRITERIA`, `getValueOf` runs only when the attribute
			// exists, so a missing `CRITERIA` keeps null and an empty one becomes `MANDATORY`.
			if (attr.getName().equals(CRITERIA)) criterion = getValueOf(attr.getValue());
			if (attr.getName().equals(DEPRECATED)) deprecated = getValueOf(attr.getValue(), false);
			if (attr.getName().equals(EXPERIMENTAL))
				experimental = getValueOf(attr.getValue(), false);
		}
		ProfileElementCondition condition = null;
		// Both filter lists start empty, so the size checks below skip them when no filter child
		// exists. When a filter child exists, the list is replaced with `[includes, excludes]`.
		ArrayList<ArrayList<NamePattern>> resultFilters = new ArrayList<ArrayList<NamePattern>>();
		ArrayList<ArrayList<NamePattern>> sourceFilters = new ArrayList<ArrayList<NamePattern>>();
		ShortSpecificationReference reference = null;
		ArrayList<ProfileFeatureID> fids = new ArrayList<ProfileFeatureID>();
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
				    Element elem2 = (Element) node;
				    
					if (elem2.getTagName().equals(DESCRIPTION))
						description = visitElement_URL(elem2);
					if (elem2.getTagName().equals("CONDITIONS"))
						condition = visitElement_CONDITIONS(elem2);
					if (elem2.getTagName().equals("RESULTFILTER"))
						resultFilters = visitElement_RESULTFILTER(elem2);
					if (elem2.getTagName().equals("SOURCEFILTER"))
						sourceFilters = visitElement_RESULTFILTER(elem2);
					if (elem2.getTagName().equals(SPECIFICATIONREF))
						reference = visitElement_SPECIFICATIONREF(elem2);
					if (elem2.getTagName().equals(FEATUREIDS))
						fids = visitElement_FEATUREIDS(elem2);
					break;
				default:
			}
		}
		// The two zero arguments are passed as fixed values; the other fields come from the
		// attributes and children collected above.
		ProfileElementAssociationEntry entry = new ProfileElementAssociationEntry
		(
		    name, 
		    role, 
		    resultRole, 
		    resultClass, 
		    0, 
		    0, 
		    criterion, 
		    deprecated, 
		    description
        );
		entry.setExperimental(experimental);
		entry.setCondition(condition);
		entry.setReference(reference);
		entry.setFeatureIDs(fids);
		// Index 0 holds include patterns and index 1 exclude patterns. Example: one `INCLUDE` and
		// two `EXCLUDE` children under `RESULTFILTER` make one `addResultIncludeProperty` call and
		// two `addResultExcludeProperty` calls.
		if (resultFilters.size() > 0)
			for (NamePattern np : resultFilters.get(0))
				entry.addResultIncludeProperty(np);
		if (resultFilters.size() > 0)
			for (NamePattern np : resultFilters.get(1))
				entry.addResultExcludeProperty(np);
		if (sourceFilters.size() > 0)
			for (NamePattern np : sourceFilters.get(0))
				entry.addSourceIncludeProperty(np);
		if (sourceFilters.size() > 0)
			for (NamePattern np : sourceFilters.get(1))
				entry.addSourceExcludeProperty(np);
		return entry;
	}

	/**
	 * Builds one corresponding-value entry from `PATTERN` and `VALUE`; the constructor takes the
	 * value first.
	 */
	private CorrespondingValueEntry visitElement_CENTRY(Element elem)
	{
		String pattern = null;
		String value = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("PATTERN")) pattern = attr.getValue();
			if (attr.getName().equals("VALUE")) value = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		return new CorrespondingValueEntry(value, pattern);
	}

	/**
	 * Builds a class entry. Operations, properties, methods, associations and the condition are
	 * attached to it while children are visited; name, class name, flags, description and
	 * reference are applied only after the loop.
	 */
	private ProfileElementClassEntry visitElement_CLASS(Element elem)
	{
		String name = null;
		String className = null;
		String description = null;
		ProfileCriterion criterion = null;
		boolean deprecated = false;
		boolean experimental = false;
		ShortSpecificationReference reference = null;
		// Created before the attributes are read so child visitors can add to it. The null name
		// given here is replaced by `setName` after the loop.
		ProfileElementClassEntry entry = new ProfileElementClassEntry(name);

		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals("CLASSNAME"))
				className = attr.getValue();
			if (attr.getName().equals(CRITERIA)) criterion = getValueOf(attr.getValue());
			if (attr.getName().equals(DEPRECATED)) deprecated = getValueOf(attr.getValue(), false);
			if (attr.getName().equals(EXPERIMENTAL))
				experimental = getValueOf(attr.getValue(), false);
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					// Each `PROPERTY`, `METHOD` and `ASSOCIATION` child adds a new entry in
					// document order, while `OPERATIONS` and `CONDITIONS` replace the previous
					// value if repeated.
					if (elem2.getTagName().equals("DESCRIPTION"))
						description = visitElement_URL(elem2);
					if (elem2.getTagName().equals("OPERATIONS"))
						entry.setOperations(visitElement_OPERATIONS(elem2));
					if (elem2.getTagName().equals("PROPERTY"))
						entry.addPropertyEntry(visitElement_PROPERTY(elem2));
					if (elem2.getTagName().equals("METHOD"))
						entry.addMethodEntry(visitElement_METHOD(elem2));
					if (elem2.getTagName().equals("CONDITIONS"))
						entry.setCondition(visitElement_CONDITIONS(elem2));
					if (elem2.getTagName().equals(ASSOCIATION))
						entry.addAssociationEntry(visitElement_ASSOCIATION(elem2));
					if (elem2.getTagName().equals(SPECIFICATIONREF))
						reference = visitElement_SPECIFICATIONREF(elem2);
					break;
				default:
			}
		}
		// Scalar fields are set last, so a repeated `DESCRIPTION` or `SPECIFICATIONREF` child
		// leaves the last one's value.
		entry.setName(name);
		entry.setClassName(className);
		entry.setCriterion(criterion);
		entry.setDeprecated(deprecated);
		entry.setExperimental(experimental);
		entry.setDescription(description);
		entry.setReference(reference);
		return entry;
	}

	/**
	 * Groups tests into alternatives: tests accumulate in `tmp` until an `OR` element closes the
	 * group. Example: `PROPERTYTEST, PROFILETEST, OR, PROPERTYTEST` yields two groups, of two
	 * tests and one test.
	 */
	private ProfileElementCondition visitElement_CONDITIONS(Element elem)
	{
		ProfileElementCondition cond = new ProfileElementCondition();
		ArrayList<ConditionTest> tmp = new ArrayList<ConditionTest>();
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals("AND"));
					// Flushes the current group even when it is empty, so an `OR` as the first
					// child, or two `OR`s in a row, adds a zero-length array.
					if (elem2.getTagName().equals("OR"))
					{
						cond.addTest(tmp.toArray(new ConditionTest[tmp
								.size()]));
						tmp.clear();
					}
					// Tests keep document order within their group.
					if (elem2.getTagName().equals("PROPERTYTEST"))
						tmp.add(visitElement_PROPERTYTEST(elem2));
					if (elem2.getTagName().equals("PROFILETEST"))
						tmp.add(visitElement_PROFILETEST(elem2));
					break;
				default:
			}
		}
		// Closes the final group; without this, tests after the last `OR` would be lost. An empty
		// trailing group is not added.
		if (tmp.size() > 0)
			cond.addTest(tmp.toArray(new ConditionTest[tmp.size()]));
		return cond;
	}

	/**
	 * Builds a corresponding-property description: its name, the `ENTRY` value patterns, optional
	 * associations and an optional reference name.
	 */
	private ProfileElementCorrespondingProperty visitElement_CORRESPONDING(
			Element elem)
	{
		String name = null;
		String reference = null;
		ArrayList<CorrespondingValueEntry> centry = new ArrayList<CorrespondingValueEntry>();
		// Stays null unless an `ASSOCIATION` child appears, unlike `centry`, which is always a
		// list; consumers can tell "none given" from "empty".
		ArrayList<ProfileElementAssociationEntry> association = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(ENTRY))
						centry.add(visitElement_CENTRY(elem2));
					if (elem2.getTagName().equals(ASSOCIATION))
					{
						if (null == association)
							association = new ArrayList<ProfileElementAssociationEntry>();
						association.add(visitElement_ASSOCIATION(elem2));
					}
					if (elem2.getTagName().equals("REFERENCE"))
						reference = visitElement_REFERENCE(elem2);
					break;
				default:
			}
		}
		return new ProfileElementCorrespondingProperty(
				name, centry, association, reference);
	}

	/**
	 * Collects `CLASS` entries and `INDICATION` filters, each added in document order.
	 */
	private ProfileElements visitElement_ELEMENTS(Element elem)
	{
		ProfileElements elements = new ProfileElements();
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals("CLASS"))
						elements.addClass(visitElement_CLASS(elem2));
					if (elem2.getTagName().equals("INDICATION"))
						elements.addIndicationFilter(visitElement_FILTER(elem2));
					break;
				default:
			}
		}
		return elements;
	}

	/**
	 * Returns the `PATTERN` attribute of an `ENTRY` element, or null when absent.
	 */
	private String visitElement_ENTRY(Element elem)
	{
		String pattern = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("PATTERN")) pattern = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		return pattern;
	}

	/**
	 * Builds one feature from its attributes and optional description and specification reference.
	 */
	private ProfileFeature visitElement_FEATURE(Element elem)
	{
		String name = null;
		String id = null;
		String description = null;
		ProfileCriterion criterion = null;
		boolean deprecated = false;
		boolean experimental = false;
		ShortSpecificationReference reference = null;

		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			// Missing `CRITERIA` leaves null; an empty one gives `MANDATORY`.
			if (attr.getName().equals(CRITERIA)) criterion = getValueOf(attr.getValue());
			if (attr.getName().equals(ID)) id = attr.getValue();
			if (attr.getName().equals(DEPRECATED))
			{
				String val = attr.getValue();
				try
				{
					// `Boolean.parseBoolean` returns true only for `"true"` in any case and false
					// for anything else, including null.
					deprecated = Boolean.parseBoolean(val);
				}
				catch (final Throwable tt)
				{
				}
			}
			if (attr.getName().equals(EXPERIMENTAL))
			{
				String val = attr.getValue();
				try
				{
					experimental = Boolean.parseBoolean(val);
				}
				catch (final Throwable tt)
				{
				}
			}
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(DESCRIPTION))
						description = visitElement_URL(elem2);
					if (elem2.getTagName().equals(SPECIFICATIONREF))
						reference = visitElement_SPECIFICATIONREF(elem2);
					break;
				default:
			}
		}
		// The constructor takes id, name, description; the remaining fields are set afterwards.
		ProfileFeature feature = new ProfileFeature(id, name, description);
		feature.setCriterion(criterion);
		feature.setDeprecated(deprecated);
		feature.setExperimental(experimental);
		feature.setReference(reference);
		return feature;
	}

	/**
	 * Pairs a feature `ID` with an optional value; a `VALUE` or `ARRAYVALUE` child sets the value,
	 * and whichever comes later wins.
	 */
	private ProfileFeatureID visitElement_FEATUREID(Element elem)
	{
		String id = null;
		ProfileElementPropertyValue value = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(ID)) id = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals("VALUE"))
						value = visitElement_VALUE(elem2);
					if (elem2.getTagName().equals("ARRAYVALUE"))
						value = visitElement_ARRAYVALUE(elem2);
					break;
				default:
			}
		}
		return new ProfileFeatureID(id, value);
	}

	/**
	 * Collects each `FEATUREID` child in document order; the result is empty when there are none.
	 */
	private ArrayList<ProfileFeatureID> visitElement_FEATUREIDS(Element elem)
	{
		ArrayList<ProfileFeatureID> fids = new ArrayList<ProfileFeatureID>();
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(FEATUREID))
						fids.add(visitElement_FEATUREID(elem2));
					break;
				default:
			}
		}
		return fids;
	}

	/**
	 * Collects each `FEATURE` child in document order.
	 */
	private ArrayList<ProfileFeature> visitElement_FEATURES(Element elem)
	{
		ArrayList<ProfileFeature> features = new ArrayList<ProfileFeature>();
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(FEATURE))
						features.add(visitElement_FEATURE(elem2));
					break;
				default:
			}
		}
		return features;
	}

	/**
	 * Builds an indication filter from the `FILTER` and `QL` attributes, criteria, deprecation and
	 * an optional description.
	 */
	private ProfileElementIndicationFilterEntry visitElement_FILTER(Element elem)
	{
		String filter = null;
		String description = null;
		String ql = null;
		ProfileCriterion criterion = null;
		boolean deprecated = false;

		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("FILTER")) filter = attr.getValue();
			if (attr.getName().equals("QL")) ql = attr.getValue();
			if (attr.getName().equals(CRITERIA)) criterion = getValueOf(attr.getValue());
			if (attr.getName().equals(DEPRECATED)) deprecated = getValueOf(attr.getValue(), false);
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(DESCRIPTION))
						description = visitElement_URL(elem2);
					break;
				default:
			}
		}
		// Criterion is null when `CRITERIA` is absent.
		return new ProfileElementIndicationFilterEntry(filter, ql, criterion,
				deprecated, description);
	}

	/**
	 * Builds a method entry from attributes and optional description, conditions and specification
	 * reference.
	 */
	private ProfileElementMethodEntry visitElement_METHOD(Element elem)
	{
		String name = null;
		String description = null;
		ProfileCriterion criterion = null;
		boolean deprecated = false;
		boolean experimental = false;
		ProfileElementCondition condition = null;
		ShortSpecificationReference reference = null;

		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals(CRITERIA)) criterion = getValueOf(attr.getValue());
			if (attr.getName().equals(DEPRECATED)) deprecated = getValueOf(attr.getValue(), false);
			if (attr.getName().equals(EXPERIMENTAL))
				experimental = getValueOf(attr.getValue(), false);
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(DESCRIPTION))
						description = visitElement_URL(elem2);
					if (elem2.getTagName().equals("CONDITIONS"))
						condition = visitElement_CONDITIONS(elem2);
					if (elem2.getTagName().equals(SPECIFICATIONREF))
						reference = visitElement_SPECIFICATIONREF(elem2);
					break;
				default:
			}
		}
		// Name, criterion, description and flags go through the constructor; reference and
		// condition are set afterwards.
		ProfileElementMethodEntry entry = new ProfileElementMethodEntry(name,criterion,description,deprecated,experimental);
		entry.setReference(reference);
		entry.setCondition(condition);
		return entry;
	}

	/**
	 * Adds one operation's criterion to the caller's shared `GenericOperationCriteria` instead of
	 * returning a value.
	 */
	private void visitElement_OPERATION(Element elem, GenericOperationCriteria rtn)
	{
		String name = null;
		// Unlike the other visitors, a missing `CRITERIA` here still yields `MANDATORY`, because
		// the default is set before the attributes are read.
		ProfileCriterion criterion = ProfileCriterion.MANDATORY;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals(CRITERIA))
				criterion = getValueOf(attr.getValue());
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		// A missing `NAME` passes a null name to `setCriteria`.
		rtn.setCriteria(name, criterion);
	}

	/**
	 * Accumulates every `OPERATION` child into one criteria object and attaches any
	 * `SPECIFICATIONREF` as its short reference.
	 */
	private GenericOperationCriteria visitElement_OPERATIONS(Element elem)
	{
		GenericOperationCriteria rtn = new GenericOperationCriteria();
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(OPERATION))
						visitElement_OPERATION(elem2, rtn);
					if (elem2.getTagName().equals(SPECIFICATIONREF))
						rtn.setShortReference(visitElement_SPECIFICATIONREF(elem2));
					break;
				default:
			}
		}
		return rtn;
	}

	/**
	 * Builds the profile. Identity attributes are read first; child elements are then visited and
	 * fed to the synopsis and list setters.
	 */
	private DMTFProfile visitElement_PROFILE(Element elem, String version,
			String organization)
	{
		String name = null;
		String profileOrganization = null;
		String profileVersion = null;
		String versionMatch = null;
		String status = null;
		String URL = null;
		String date = null;
		// -1 marks a missing `ID` attribute.
		int id = -1;

		ProfileSynopsis synopsis = null;
		ArrayList<ProfileUseCaseEntry> usecases = new ArrayList<ProfileUseCaseEntry>();
		ArrayList<ProfileSpecificationEntry> profiles = new ArrayList<ProfileSpecificationEntry>();
		ArrayList<ProfileFeature> features = new ArrayList<ProfileFeature>();
		ProfileElements elements = null;

		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(VERSION)) profileVersion = attr.getValue();
			if (attr.getName().equals(VERSIONMATCH))
				versionMatch = attr.getValue();
			if (attr.getName().equals(ORGANIZATION))
				profileOrganization = attr.getValue();
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals("DATE")) date = attr.getValue();
			// `new Integer` throws `NumberFormatException` for non-numeric text. That is caught
			// here, so `ID="x"` yields the DMTF organization's ID, while a missing `ID` stays -1.
			if (attr.getName().equals(ID))
				try
				{
					id = new Integer(attr.getValue());
				}
				catch (Throwable th)
				{
					id = OrganizationID.DMTF.getID();
				}
			if (attr.getName().equals("STATUS")) status = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					// `URL` must come before `SYNOPSIS` in the document: the synopsis receives
					// `URL` as it stands when its element is visited, so a later `URL` child is
					// read but never reaches the synopsis.
					if (elem2.getTagName().equals("URL"))
						URL = visitElement_URL(elem2);
					if (elem2.getTagName().equals("SYNOPSIS"))
						synopsis = visitElement_SYNOPSIS(elem2, profileOrganization, id, name, profileVersion,
								versionMatch, date, URL, status);
					if (elem2.getTagName().equals("REFERENCEDPROFILES"))
						profiles = visitElement_REFERENCEDPROFILES(elem2);
					if (elem2.getTagName().equals("ELEMENTS"))
						elements = visitElement_ELEMENTS(elem2);
					if (elem2.getTagName().equals(FEATURES))
						features = visitElement_FEATURES(elem2);
					if (elem2.getTagName().equals("USECASES"))
						usecases = visitElement_USECASES(elem2);
					break;
				default:
			}
		}
		// Without a `SYNOPSIS` child the profile is built with a null synopsis, and without
		// `ELEMENTS` its elements are null; the other lists default to empty.
		DMTFProfile prof = new DMTFProfile(synopsis);
		prof.setUseCases(usecases);
		prof.setProfileEntries(profiles);
		prof.setElements(elements);
		prof.setFeatures(features);
		return prof;
	}

	/**
	 * Builds a reference to another profile from organization, name, version, status, criteria and
	 * deprecation attributes.
	 */
	private ProfileSpecificationEntry visitElement_PROFILEREF(Element elem)
	{
		String specOrg = null;
		String profileName = null;
		String profileVersion = null;
		String profileSpecURL = null;
		SpecificationStatus status = null;
		ProfileCriterion criterion = null;
		boolean deprecated = false;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(ORGANIZATION))
				specOrg = attr.getValue();
			if (attr.getName().equals(NAME)) profileName = attr.getValue();
			if (attr.getName().equals(VERSION))
				profileVersion = attr.getValue();
			// Status goes through the `SpecificationStatus` converter with a null default; an
			// unknown value throws `IllegalArgumentException`.
			if (attr.getName().equals("STATUS"))
				status = getValueOf(attr.getValue(), null);
			if (attr.getName().equals(CRITERIA)) criterion = getValueOf(attr.getValue());
			if (attr.getName().equals(DEPRECATED)) deprecated = getValueOf(attr.getValue(), false);
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{

				default:
			}
		}
		return new ProfileSpecificationEntry(specOrg, profileName,
				profileVersion, profileSpecURL, status, criterion, deprecated);
	}

	/**
	 * Builds a test that names a profile by organization, name and version; the constructor takes
	 * organization first.
	 */
	private ProfileConditionTest visitElement_PROFILETEST(Element elem)
	{
		String organization = null;
		String name = null;
		String version = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals(ORGANIZATION))
				organization = attr.getValue();
			if (attr.getName().equals(VERSION)) version = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		return new ProfileConditionTest(organization, name, version);
	}

	/**
	 * Builds a property entry. If a `REFERENCE` child is present, it returns a reference-property
	 * entry carrying every collected field instead.
	 */
	private ProfileElementPropertyEntry visitElement_PROPERTY(Element elem)
	{
		ProfileElementReferencePropertyEntry entry = null;
		// All attributes and children are first recorded on this plain entry, so they are
		// available whether or not a `REFERENCE` child turns up.
		ProfileElementPropertyEntry prop = new ProfileElementPropertyEntry();

		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) prop.setName(attr.getValue());
			if (attr.getName().equals(CRITERIA))
				prop.setCriterion(getValueOf(attr.getValue()));
			if (attr.getName().equals(DEPRECATED))
				prop.setDeprecated(getValueOf(attr.getValue(), false));
			if (attr.getName().equals(EXPERIMENTAL))
				prop.setExperimental(getValueOf(attr.getValue(), false));
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(DESCRIPTION))
						prop.setDescription(visitElement_URL(elem2));
					if (elem2.getTagName().equals("CONDITIONS"))
						prop.setCondition(visitElement_CONDITIONS(elem2));
					// A repeated `REFERENCE` replaces the previous result with a new one.
					if (elem2.getTagName().equals("REFERENCE"))
						entry = visitElement_REFERENCE(elem2, entry);
					if (elem2.getTagName().equals("VALUE"))
						prop.setValue(visitElement_VALUE(elem2));
					if (elem2.getTagName().equals("ARRAYVALUE"))
						prop.setValue(visitElement_ARRAYVALUE(elem2));
					if (elem2.getTagName().equals(FEATUREIDS))
						prop.setFeatureIDs(visitElement_FEATUREIDS(elem2));
					if (elem2.getTagName().equals(SPECIFICATIONREF))
						prop.setReference(visitElement_SPECIFICATIONREF(elem2));
					break;
				default:
			}
		}
		// The copy happens after the loop, so children appearing after `REFERENCE` are still
		// carried over. Callers then get the reference subtype with class name and bounds plus the
		// common fields.
		if (null != entry)
		{
			entry.setCondition(prop.getCondition());
			entry.setCriterion(prop.getCriterion());
			entry.setDeprecated(prop.isDeprecated());
			entry.setExperimental(prop.isExperimental());
			entry.setDescription(prop.getDescription());
			entry.setName(prop.getName());
			entry.setValue(prop.getValue());
			entry.setReference(prop.getReference());
			entry.setFeatureIDs(prop.getFeatureIDs());
			return entry;
		}
		return prop;
	}

	/**
	 * Builds a property test from `NAME`, an optional `VALUE` or `ARRAYVALUE` (the later one
	 * wins), an optional `REFERENCED` element and any `ASSOCIATION` children.
	 */
	private PropertyConditionTest visitElement_PROPERTYTEST(Element elem)
	{
		String name = null;
		ProfileElementPropertyValue value = null;
		ReferencedElement ref = null;
		ArrayList<ProfileElementAssociationEntry> assc = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
			{
				final Node node = nodes.item(i);
				switch (node.getNodeType())
				{
					case Node.ELEMENT_NODE:
						final Element elem2 = (Element) node;
						if (elem2.getTagName().equals("REFERENCED"))
							ref = visitElement_REFERENCEDELMENT(elem2);
						if (elem2.getTagName().equals(ASSOCIATION))
						{
							if (null == assc)
								assc = new ArrayList<ProfileElementAssociationEntry>();
							assc.add(visitElement_ASSOCIATION(elem2));
						}
						if (elem2.getTagName().equals("VALUE"))
							value = visitElement_VALUE(elem2);
						if (elem2.getTagName().equals("ARRAYVALUE"))
							value = visitElement_ARRAYVALUE(elem2);
						break;
					default:
				}
			}
		// Associations are passed as null when none appeared, not as an empty array.
		return new PropertyConditionTest(
				name,
				value,
		        (assc != null) ? assc.toArray(new ProfileElementAssociationEntry[assc.size()]):null,
				ref);
	}

	/**
	 * Reads `VERSION` and `ORGANIZATION` from the root, then builds the profile from the first
	 * `PROFILE` child only; later `PROFILE` siblings are never visited.
	 */
	private DMTFProfile visitElement_PXF(Element elem)
	{
		String version = null;
		String organization = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(VERSION)) version = attr.getValue();
			if (attr.getName().equals(ORGANIZATION))
				organization = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:

					final Element elem2 = (Element) node;
					// Returning here stops the loop at the first match.
					if (elem2.getTagName().equals("PROFILE")) return visitElement_PROFILE(
							elem2, version, organization);
					break;
				default:
			}
		}
		// A root with no `PROFILE` child makes `read()` throw `IllegalArgumentException` with no
		// message.
		throw new IllegalArgumentException();
	}

	/**
	 * Returns the value of the attribute spelled `Name`, mixed case, or null when absent; used for
	 * the reference inside `CORRESPONDING`.
	 */
	private String visitElement_REFERENCE(Element elem)
	{
		String nodeName = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			// Matching is case-sensitive, so an upper-case `NAME` attribute would not be found
			// here.
			if (attr.getName().equals("Name")) nodeName = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		return nodeName;
	}

	/**
	 * Builds a reference-property entry holding the referenced class and optional `MIN`/`MAX`
	 * bounds.
	 */
	private ProfileElementReferencePropertyEntry visitElement_REFERENCE(
			Element elem, ProfileElementReferencePropertyEntry entry)
	{
		ProfileElementReferencePropertyEntry rtn = new ProfileElementReferencePropertyEntry();
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("CLASS")) rtn.setClasssName(attr.getValue());
			if (attr.getName().equals("MIN"))
			{
				String val = attr.getValue();
				// Empty or missing bounds are skipped, so the entry keeps whatever default it has;
				// non-numeric text throws `NumberFormatException` out of `read()`.
				if (val != null && !val.isEmpty()) rtn.setMin(new Integer(val));
			}

			if (attr.getName().equals("MAX"))
			{
				String val = attr.getValue();
				if (val != null && !val.isEmpty()) rtn.setMax(new Integer(val));
			}
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		return rtn;
	}

	/**
	 * Builds a referenced-element description from `NAME` and `ROLE`; the constructor takes role
	 * first.
	 */
	private ReferencedElement visitElement_REFERENCEDELMENT(Element elem)
	{
		String name = null;
		String role = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals("ROLE")) role = attr.getValue();
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		return new ReferencedElement(role, name);
	}

	/**
	 * Collects each `PROFILEREF` child in document order; the result is empty when none.
	 */
	private ArrayList<ProfileSpecificationEntry> visitElement_REFERENCEDPROFILES(
			Element refProfElem)
	{
		ArrayList<ProfileSpecificationEntry> profiles = new ArrayList<ProfileSpecificationEntry>();
		final NodeList nodes = refProfElem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals("PROFILEREF"))
						profiles.add(visitElement_PROFILEREF(elem2));
					break;
				default:
			}
		}
		return profiles;
	}

	// Returns a two-element list: the include patterns, then the exclude patterns
	private ArrayList<ArrayList<NamePattern>> visitElement_RESULTFILTER(
			Element filterElem)
	{
		// Both inner lists are always added, even when empty, so callers can index 0 and 1 without
		// a size check.
		ArrayList<ArrayList<NamePattern>> rtn = new ArrayList<ArrayList<NamePattern>>();
		ArrayList<NamePattern> includes = new ArrayList<NamePattern>();
		ArrayList<NamePattern> excludes = new ArrayList<NamePattern>();

		final NamedNodeMap attrs = filterElem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
		}
		final NodeList nodes = filterElem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					// A filter child may hold any mix of `INCLUDE` and `EXCLUDE` entries; each
					// keeps document order within its own list.
					if (elem2.getTagName().equals("INCLUDE"))
						includes.add(visitElement_ALISTENTRY(elem2));
					if (elem2.getTagName().equals("EXCLUDE"))
						excludes.add(visitElement_ALISTENTRY(elem2));
					break;
				default:
			}
		}
		rtn.add(includes);
		rtn.add(excludes);
		return rtn;
	}

	/**
	 * Returns the profile reference from the first `PROFILEREF` child, or null when there is none.
	 */
	private ProfileSpecificationEntry visitElement_SPECIALIZES(
			Element specElem)
	{
		final NodeList nodes = specElem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					// Returning at once means only the first `PROFILEREF` is used.
					if (elem2.getTagName().equals("PROFILEREF")) return visitElement_PROFILEREF(elem2);
					break;
				default:
			}
		}
		return null;
	}

	/**
	 * Builds a short specification reference from the `SPECIFICATION`, `LINE` and `SECTION`
	 * attributes, any of which may be null.
	 */
	private ShortSpecificationReference visitElement_SPECIFICATIONREF(Element elem) 
	{
		String specification = null;
		String line = null;
		String section = null;
		
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(SPECIFICATION)) specification = attr.getValue();
			if (attr.getName().equals(LINE)) line = attr.getValue();
			if (attr.getName().equals(SECTION)) section = attr.getValue();
		}
		
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		// The constructor takes specification, section, line, which is not the order the
		// attributes are read in.
		return new ShortSpecificationReference(specification,section,line);
	}		
	/**
	 * Builds the synopsis from identity values the profile visitor collected plus this element's
	 * own attributes and children.
	 */
	private ProfileSynopsis visitElement_SYNOPSIS(Element synopsisElem,
			String organization, int id, String name, String version, String versionMatch,
			String date, String URL, String status)
	{
		String central = null;
		String scoping = null;
		String type = null;
		// Boxed booleans hold the defaults: not abstract, and central instance required, when the
		// attribute is missing or empty.
		Boolean b_abstract = false;
		Boolean b_centralInstanceRequired = true;
		ArrayList<CIMSchemaInformation> schemas = new ArrayList<CIMSchemaInformation>();
		final NamedNodeMap attrs = synopsisElem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("CENTRAL")) central = attr.getValue();
			if (attr.getName().equals(SCOPING)) scoping = attr.getValue();
			if (attr.getName().equals("TYPE")) type = attr.getValue();
			if (attr.getName().equals("ABSTRACT"))
				b_abstract = getValueOf(attr.getValue(), b_abstract);
			// A present but empty `CENTRALINSTANCEREQUIRED` keeps the default true; any non-empty
			// text other than `"true"` sets false.
			if (attr.getName().equals(CENTRALINSTANCEREQUIRED))
				b_centralInstanceRequired = getValueOf(attr.getValue(),b_centralInstanceRequired);
		}
		ProfileSpecificationEntry specializes = null;
		ArrayList<ProfileScopingRules> scopingRules = null;
		final NodeList nodes = synopsisElem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(SCHEMA))
						schemas.add(visitElement_SYNOPSIS_SCHEMA(elem2));
					if (elem2.getTagName().equals(SPECIALIZES))
						specializes = visitElement_SPECIALIZES(elem2);
					if (elem2.getTagName().equals(SCOPING))
						scopingRules = visitElement_SYNOPSIS_SCOPING(elem2);
					break;
				default:
			}
		}
		// Status is converted here from the raw string. `TYPE` must match a `ProfileType` constant
		// exactly, because it is not upper-cased, and an unknown value throws
		// `IllegalArgumentException`. Specializes and scoping rules stay null when their elements
		// are missing.
		return new ProfileSynopsis(
				organization,
				id, 
				name, 
				version,
				versionMatch,
				date, 
				URL, 
				getValueOf(status,null),
				(type != null) ? ProfileType.valueOf(type) : null, 
				central, 
				scoping,
				schemas, 
				b_abstract, 
				b_centralInstanceRequired, 
				specializes, 
				scopingRules);
	}

	/**
	 * Builds schema information from the `NAME`, `VERSION` and `NAMESPACE` attributes.
	 */
	private CIMSchemaInformation visitElement_SYNOPSIS_SCHEMA(Element synopsisSchema)
	{
		String name = null;
		String version = null;
		String namespace = null;
		final NamedNodeMap attrs = synopsisSchema.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals(VERSION)) version = attr.getValue();
			if (attr.getName().equals(NAMESPACE)) namespace = attr.getValue();
		}
		final NodeList nodes = synopsisSchema.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				default:
			}
		}
		return new CIMSchemaInformation(name, version, namespace);
	}

	/**
	 * Turns each `SCOPINGGROUP` child into one rule set, in document order.
	 */
	private ArrayList<ProfileScopingRules> visitElement_SYNOPSIS_SCOPING(Element synopsisScoping)
	{
		ArrayList<ProfileScopingRules> list = new ArrayList<ProfileScopingRules>();
		final NodeList nodes = synopsisScoping.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(SCOPINGGROUP))
						list.add(visitElement_SYNOPSIS_SCOPINGGROUP(elem2));
					break;
				default:
			}
		}
		return list;
	}

	/**
	 * Adds each `ASSOCIATION` child of the group to a new rule set.
	 */
	private ProfileScopingRules visitElement_SYNOPSIS_SCOPINGGROUP(Element scopingGroup)
	{
		ProfileScopingRules entry = new ProfileScopingRules();
		final NodeList nodes = scopingGroup.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(ASSOCIATION))
						entry.addEntry(visitElement_ASSOCIATION(elem2));
					break;
				default:
			}
		}
		return entry;
	}

	/**
	 * Collects an element's direct text; also used for `DESCRIPTION`. Nested elements' text is not
	 * included.
	 */
	private String visitElement_URL(Element node)
	{
		String rtn = null;
		final NodeList nodes = node.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node2 = nodes.item(i);

			switch (node2.getNodeType())
			{
				case Node.TEXT_NODE:
				case Node.CDATA_SECTION_NODE:
					// Text and CDATA pieces are joined in order. Example: text `"ab"` then CDATA
					// `"cd"` gives `"abcd"`; whitespace around them is kept as-is.
					rtn = (rtn == null ? "" : rtn) + ((Text) node2).getData();
					break;
				default:
			}
		}
		// Null when the element has no text or CDATA child, so callers can tell an empty element
		// from one with blank text.
		return rtn;
	}

	/**
	 * Builds a use case from attributes plus an optional description, specification reference and
	 * feature IDs.
	 */
	private ProfileUseCaseEntry visitElement_USECASE(Element elem)
	{
		boolean deprecated = false;
		boolean experimental = false;
		String name = null;
		String description = null;
		String id = null;
		ProfileCriterion criterion = null;
		ShortSpecificationReference reference = null;

		final NamedNodeMap attrs = elem.getAttributes();
		ArrayList<ProfileFeatureID> fids = new ArrayList<ProfileFeatureID>();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NAME)) name = attr.getValue();
			if (attr.getName().equals(CRITERIA)) criterion = getValueOf(attr.getValue());
			if (attr.getName().equals(ID)) id = attr.getValue();
			if (attr.getName().equals(DEPRECATED))
			{
				String val = attr.getValue();
				try
				{
					deprecated = Boolean.parseBoolean(val);
				}
				catch (final Throwable tt)
				{
				}
			}
			if (attr.getName().equals(EXPERIMENTAL))
			{
				String val = attr.getValue();
				try
				{
					experimental = Boolean.parseBoolean(val);
				}
				catch (final Throwable tt)
				{
				}
			}
			
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();

		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(DESCRIPTION))
						description = visitElement_URL(elem2);
					if (elem2.getTagName().equals(SPECIFICATIONREF))
						reference = visitElement_SPECIFICATIONREF(elem2);
					if (elem2.getTagName().equals(FEATUREIDS))
						fids = visitElement_FEATUREIDS(elem2);
					break;
				default:
			}
		}
		// The constructor takes name, description, criterion, id; the flags, reference and feature
		// IDs are set afterwards.
		ProfileUseCaseEntry entry = new ProfileUseCaseEntry(name, description,
				criterion, id);
		entry.setReference(reference);
		entry.setDeprecated(deprecated);
		entry.setExperimental(experimental);
		entry.setFeatureIDs(fids);
		return entry;
	}

	/**
	 * Collects each `USECASE` child in document order.
	 */
	private ArrayList<ProfileUseCaseEntry> visitElement_USECASES(Element elem)
	{
		ArrayList<ProfileUseCaseEntry> usecases = new ArrayList<ProfileUseCaseEntry>();
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(USECASE))
						usecases.add(visitElement_USECASE(elem2));
					break;
				default:
			}
		}
		return usecases;
	}

	/**
	 * Builds a scalar value from the `NULL` attribute, `ENTRY` patterns and an optional
	 * `CORRESPONDING` child.
	 */
	private ProfileElementPropertyValue visitElement_VALUE(Element elem)
	{
		// No attribute sets `size` here, so a scalar value always carries a null size.
		Integer size = null;
		boolean isNull = false;
		ArrayList<String> entries = null;
		ProfileElementCorrespondingProperty corProp = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals(NULL)) isNull = getValueOf(attr.getValue(), false);
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(CORRESPONDING))
						corProp = visitElement_CORRESPONDING(elem2);
					if (elem2.getTagName().equals(ENTRY))
					{
						if (null == entries) entries = new ArrayList<String>();
						entries.add(visitElement_ENTRY(elem2));
					}
					// `continue` here moves to the next child, which has the same effect as the
					// `break` after it.
					if (elem2.getTagName().equals(DESCRIPTION)) continue;
					break;
				default:
			}
		}
		// Differs from the array visitor only in passing false for the fourth argument and for the
		// five array flags; `entries` is null when there is no `ENTRY` child.
		return new ProfileElementPropertyValue(entries, size, isNull, false,
				false, false, false, false, false, corProp);

	}

	/**
	 * Builds an array value; besides entries and a corresponding property it reads size and five
	 * boolean qualifiers from attributes.
	 */
	private ProfileElementPropertyValue visitElement_ARRAYVALUE(Element elem)
	{
		Integer size = null;
		boolean isNull = false;
		boolean emptyArray = false;
		boolean only = false;
		boolean ordered = false;
		boolean every = false;
		boolean not = false;
		ArrayList<String> entries = null;
		ProfileElementCorrespondingProperty corProp = null;
		final NamedNodeMap attrs = elem.getAttributes();
		final int attrCnt = attrs.getLength();
		for (int i = 0; i < attrCnt; i++)
		{
			final Attr attr = (Attr) attrs.item(i);
			// Unlike `MIN`/`MAX`, an empty or non-numeric `SIZE` is not skipped and throws
			// `NumberFormatException` out of `read()`.
			if (attr.getName().equals(SIZE)) size = new Integer(attr.getValue());
			if (attr.getName().equals(NULL)) isNull = getValueOf(attr.getValue(), false);
			if (attr.getName().equals(EMPTYARRAY)) emptyArray = getValueOf(attr.getValue(), false);
			if (attr.getName().equals(ONLY)) only = getValueOf(attr.getValue(), false);
			if (attr.getName().equals(ORDERED)) ordered = getValueOf(attr.getValue(), false);
			if (attr.getName().equals(EVERY)) every = getValueOf(attr.getValue(), false);
			if (attr.getName().equals(NOT)) not = getValueOf(attr.getValue(), false);
		}
		final NodeList nodes = elem.getChildNodes();
		final int nodeCnt = nodes.getLength();
		for (int i = 0; i < nodeCnt; i++)
		{
			final Node node = nodes.item(i);
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					final Element elem2 = (Element) node;
					if (elem2.getTagName().equals(CORRESPONDING))
						corProp = visitElement_CORRESPONDING(elem2);
					if (elem2.getTagName().equals(ENTRY))
					{
						if (null == entries) entries = new ArrayList<String>();
						entries.add(visitElement_ENTRY(elem2));
					}
					if (elem2.getTagName().equals(DESCRIPTION)) continue;
					break;
				default:
			}
		}
		// Passes true as the fourth argument, where the scalar visitor passes false, along with
		// every flag read above.
		return new ProfileElementPropertyValue(entries, size, isNull, true,
				emptyArray, only, ordered, every, not, corProp);
	}
}
