package com.oblabex.parnter.lease.route;

import android.content.Context;

/**
 * Opens the lease detail through the listener the app registers (RouteRegistrar), so this module
 * needs no link to the lease detail screen.
 */
public class LeaseRouteHolder {
    private static volatile LeaseRouteHolder instance;

    private RouteListener listener;

    public static LeaseRouteHolder getInstance() {
        if (instance == null) {
            synchronized (LeaseRouteHolder.class) {
                if (instance == null) {
                    instance = new LeaseRouteHolder();
                }
            }
        }
        return instance;
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    /**
     * contractFrom is the detail tab to show. Without a listener nothing opens.
     */
    public void openLeaseInfo(Context context, String contractNo, String contractFrom) {
        if (listener != null) {
            listener.onOpenDetail(context, contractNo, contractFrom);
        }
    }

    public interface RouteListener {
        void onOpenDetail(Context context, String contractNo, String contractFrom);
    }
}
