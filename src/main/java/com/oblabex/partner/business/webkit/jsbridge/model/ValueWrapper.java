/*
 * Wraps a single string in an object with a public value field, set by the constructor.
 */
package com.oblabex.partner.business.webkit.jsbridge.model;

public class ValueWrapper {

    public String value;

    public ValueWrapper(String value) {
        this.value = value;
    }
}
