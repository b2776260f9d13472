/*
 * Enumerates route parameter kinds: primitives, String, Parcelable, Context and plain objects.
 */
package com.oblabex.route.enums;

/**
 * 参数类型
 */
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
    OBJECT,
    }
