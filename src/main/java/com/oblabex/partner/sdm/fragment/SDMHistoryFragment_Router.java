/*
 * Pairs a builder with bind for SDMHistoryFragment. builder() collects roomId and wegTypeId as
 * ints under the ARG_ keys, build() sets them as the new fragment's arguments, and bind copies any
 * key that is present back onto the fragment's fields. A null bundle, or one without a key, leaves
 * the matching field unchanged.
 */
package com.oblabex.partner.sdm.fragment;

import android.os.Bundle;

import com.garmetor.router.builder.ParamBuilder;
import com.garmetor.router.template.Injector;

/**
 * Builds SDMHistoryFragment with the room and device type whose reading history it lists, and restores them in
 * bind.
 */
public class SDMHistoryFragment_Router implements Injector {

    public static final String ARG_ROOMID = "roomId";

    public static final String ARG_WEGTYPEID = "wegTypeId";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void bind(Object obj, Bundle bundle) {
        // The cast throws ClassCastException for any other fragment type.
        SDMHistoryFragment target = (SDMHistoryFragment) obj;
        if (bundle != null) {
            if (bundle.containsKey(ARG_ROOMID)) {
                target.roomId = bundle.getInt(ARG_ROOMID);
            }
            if (bundle.containsKey(ARG_WEGTYPEID)) {
                target.wegTypeId = bundle.getInt(ARG_WEGTYPEID);
            }
        }
    }

    public static class Builder extends ParamBuilder<Builder, SDMHistoryFragment> {
        /**
         * The builder's bundle becomes the fragment arguments, which bind later reads.
         */
        public SDMHistoryFragment build() {
            SDMHistoryFragment fragment = new SDMHistoryFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Unlike SDMBillHistoryFragment_Router, these setters carry a with prefix; the key strings
         * are the same, roomId and wegTypeId.
         */
        public Builder withRoomId(int roomId) {
            super.withInt(ARG_ROOMID, roomId);
            return this;
        }

        public Builder withWegTypeId(int wegTypeId) {
            super.withInt(ARG_WEGTYPEID, wegTypeId);
            return this;
        }
    }
}
