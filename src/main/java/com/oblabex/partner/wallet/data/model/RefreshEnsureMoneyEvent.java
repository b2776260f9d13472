/*
 * Carries a trade number as an event payload; the no-argument constructor leaves tradeNo null.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RefreshEnsureMoneyEvent implements Serializable {

    public String tradeNo;

    public RefreshEnsureMoneyEvent() {
    }

    public RefreshEnsureMoneyEvent(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
