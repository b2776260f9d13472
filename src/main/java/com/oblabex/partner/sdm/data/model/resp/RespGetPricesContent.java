/*
 * Fee mode, price list, share switch and smart type fetched by WegApi.getPrices. ReqSetPricesBody
 * extends this class, so the same fields are sent back when saving, and the constructor stores the
 * given list reference as it is.
 */
package com.oblabex.partner.sdm.data.model.resp;

import com.oblabex.partner.sdm.data.model.PriceBean;

import java.io.Serializable;
import java.util.List;

public class RespGetPricesContent implements Serializable {

    public int feeMode;
    public List<PriceBean> prices;
    public int shareSwitch;
    public int smartType;

    public RespGetPricesContent(int feeMode, List<PriceBean> prices, int shareSwitch, int smartType) {
        this.feeMode = feeMode;
        this.prices = prices;
        this.shareSwitch = shareSwitch;
        this.smartType = smartType;
    }
}
