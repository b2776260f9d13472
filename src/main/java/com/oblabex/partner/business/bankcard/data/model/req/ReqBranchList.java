/*
 * Serializable request holding integer bank and city codes for a branch list.
 */
package com.oblabex.partner.business.bankcard.data.model.req;

import java.io.Serializable;

/**
 * 功能概要：银行支行列表Req
 */

public class ReqBranchList implements Serializable {
    public int bankCode;//开户行
    public int cityCode;//支行所在城市
}
