/*
 * Serializes a DMTFProfile into a PXF XML file by sending SAX events to a JAXP identity
 * TransformerHandler, which writes indented UTF-8 text to the file. writePXF walks the profile
 * top-down: a synopsis with its schema, referenced profiles, use cases, then the ELEMENTS section
 * with each class's operations, condition, properties (with value and reference details) and
 * methods, followed by indication filters. Each element is ended in the reverse order it was
 * started, so the output stays well-formed. A single AttributesImpl is cleared and refilled for
 * each element, and the helpers addCondition and writeDescription emit the nested CONDITIONS and
 * DESCRIPTION elements.
 */
package com.ws.dmtf.profile;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Class to write a profile to a PXF XML file
 * 
 */
public class PXFWriter {

	public PXFWriter(String filename, DMTFProfile profile) throws IOException {
		if (filename == null) {
			throw new IllegalArgumentException("PXF Filename can not be null!");
		}
		// Writing happens immediately in the constructor. The writer keeps no state, so writePXF
		// can also be called again on the same instance for other files.
		this.writePXF(filename, profile);
	}

	public void writePXF(String pxfFilename, DMTFProfile profile) throws IOException {
		// FileOutputStream creates or truncates the file. Try-with-resources closes it even when
		// serialization fails part-way, which can leave a partial file behind.
		try (OutputStream os = new FileOutputStream(pxfFilename)) {
			Result result = new StreamResult(os);
			// The default factory is cast to SAXTransformerFactory so that it can hand out a
			// TransformerHandler. That handler turns startElement and endElement calls into
			// serialized XML.
			SAXTransformerFactory tf = (SAXTransformerFactory) TransformerFactory
					.newInstance();
			// SAX2.0 ContentHandler.
			TransformerHandler handler = tf.newTransformerHandler();
			// Output properties and the result must be set before startDocument, because the
			// handler starts writing as soon as the first events arrive.
			Transformer serializer = handler.getTransformer();
			serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			handler.setResult(result);

			handler.startDocument();
			AttributesImpl atts = new AttributesImpl();

			atts.addAttribute("", "", "VERSION", "CDATA", "0.0.1");
			atts.addAttribute("", "", "ORGANIZATION", "CDATA", "WS");

			handler.startElement("", "", "PXF", atts);
			// The shared attribute set is cleared before each reuse, so attributes of the previous
			// element never carry over into the next one.
			atts.clear();

			atts.addAttribute("", "", "ORGANIZATION", "CDATA", profile
					.getOrganization());
			atts.addAttribute("", "", "NAME", "CDATA", profile.getName());
			atts.addAttribute("", "", "VERSION", "CDATA", profile.getVersion());

			ProfileSynopsis synopsis = profile.getProfileSynopsis();

			// A null synopsis status leaves STATUS out entirely, whereas a referenced profile with
			// no status gets an empty STATUS attribute.
			if (synopsis.getStatus() != null)
				atts.addAttribute("", "", "STATUS", "CDATA", synopsis
						.getStatus().toString());
			handler.startElement("", "", "PROFILE", atts);
			atts.clear();

			atts.addAttribute("", "", "CENTRAL", "CDATA", synopsis
					.getCentralClass());
			atts.addAttribute("", "", "SCOPING", "CDATA", synopsis
					.getScopingClass());
			atts.addAttribute("", "", "TYPE", "CDATA", synopsis.getType()
					.toString());
			atts.addAttribute("", "", "ABSTRACT", "CDATA", Boolean
					.toString(synopsis.isAbstract()));

			handler.startElement("", "", "SYNOPSIS", atts);
			atts.clear();

			atts.addAttribute("", "", "NAME", "CDATA", synopsis.getSchemaName());
			atts.addAttribute("", "", "VERSION", "CDATA", synopsis.getSchemaVersion());

			handler.startElement("", "", "SCHEMA", atts);
			handler.endElement("", "", "SCHEMA");
			
			handler.endElement("", "", "SYNOPSIS");

			// REFERENCEDPROFILES is always written, and it is simply empty when the profile lists
			// no referenced profiles.
			handler.startElement("", "", "REFERENCEDPROFILES", null); // Referenced
																		// Profiles
			for (ProfileSpecificationEntry entry : profile.getProfiles()) {
				atts.clear();
				atts.addAttribute("", "", "ORGANIZATION", "CDATA", entry
						.getOrganization());
				atts.addAttribute("", "", "NAME", "CDATA", entry.getName());
				atts.addAttribute("", "", "VERSION", "CDATA", entry
						.getVersion());
				// The attribute is always present, and a null status is written as an empty
				// string.
				atts.addAttribute("", "", "STATUS", "CDATA",
						(entry.getStatus() != null) ? entry.getStatus()
								.toString() : "");
				// A referenced profile with no criterion defaults to OPTIONAL. A use case without
				// one defaults to MANDATORY instead.
				if (entry.getCriterion() != null) {
					atts.addAttribute("", "", "CRITERIA", "CDATA", entry.getCriterion().toString());
				}
				else {
					atts.addAttribute("", "", "CRITERIA", "CDATA", ProfileCriterion.OPTIONAL.toString());
				}
				
				handler.startElement("", "", "PROFILEREF", atts);
				handler.endElement("", "", "PROFILEREF");
			}
			handler.endElement("", "", "REFERENCEDPROFILES");
			
			handler.startElement("", "", "USECASES", null);
			
			for (ProfileUseCaseEntry entry : profile.getUseCases()) {
				atts.clear();
				atts.addAttribute("", "", "NAME", "CDATA", entry.getName());
				atts.addAttribute("", "", "CRITERIA", "CDATA", (entry.getCriterion() == null) ?
						ProfileCriterion.MANDATORY.toString() :
							entry.getCriterion().toString());
				handler.startElement("", "", "USECASE", atts);
				// DESCRIPTION is nested inside USECASE, so it has to be written before the USECASE
				// end tag.
				if (entry.getDescription() != null) {
					writeDescription(handler, entry.getDescription());
				}
				handler.endElement("", "", "USECASE");
			}
			handler.endElement("", "", "USECASES");
			
			handler.startElement("", "", "ELEMENTS", null); // CIM_ELEMENTS

			ProfileElements elements = profile.getElements();

			for (ProfileElementClassEntry classEntry : elements.getClasses()) {
				atts.clear();
				atts.addAttribute("", "", "NAME", "CDATA", classEntry.getName());

				atts.addAttribute("", "", "CLASSNAME", "CDATA", classEntry
						.getClassName());
				atts.addAttribute("", "", "CRITERIA", "CDATA", classEntry
						.getCriterion().toString());
				atts.addAttribute("", "", "DEPRECATED", "CDATA", Boolean
						.toString(classEntry.isDeprecated()));

				handler.startElement("", "", "CLASS", atts);
				// writeDescription returns without output for a null description, so no empty
				// DESCRIPTION element appears.
				writeDescription(handler, classEntry.getDescription());

				// Operation criteria
				if (classEntry.getOprationRequirements() != null) {
					GenericOperationCriteria entry = classEntry
							.getOprationRequirements();
					handler.startElement("", "", "OPERATIONS", null);
					// Operations are written in the order the enumeration returns them. Keys whose
					// criterion is null are skipped, but the OPERATIONS wrapper is still written
					// even if every key is skipped.
					Enumeration<String> operationKeys = entry.getKeys();
					while (operationKeys.hasMoreElements()) {
						atts.clear();
						String operationName = operationKeys
								.nextElement();
						ProfileCriterion criterion = entry
								.getCriteria(operationName);
						if (criterion != null) {
							atts.addAttribute("", "", "NAME", "CDATA",
									operationName);
							atts.addAttribute("", "", "CRITERIA", "CDATA", criterion
									.toString());
							handler.startElement("", "", "OPERATION", atts);
							handler.endElement("", "", "OPERATION");
						}
					}
					handler.endElement("", "", "OPERATIONS");
				}

				// Class Condition
				if (classEntry.isConditional()) {
					// The condition is written only when the entry reports itself as conditional,
					// and it comes after OPERATIONS and before the properties.
					ProfileElementCondition conditions = classEntry
							.getCondition();
					addCondition(handler, conditions);
				}

				for (ProfileElementPropertyEntry propEntry : classEntry.getProperties()) {

					atts.clear();
					atts.addAttribute("", "", "NAME", "CDATA", propEntry
							.getName());
					atts.addAttribute("", "", "CRITERIA", "CDATA", propEntry
							.getCriterion().toString());
					atts.addAttribute("", "", "DEPRECATED", "CDATA", Boolean
							.toString(propEntry.isDeprecated()));

					handler.startElement("", "", "PROPERTY", atts);

					writeDescription(handler, propEntry.getDescription());

					// Condition check
					if (propEntry.isConditional()) {
						ProfileElementCondition conditions = propEntry
								.getCondition();
						addCondition(handler, conditions);
					}

					// VALUE is optional. Inside it, SIZE is added only when a size is set, while
					// NULL is always written as "true" or "false".
					ProfileElementPropertyValue value = propEntry.getValue();
					if (value != null) {
						atts.clear();
						if (null != value.getSize()) {
							atts.addAttribute("", "", "SIZE", "CDATA", value
									.getSize().toString());
						}
						atts.addAttribute("", "", "NULL", "CDATA", Boolean
								.toString(value.isNULLValid()));
						handler.startElement("", "", "VALUE", atts);
						// Each allowed value becomes an empty ENTRY element carrying PATTERN. A
						// null value list gives no entries at all.
						if (value.getValues() != null) for (String patternValue : value.getValues()) {
							atts.clear();
							atts.addAttribute("", "", "PATTERN", "CDATA",
									patternValue);
							handler.startElement("", "", "ENTRY", atts);
							handler.endElement("", "", "ENTRY");
						}

						// CORRESPONDING is nested inside VALUE and lists value/pattern pairs as
						// ENTRY elements, in list order.
						if (value.isCorresponding()) {
							ProfileElementCorrespondingProperty corrProp = value
									.getCorrespondingProperty();
							atts.clear();
							atts
									.addAttribute("", "", "NAME", "CDATA",
											corrProp.getName());
							if (corrProp.getClassName() != null) {
								// the class name is not written
							}

							handler.startElement("", "", "CORRESPONDING", atts);

							ArrayList<CorrespondingValueEntry> values = corrProp.getEntryList();
							Iterator<CorrespondingValueEntry> corrIterator = values.iterator();
							while (corrIterator.hasNext()) {
								CorrespondingValueEntry corrEntry = corrIterator
										.next();
								atts.clear();
								atts.addAttribute("", "", "VALUE", "CDATA",
										corrEntry.getValue());
								atts.addAttribute("", "", "PATTERN", "CDATA",
										corrEntry.getPattern());
								handler.startElement("", "", "ENTRY", atts);
								handler.endElement("", "", "ENTRY");
							}
							handler.endElement("", "", "CORRESPONDING");
						}
						handler.endElement("", "", "VALUE");
					}

					// Reference properties also get a REFERENCE element after their VALUE. The
					// cast is safe because of the instanceof check.
					if (propEntry instanceof ProfileElementReferencePropertyEntry) { // Reference
																						// Property
						ProfileElementReferencePropertyEntry refEntry = (ProfileElementReferencePropertyEntry) propEntry;
						atts.clear();
						atts.addAttribute("", "", "CLASS", "CDATA",
								refEntry.getClassName());

						Integer ref_min = refEntry.getMin();
						Integer ref_max = refEntry.getMax();

						// A missing minimum is written as 0 and a missing maximum as an empty
						// string. For example, min null and max 3 produce MIN="0" MAX="3".
						if (ref_min == null) {
							ref_min = new Integer(0);
						}
						atts.addAttribute("", "", "MIN", "CDATA", String
								.valueOf(ref_min));
						if (ref_max != null) {
							atts
									.addAttribute("", "", "MAX", "CDATA",
											String.valueOf(ref_max));
						} else {
							atts.addAttribute("", "", "MAX", "CDATA", "");
						}

						handler.startElement("", "", "REFERENCE", atts);
						handler.endElement("", "", "REFERENCE");
					}

					handler.endElement("", "", "PROPERTY");
				}

				for (ProfileElementMethodEntry methodEntry : classEntry.getMethods()) {

					atts.clear();
					atts
							.addAttribute("", "", "NAME", "CDATA", methodEntry
									.getName());
					atts.addAttribute("", "", "CRITERIA", "CDATA",
							methodEntry.getCriterion().toString());
					atts.addAttribute("", "", "DEPRECATED", "CDATA", Boolean
							.toString(methodEntry.isDeprecated()));

					handler.startElement("", "", "METHOD", atts);

					writeDescription(handler, methodEntry.getDescription());

					handler.endElement("", "", "METHOD");
				}
				handler.endElement("", "", "CLASS");
			}

			// Indication filters follow all classes inside ELEMENTS, each as INDICATION with
			// FILTER, QL, CRITERIA and DEPRECATED.
			for (ProfileElementIndicationFilterEntry filterEntry : elements.getIndicationFilters()) {
				atts.clear();

				atts.addAttribute("", "", "FILTER", "CDATA", filterEntry
						.getFilter());
				atts.addAttribute("", "", "QL", "CDATA", filterEntry
						.getQueryLanguage());
				atts.addAttribute("", "", "CRITERIA", "CDATA", filterEntry
						.getCriterion().toString());
				atts.addAttribute("", "", "DEPRECATED", "CDATA", Boolean
						.toString(filterEntry.isDeprecated()));

				handler.startElement("", "", "INDICATION", atts);

				writeDescription(handler, filterEntry.getDescription());

				handler.endElement("", "", "INDICATION");
			}

			// The open elements ELEMENTS, PROFILE and PXF close in reverse order, and endDocument
			// completes the output before the stream is closed.
			handler.endElement("", "", "ELEMENTS");
			handler.endElement("", "", "PROFILE");
			handler.endElement("", "", "PXF");
			handler.endDocument();
		} catch (TransformerConfigurationException e) {
			// Configuration and SAX failures are wrapped in IOException, so callers deal with only
			// one checked exception type.
			throw new IOException(e);
		} catch (SAXException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Writes the OR-of-ANDs condition as a flat sequence rather than as nested elements. Empty OR
	 * elements separate the groups, and empty AND elements separate tests within a group. For
	 * example, groups [[P1, T1], [P2]] give PROFILETEST, AND, PROPERTYTEST, OR, PROFILETEST inside
	 * CONDITIONS. A test that is neither a profile test nor a property test writes nothing,
	 * although a preceding AND separator is still emitted.
	 */
	private void addCondition(TransformerHandler handler,
			ProfileElementCondition conditions) throws SAXException {
		AttributesImpl atts = new AttributesImpl();
		int count = 0;
		handler.startElement("", "", "CONDITIONS", null);
		for (ConditionTest[] andTests : conditions.getCondition()) {
			// The count check puts OR only between groups, never before the first group or after
			// the last.
			if (count != 0) {
				// This is already a second outer loop and $this is
				// not the first condition
				handler.startElement("", "", "OR", null);
				handler.endElement("", "", "OR");
			}
			count++;
			int innercount = 0;
			for (int i = 0; i < andTests.length; i++) {
				if (innercount > 0) {
					// This is already a second inner loop and $this is not the
					// first condition
					handler.startElement("", "", "AND", null);
					handler.endElement("", "", "AND");
				}
				innercount++;

				ConditionTest conditionTest = andTests[i];

				if (conditionTest instanceof ProfileConditionTest) { // Profile
																		// Reference
																		// Test
					ProfileConditionTest pct = (ProfileConditionTest) conditionTest;

					// A profile test is written by the organization, name and version of its
					// referenced specification.
					SpecificationReference ps = pct.getSpecificationReference();
					atts.clear();
					atts.addAttribute("", "", "ORGANIZATION", "CDATA", ps
							.getOrganization());
					atts.addAttribute("", "", "NAME", "CDATA", ps.getName());
					atts.addAttribute("", "", "VERSION", "CDATA", ps
							.getVersion());
					handler.startElement("", "", "PROFILETEST", atts);
					handler.endElement("", "", "PROFILETEST");
				}

				if (conditionTest instanceof PropertyConditionTest) { // Property
																		// Test
					PropertyConditionTest pct = (PropertyConditionTest) conditionTest;
					atts.clear();
					// A property test records only the property name.
					atts.addAttribute("", "", "NAME", "CDATA", pct
							.getPropertyName());
					handler.startElement("", "", "PROPERTYTEST", atts);
					handler.endElement("", "", "PROPERTYTEST");
				}
			}
		}
		handler.endElement("", "", "CONDITIONS");
	}

	/**
	 * Writes the text through characters(), so the serializer escapes any markup characters in the
	 * description.
	 */
	private void writeDescription(TransformerHandler handler, String desc)
			throws SAXException {
		if (desc == null) {
			return;
		}
		handler.startElement("", "", "DESCRIPTION", null);
		handler.characters(desc.toCharArray(), 0, desc.length());
		handler.endElement("", "", "DESCRIPTION");
	}
}
