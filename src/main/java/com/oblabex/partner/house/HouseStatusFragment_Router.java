/*
 * Carries HouseStatusFragment's arguments. The Builder writes pagerIndex, fromNew and reqParams
 * into a Bundle that becomes the fragment's arguments, and bind reads them back into the
 * fragment's fields under the same keys.
 */
package com.oblabex.partner.house;

import android.os.Bundle;

import com.garmetor.router.template.Injector;
import com.garmetor.router.builder.ParamBuilder;
import com.oblabex.partner.house.data.model.req.ReqGetHouseList;

public class HouseStatusFragment_Router implements Injector {
    public static final String ARG_PAGERINDEX = "pagerIndex";

    public static final String ARG_FROMNEW = "fromNew";

    public static final String ARG_REQPARAMS = "reqParams";

    public static Builder builder() {
        return new HouseStatusFragment_Router.Builder();
    }

    @Override
    public void bind(Object obj, Bundle bundle) {
        HouseStatusFragment owner = (HouseStatusFragment) obj;
        // A null bundle changes nothing. Each field is overwritten only when its key is present,
        // so absent arguments keep the field defaults: 0, false and null.
        if (bundle != null) {
            if (bundle.containsKey(ARG_PAGERINDEX)) {
                owner.pagerIndex = bundle.getInt(ARG_PAGERINDEX);
            }
            if (bundle.containsKey(ARG_FROMNEW)) {
                owner.fromNew = bundle.getBoolean(ARG_FROMNEW);
            }
            if (bundle.containsKey(ARG_REQPARAMS)) {
                // reqParams is stored as a Serializable and cast back to ReqGetHouseList.
                owner.reqParams = (ReqGetHouseList) bundle.getSerializable(ARG_REQPARAMS);
            }
        }
    }

    public static class Builder extends ParamBuilder<HouseStatusFragment_Router.Builder, HouseStatusFragment> {

        /**
         * Each call creates a new fragment that carries the bundle accumulated by the with
         * methods.
         */
        public HouseStatusFragment build() {
            HouseStatusFragment f = new HouseStatusFragment();
            f.setArguments(bundle);
            return f;
        }


        public HouseStatusFragment_Router.Builder withPagerIndex(int value) {
            super.withInt(ARG_PAGERINDEX, value);
            return this;
        }


        public HouseStatusFragment_Router.Builder withFromNew(boolean value) {
            super.withBoolean(ARG_FROMNEW, value);
            return this;
        }


        public HouseStatusFragment_Router.Builder withReqParams(ReqGetHouseList value) {
            super.withSerializable(ARG_REQPARAMS, value);
            return this;
        }
    }

}
