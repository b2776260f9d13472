/*
 * Serializable business type option with a display name and a checked flag.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class SelectTypeData implements Serializable {
    public boolean isChecked;
    public String bizTypeName;
}
