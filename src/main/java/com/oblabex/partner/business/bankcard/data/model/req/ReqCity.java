/*
 * Serializable request carrying one integer province code for a city list.
 */
package com.oblabex.partner.business.bankcard.data.model.req;

import java.io.Serializable;

/**
 * 功能概要：城市列表Req
 */

public class ReqCity implements Serializable {

    public int provinceCode;//区域

}
