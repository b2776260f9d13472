/*
 * Serializable organization entry for pickers with nullable orgId and dataScope; getName and
 * toString both return orgName, or null if it is unset.
 */
package com.oblabex.partner.base.model;

import com.garmetor.pratner.weight.listpicker.PickerItem;

import java.io.Serializable;

public class UserOrg extends PickerItem implements Serializable {
    public Integer orgId;
    public String orgName;
    public Integer dataScope;

    @Override
    public String getName() {
        return orgName;
    }

    @Override
    public String toString() {
        return orgName;
    }
}
