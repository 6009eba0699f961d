package com.ws.dmtf.profile;

/**
 * Marker interface for condition tests.
 */
public interface ConditionTest
{
}
