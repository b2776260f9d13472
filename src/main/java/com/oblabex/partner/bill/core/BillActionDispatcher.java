/*
 * Process-wide relay that forwards an action link to one registered listener: callers get the
 * shared instance, register a listener with setListener, and dispatch hands each context and link
 * on to it. Calls made while no listener is set are dropped without effect.
 */
package com.oblabex.partner.bill.core;

import android.content.Context;

public class BillActionDispatcher {

    public interface BillActionListener {

        void onAction(Context context, String action);
    }

    /**
     * Only one listener is held at a time; a later setListener replaces the earlier one, and
     * passing null turns dispatch off again.
     */
    private BillActionListener listener;

    private volatile static BillActionDispatcher instance;

    static public BillActionDispatcher getInstance() {

        if (instance == null) {
            instance = new BillActionDispatcher();
        }

        return instance;
    }

    public void dispatch(Context context, String actionLink) {

        if (listener != null) {
            listener.onAction(context, actionLink);
        }
    }

    public void setListener(BillActionListener listener) {
        this.listener = listener;
    }
}
