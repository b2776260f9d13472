/*
 * Lists twelve parameter kinds, from the Java primitives through strings and parcelables to
 * contexts and plain objects.
 */
package com.garmetor.router.enums;

public enum ParamType {
    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,
    STRING,
    PARCELABLE,
    CONTEXT,
    OBJECT
}
