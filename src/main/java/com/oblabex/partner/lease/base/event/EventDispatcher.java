/*
 * Process-wide relay that forwards result events to one registered Listener, either as a result
 * code with a reason or as a success flag.
 */
package com.oblabex.partner.lease.base.event;

import android.content.Context;

public class EventDispatcher {
    private volatile static EventDispatcher instance;
    private Listener mListener;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void notifyWithCode(Context context, int resultCode, String keyId, String reason) {
        if (null != mListener) {
            mListener.onEventWithCode(context, resultCode, keyId, reason);
        }
    }

    public void notifyWithFlag(Context context, String keyId, boolean isActionSucc) {
        if (null != mListener) {
            mListener.onEventWithFlag(context, keyId, isActionSucc);
        }
    }

    /**
     * Replaces any previous listener; with none set, or after passing null, both notify methods do
     * nothing.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onEventWithCode(Context context, int resultCode, String keyId, String reason);

        void onEventWithFlag(Context context, String keyId, boolean isActionSucc);
    }


}
