package com.ws.dmtf.profile;

import java.io.Serializable;

/**
 * Marker interface for condition tests.
 */
public interface ConditionTest extends Serializable
{
}
