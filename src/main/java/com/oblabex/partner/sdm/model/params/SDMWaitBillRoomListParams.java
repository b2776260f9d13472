/*
 * Carries one community id on top of the inherited ExtParams fields; the builder's communityId
 * setter stores it, and build copies it into the public field, leaving 0 if it was never set.
 */
package com.oblabex.partner.sdm.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;

public class SDMWaitBillRoomListParams extends ExtParams implements Serializable {

    public int communityId;

    public SDMWaitBillRoomListParams(Builder builder) {
        super(builder);
        this.communityId = builder.communityId;
    }

    public static class Builder extends ExtParams.Builder {

        private int communityId;

        public Builder communityId(int communityId) {
            this.communityId = communityId;

            return this;
        }

        @Override
        public SDMWaitBillRoomListParams build() {

            return new SDMWaitBillRoomListParams(this);
        }
    }
}
