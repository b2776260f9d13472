/*
 * Carries a room id on top of the inherited ExtParams fields; Builder.roomId stores it, and build
 * passes the builder to the constructor, which copies it into the public field.
 */
package com.oblabex.partner.sdm.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;

public class SDMHistoryParams extends ExtParams implements Serializable {

    /**
     * Stays 0 when the builder's roomId setter is never called.
     */
    public int roomId;

    public SDMHistoryParams(Builder builder) {
        super(builder);
        this.roomId = builder.roomId;
    }

    public static class Builder extends ExtParams.Builder {
        private int roomId;

        public Builder roomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        @Override
        public SDMHistoryParams build() {
            return new SDMHistoryParams(this);
        }
    }
}
