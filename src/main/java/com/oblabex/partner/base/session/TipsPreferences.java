/*
 * Caches two per-user tip switches in static fields and persists them through PrefsUtil under keys
 * prefixed with the current user's id. Each state is 0 for not yet loaded, 1 for enabled and 2 for
 * disabled. Reads load lazily once, so reset() must run when the user changes, or the next read
 * keeps the previous user's cached state.
 */
package com.oblabex.partner.base.session;

import android.content.Context;

import com.garmetor.partner.util.PrefsUtil;

public class TipsPreferences {

    private static int moneyTipState = 0;
    private static int orderTipState = 0;

    public static void reset() {
        moneyTipState = 0;
        orderTipState = 0;
    }

    public static boolean isMoneyTipEnabled(Context context) {
        if (moneyTipState == 0) {
            // A missing key yields 1, so tips start enabled; the key is the user id followed by
            // tips_money.
            moneyTipState = PrefsUtil.getInt(context, UserManager.getInstance().userId + KEY_TIPS_MONEY, 1);
        }
        return moneyTipState == 1;
    }

    public static boolean isOrderTipEnabled(Context context) {
        if (orderTipState == 0) {
            orderTipState = PrefsUtil.getInt(context, UserManager.getInstance().userId + KEY_TIPS_ORDER, 1);
        }
        return orderTipState == 1;
    }

    public static void setMoneyTipEnabled(Context context, boolean enable) {
        moneyTipState = enable ? 1 : 2;
        PrefsUtil.putInt(context, UserManager.getInstance().userId + KEY_TIPS_MONEY, moneyTipState);
    }

    public static void setOrderTipEnabled(Context context, boolean enable) {
        orderTipState = enable ? 1 : 2;
        PrefsUtil.putInt(context, UserManager.getInstance().userId + KEY_TIPS_ORDER, orderTipState);
    }

    private static final String KEY_TIPS_MONEY = "tips_money";
    private static final String KEY_TIPS_ORDER = "tips_order";
}
