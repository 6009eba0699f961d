/*
 * Distinguishes the two kinds of profile, Autonomous and Component.
 */
package com.ws.dmtf.profile;

public enum ProfileType {
	Autonomous,Component
}
