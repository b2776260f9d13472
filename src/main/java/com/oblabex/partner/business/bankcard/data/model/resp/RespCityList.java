/*
 * Serializable response wrapping a concrete ArrayList of CityBean entries, null until assigned.
 */
package com.oblabex.partner.business.bankcard.data.model.resp;

import com.oblabex.partner.business.bankcard.data.model.CityBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能概要：城市列表Rresp
 */

public class RespCityList implements Serializable {
    public ArrayList<CityBean> cityList;//城市列表

}
