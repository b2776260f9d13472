/*
 * Event carrying a seller's id, type and name, plus whether the seller is the user's own. All
 * values are set once in the constructor and exposed only through getters.
 */
package com.oblabex.partner.model.event;

public class SellerEvent {

    private boolean mIsSelf;
    private String mSellerId;
    private int mSellerType;
    private String mSellerName;

    public SellerEvent(boolean isSelf, String sellerId, int sellerType, String sellerName) {
        mIsSelf = isSelf;
        mSellerId = sellerId;
        mSellerType = sellerType;
        mSellerName = sellerName;
    }

    public boolean getIsSelf() {
        return mIsSelf;
    }

    public String getSellerId() {
        return mSellerId;
    }

    public int getSellerType() {
        return mSellerType;
    }

    public String getSellerName() {
        return mSellerName;
    }
}
