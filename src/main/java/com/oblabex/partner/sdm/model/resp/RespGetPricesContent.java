/*
 * Read-only holder of a PriceBean list; nothing here sets it, so it is null unless filled
 * reflectively.
 */
package com.oblabex.partner.sdm.model.resp;

import com.oblabex.partner.sdm.model.bean.PriceBean;

import java.io.Serializable;
import java.util.List;

public class RespGetPricesContent implements Serializable {

    private List<PriceBean> prices;

    public List<PriceBean> getPrices() {

        return prices;
    }

}
