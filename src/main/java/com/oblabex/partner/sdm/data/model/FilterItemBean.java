/*
 * Serializable name and integer value pair; the package-private fields have getters but no
 * setters.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class FilterItemBean implements Serializable {

    String name;
    int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
