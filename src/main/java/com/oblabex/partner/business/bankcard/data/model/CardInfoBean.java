/*
 * Wraps the province list used by the picker, where each entry is a ProvinceBean.
 */
package com.oblabex.partner.business.bankcard.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CardInfoBean implements Serializable {
    public ArrayList<ProvinceBean> provinceList;
}
