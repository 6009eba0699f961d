/*
 * Common base type for the condition kinds. It holds no state, and because its constructor is
 * package-private, it can only be subclassed within this package.
 */
package com.ws.dmtf.profile;

abstract class SNIACondition{
	SNIACondition(){		
	}
}
