/*
 * Carries a community id on top of the inherited ExtParams fields, built through its Builder;
 * SDMReadingActivity reads communityId from it to create its reading pages.
 */
package com.oblabex.partner.sdm.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;

public class SDMReadingParams extends ExtParams implements Serializable {

    public int communityId;

    public SDMReadingParams(Builder builder) {
        super(builder);
        this.communityId = builder.communityId;
    }

    public static class Builder extends ExtParams.Builder {
        private int communityId;

        /**
         * Stores the given value as communityId, which is the only field this builder sets, so a
         * caller must use this setter to fill communityId.
         */
        public Builder roomId(int roomId) {
            this.communityId = roomId;
            return this;
        }

        @Override
        public SDMReadingParams build() {
            return new SDMReadingParams(this);
        }
    }
}
