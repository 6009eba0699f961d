package com.ws.dmtf.profile;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class has a built-in list of standard operations and the criteria
 * that apply to each of them.
 */
public class GenericOperationCriteria implements Serializable
{
	public static final String OPERATION_GETINSTANCE = "GetInstance";
	public static final String OPERATION_DELETEINSTANCE = "DeleteInstance";
	public static final String OPERATION_CREATEINSTANCE = "CreateInstance";
	public static final String OPERATION_MODIFYINSTANCE = "ModifyInstance";
	public static final String OPERATION_ENUMERATEINSTANCES = "EnumerateInstances";
	public static final String OPERATION_ENUMERATEINSTANCENAMES = "EnumerateInstanceNames";
	public static final String OPERATION_ASSOCIATORINSTANCENAMES = "AssociatorInstanceNames";
	public static final String OPERATION_ASSOCIATORINSTANCES = "AssociatorInstances";
	public static final String OPERATION_REFERENCEINSTANCENAMES = "ReferenceInstanceNames";
	public static final String OPERATION_REFERENCEINSTANCES = "ReferenceInstances";
	public static final String OPERATION_EXECQUERY = "ExecQuery";
	
	/**
	 * Hashtable rejects null keys and values. A null operation or criterion therefore throws
	 * NullPointerException in setCriteria, and a null operation does so in getCriteria.
	 */
	private final Hashtable<String, ProfileCriterion> table = new Hashtable<String, ProfileCriterion>();
	private ShortSpecificationReference mReference;
	
	/**
	 * To retrieve a criteria for a specific operation
	 * @param operation Representing the operation
	 * @return Criteria for the operation
	 */
	public ProfileCriterion getCriteria(String operation)
	{
		// Returns null for an operation that has no entry.
		return table.get(operation);
	}
	
	/**
	 * To retrieve the keys for the different operations
	 * @return Hash keys used for the hash table.
	 */
	public Enumeration<String> getKeys()
	{
		// Hashtable gives no defined key order.
		return table.keys();
	}
	
	/**
	 * Gets the relationship between the criteria and the specification. 
	 * @return the short specification reference
	 */
	public ShortSpecificationReference getReference()
	{
		return mReference;
	}
	
	/**
	 * To set the different criteria for the operations
	 * @param operation Name of the operation
	 * @param criteria Criteria for the operation
	 */
	public void setCriteria(String operation, ProfileCriterion criteria)
	{
		// An existing criterion for the same operation is replaced.
		table.put(operation, criteria);
	}

	/**
	 * To set criteria for specific operations to the most common default
	 */
	public void setDefault()
	{ 
		// Clearing first means earlier settings do not survive. The result is exactly seven
		// operations, all MANDATORY. DeleteInstance, CreateInstance, ModifyInstance and ExecQuery
		// then have no entry, so getCriteria returns null for them.
		table.clear();
		table.put(OPERATION_GETINSTANCE, ProfileCriterion.MANDATORY);
		table.put(OPERATION_ASSOCIATORINSTANCES, ProfileCriterion.MANDATORY);
		table.put(OPERATION_ASSOCIATORINSTANCENAMES, ProfileCriterion.MANDATORY);
		table.put(OPERATION_REFERENCEINSTANCENAMES, ProfileCriterion.MANDATORY);
		table.put(OPERATION_REFERENCEINSTANCES, ProfileCriterion.MANDATORY);
		table.put(OPERATION_ENUMERATEINSTANCENAMES, ProfileCriterion.MANDATORY);
		table.put(OPERATION_ENUMERATEINSTANCES, ProfileCriterion.MANDATORY);
	}
	
	/**
	 * Sets the relationship between the criteria and the specification. 
	 * @param reference the short specification reference
	 */
	public void setShortReference( ShortSpecificationReference reference)
	{
		mReference = reference;
	}
}
