/*
 * Process-wide relay that forwards events and reset notices to one registered Listener.
 * getInstance lazily creates the shared instance under the class lock, setListener replaces any
 * earlier listener (null detaches it), and both notify methods do nothing while no listener is
 * set.
 */
package com.oblabex.partner.base.session;

import android.content.Context;

/**
 * 将回调转发给已设置的监听
 */
public class CallbackDispatcher {

    private Listener listener;

    private volatile static CallbackDispatcher instance;

    public static synchronized CallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher();
        }
        return instance;
    }

    public void notifyEvent(Context context, int eventType, String eventValue) {
        if (listener != null) {
            listener.onEvent(context, eventType, eventValue);
        }
    }

    public void notifyReset() {
        if (listener != null) {
            listener.onReset();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEvent(Context context, int eventType, String eventValue);

        void onReset();
    }

}
