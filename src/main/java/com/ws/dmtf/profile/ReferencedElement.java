/*
 * Pairs a role name with a result class name, both stored as given and read back unchanged;
 * nothing here checks or compares them.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;

public class ReferencedElement implements Serializable {
	private String mRole;
	private String mResultClass;
	
	
	public ReferencedElement(String role, String resultClass){
		this.mRole = role;
		this.mResultClass = resultClass;
	}
	
	public String getRole(){
		return this.mRole;
	}
	
	public String getResultClass(){
		return this.mResultClass;
	}
}
