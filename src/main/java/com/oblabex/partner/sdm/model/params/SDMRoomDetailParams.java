/*
 * Holds ten values keyed to one room on top of the ExtParams fields. Each Builder setter stores
 * one value and returns the builder so that calls chain, and build hands the builder to the
 * constructor, which copies every field across. Values never set keep Java defaults: 0 for the
 * ints, 0.0f for price and null for the strings.
 */
package com.oblabex.partner.sdm.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;

public class SDMRoomDetailParams extends ExtParams implements Serializable {

    public int from;

    public int type;

    public int roomId;

    /**
     * The amount and the two value fields are kept as text, so nothing here parses or range-checks
     * them; whatever string the caller passes is stored as is.
     */
    public String amount;

    public String lastValue;

    public String thisValue;

    public String receiptDate;

    public String renter;

    public float price;

    public int wegBillId;

    /**
     * Copies by plain assignment, so changing the builder after build leaves this object's
     * primitive fields as they were; the string fields share the builder's references, which is
     * harmless because String is immutable.
     */
    public SDMRoomDetailParams(Builder builder) {
        super(builder);
        from = builder.from;
        type = builder.type;
        roomId = builder.roomId;
        amount = builder.amount;
        lastValue = builder.lastValue;
        thisValue = builder.thisValue;
        receiptDate = builder.receiptDate;
        renter = builder.renter;
        price = builder.price;
        wegBillId = builder.wegBillId;
    }

    public static class Builder extends ExtParams.Builder {

        private int from;

        private int type;

        private int roomId;

        private String amount;

        private String lastValue;

        private String thisValue;

        private String receiptDate;

        private String renter;

        private float price;

        private int wegBillId;

        public Builder from(int from) {
            this.from = from;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder roomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder lastValue(String lastValue) {
            this.lastValue = lastValue;
            return this;
        }

        public Builder thisValue(String thisValue) {
            this.thisValue = thisValue;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder receiptDate(String receiptDate) {
            this.receiptDate = receiptDate;
            return this;
        }

        public Builder renter(String renter) {
            this.renter = renter;
            return this;
        }

        public Builder price(float price) {
            this.price = price;
            return this;
        }

        public Builder wegBillId(int wegBillId) {
            this.wegBillId = wegBillId;
            return this;
        }


        @Override
        public SDMRoomDetailParams build() {
            return new SDMRoomDetailParams(this);
        }
    }
}
