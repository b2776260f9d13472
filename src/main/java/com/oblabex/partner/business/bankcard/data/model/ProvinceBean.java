/*
 * Province picker item labelled by its public name field, with a code alongside it.
 */
package com.oblabex.partner.business.bankcard.data.model;

import com.oblabex.partner.business.bankcard.view.widget.multilepicker.PickerItem;

import java.io.Serializable;

public class ProvinceBean extends PickerItem implements Serializable {
    public String code;
    public String name;
    @Override
    public String getName() {
        return name;
    }
}
