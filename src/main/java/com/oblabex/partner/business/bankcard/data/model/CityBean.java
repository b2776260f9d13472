/*
 * City picker item labelled by cityName. The code and name have getters only, with no setter or
 * constructor in this class.
 */
package com.oblabex.partner.business.bankcard.data.model;

import com.oblabex.partner.business.bankcard.view.widget.multilepicker.PickerItem;

import java.io.Serializable;

public class CityBean extends PickerItem implements Serializable {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String getName() {
        return cityName;
    }
}
