/*
 * Serializable response wrapping a list of BranchBean entries, which stays null until something
 * assigns it.
 */
package com.oblabex.partner.business.bankcard.data.model.resp;

import com.oblabex.partner.business.bankcard.data.model.BranchBean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能概要：银行支行列表Rresp
 */

public class RespBranchList implements Serializable {
    public List<BranchBean> branchList;//支行列表
}
