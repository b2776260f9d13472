/*
 * Relays UI events to whichever ActionListener was last registered on the shared instance.
 * setListener stores the receiver, and dispatchAction and dispatchRefresh pass their arguments
 * straight to it; both do nothing while no listener is set.
 */
package com.oblabex.partner.book.dispatch;

import android.content.Context;


public class BookDispatcher {
    private static volatile BookDispatcher instance;
    /**
     * Only one listener is held, so a later setListener replaces the earlier one, and setting null
     * silences both dispatch methods.
     */
    private ActionListener listener;

    public static BookDispatcher getInstance() {
        if (instance == null) {
            instance = new BookDispatcher();
        }
        return instance;
    }

    public void dispatchAction(Context context, int aid, int starLevel) {
        if (listener != null) {
            listener.onAction(context, aid, starLevel);
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void dispatchRefresh(Context context) {
        if (listener != null) {
            listener.onRefresh(context);
        }
    }

    public interface ActionListener {
        void onRefresh(Context context);

        void onAction(Context context, int aid, int starLevel);

    }
}
