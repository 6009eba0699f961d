/*
 * Holds a short specification reference as three strings, a name, a section and a line, fixed at
 * construction; none of them is checked, so any may be null.
 */
package com.ws.dmtf.profile;

import java.io.Serializable;

public class ShortSpecificationReference implements Serializable {
	private final String mName;
	private final String mSection;
	private final String mLine;
	
	public ShortSpecificationReference(String name, String section, String line){
		this.mName = name;
		this.mSection = section;
		this.mLine = line;
	}
	
	public String getName(){
		return this.mName;
	}
	public String getSection(){
		return this.mSection;
	}
	public String getLine(){
		return this.mLine;
	}
}
