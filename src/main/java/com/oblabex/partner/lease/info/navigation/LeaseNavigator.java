/*
 * Lets lease screens ask for other screens without depending on them: checkout, payment, renew,
 * terminate, contract edit, bill list or room detail. Each open method forwards its arguments
 * unchanged to the NavigatorListener registered through setListener. Until a listener is set, or
 * after it is set to null, every open call silently does nothing. The listener sits on one
 * process-wide instance, so whichever caller registered last handles all navigation.
 */
package com.oblabex.partner.lease.info.navigation;

import android.content.Context;

import com.oblabex.partner.lease.info.data.model.LeaseDetail;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LeaseNavigator {
    /**
     * One shared instance for all callers, so a listener set in one place is seen by every open
     * call.
     */
    private static volatile LeaseNavigator instance;

    /**
     * The single navigation target. setListener replaces it rather than adding a second one.
     */
    private NavigatorListener listener;

    public static LeaseNavigator getInstance() {
        if (instance == null) {
            instance = new LeaseNavigator();
        }
        return instance;
    }

    public void openCheckout(Context context, LeaseDetail data, Integer requestCode) {
        if (listener != null) {
            listener.onCheckout(context, data, requestCode);
        }
    }

    /**
     * The bill id list and the total are passed through untouched; this class checks neither of
     * them.
     */
    public void openPayment(Context context, String signedOrderId, ArrayList<String> billIdStr, BigDecimal total, Integer requestCode) {
        if (listener != null) {
            listener.onPayment(context, signedOrderId, billIdStr, total, requestCode);
        }
    }

    public void openRenew(Context context, LeaseDetail data, Integer requestCode) {
        if (listener != null) {
            listener.onRenew(context, data, requestCode);
        }
    }

    public void openTerminate(Context context, LeaseDetail data, Integer requestCode) {
        if (listener != null) {
            listener.onTerminate(context, data, requestCode);
        }
    }

    public void openContractEdit(Context context, LeaseDetail data, Integer requestCode) {
        if (listener != null) {
            listener.onContractEdit(context, data, requestCode);
        }
    }

    public void openBillList(Context context, String signedOrderId, Integer requestCode) {
        if (listener != null) {
            listener.onBillList(context, signedOrderId, requestCode);
        }
    }

    /**
     * Unlike the other open methods, this one takes a primitive room id and no request code.
     */
    public void openRoomDetail(Context context, int roomId) {
        if (listener != null) {
            listener.onRoomDetail(context, roomId);
        }
    }

    /**
     * Passing null turns every open method into a no-op. A later call replaces the earlier
     * listener.
     */
    public void setListener(NavigatorListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback mirrors one open method and receives the same arguments in the same order.
     */
    public interface NavigatorListener {
        void onCheckout(Context context, LeaseDetail data, Integer requestCode);

        void onPayment(Context context, String signedOrderId, ArrayList<String> billIdStr, BigDecimal total, Integer requestCode);

        void onRenew(Context context, LeaseDetail data, Integer requestCode);

        void onTerminate(Context context, LeaseDetail data, Integer requestCode);

        void onContractEdit(Context context, LeaseDetail data, Integer requestCode);

        void onBillList(Context context, String signedOrderId, Integer requestCode);

        void onRoomDetail(Context context, int roomId);
    }

}
