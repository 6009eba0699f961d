package com.ws.dmtf;

/**
 * Base Data Types supported by the DataType Interface
 */
public enum DataType
{
   /**
    * Declaration order fixes ordinal() and values() order, so append new constants at the end.
    */
   UINT8,
   SINT8,
   UINT16,
   SINT16,
   UINT32,
   SINT32,
   UINT64,
   SINT64,
   STRING,
   BOOLEAN,
   REAL32,
   REAL64,
   DATETIME,
   REFERENCE,
   CHAR16
}
