/*
 * Getter-only holder of a PriceBean list that uses the data.model PriceBean type, not the bean
 * type used by RespGetPricesContent.
 */
package com.oblabex.partner.sdm.model.resp;

import com.oblabex.partner.sdm.data.model.PriceBean;

import java.io.Serializable;
import java.util.List;

public class RespSetPricesBody implements Serializable {

    private List<PriceBean> prices;

    public List<PriceBean> getPrices() {
        return prices;
    }

}
