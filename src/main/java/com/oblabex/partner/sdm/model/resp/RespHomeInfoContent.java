/*
 * Exposes a CommunityBean list, a total and a boolean flag through getters only; if never filled,
 * they read null, 0 and false.
 */
package com.oblabex.partner.sdm.model.resp;

import com.oblabex.partner.sdm.model.bean.CommunityBean;

import java.io.Serializable;
import java.util.List;

public class RespHomeInfoContent implements Serializable {

    private boolean hasPrices; // 是否已经定价
    private List<CommunityBean> list;
    private int total; // 总数

    public List<CommunityBean> getList() {
        return list;
    }

    public boolean isHasPrices() {
        return hasPrices;
    }

    public int getTotal() {
        return total;
    }
}
