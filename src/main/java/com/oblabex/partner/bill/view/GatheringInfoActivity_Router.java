/*
 * Moves the "flowId" extra between a launch intent and GatheringInfoActivity. The Builder's
 * setFlowId writes the value under EXTRA_FLOWID, and bind copies it back into the activity during
 * Router.inject. bind touches the field only when the bundle is non-null and holds the key, so a
 * missing extra leaves flowId as it was. The three intent overloads differ only in starting from a
 * Context, a platform Fragment or an AndroidX Fragment.
 */
package com.oblabex.partner.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class GatheringInfoActivity_Router implements Injector {
    /**
     * The single key shared by bind and setFlowId, which keeps both sides in step.
     */
    public static final String EXTRA_FLOWID = "flowId";


    @Override
    public void bind(Object host, Bundle bundle) {
        GatheringInfoActivity inject_bean = (GatheringInfoActivity) host;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_FLOWID)) {
                inject_bean.flowId = bundle.getString(EXTRA_FLOWID);
            }
        }

    }

    public static Builder intent(Context context) {
        return new Builder(context, GatheringInfoActivity.class);
    }

    public static Builder intent(Fragment fragment) {
        return new Builder(fragment, GatheringInfoActivity.class);
    }

    public static Builder intent(androidx.fragment.app.Fragment fragment) {
        return new Builder(fragment, GatheringInfoActivity.class);
    }

    public static class Builder extends ActivityBuilder<Builder> {
        public Builder(Context context, Class<?> cls) {
            super(context, cls);
        }

        public Builder(Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        public Builder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }


        /**
         * Returns the builder itself so calls can be chained.
         */
        public Builder setFlowId(String flowId) {
            super.withString(EXTRA_FLOWID, flowId);
            return this;
        }


    }

}
