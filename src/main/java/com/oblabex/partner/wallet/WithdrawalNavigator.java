/*
 * Holds one shared navigator through which the withdrawal screens ask for the set-password,
 * reset-password and identity-check pages. An implementation of PasswordNavigatorCallbacks is
 * registered with setNavigator, and each open method forwards its arguments to it unchanged. Until
 * one is set, every open call does nothing.
 */
package com.oblabex.partner.wallet;

import android.content.Context;

/**
 * 提现与银行卡管理之间的跳转中间层
 */
public class WithdrawalNavigator {
    private static volatile WithdrawalNavigator instance;
    private PasswordNavigatorCallbacks navigator;

    public static WithdrawalNavigator getInstance() {
        // The instance is made on the first call and returned again on later ones.
        if (instance == null) {
            instance = new WithdrawalNavigator();
        }
        return instance;
    }

    public void openSetPassword(Context context,int fromInside,int filter) {
        if (navigator != null) {
            navigator.openSetPassword(context,fromInside,filter);
        }
    }

    public void openResetPassword(Context context,int fromInside,int filter) {
        if (navigator != null) {
            navigator.openResetPassword(context,fromInside,filter);
        }
    }

    public void openIdentityCheck(Context context) {
        if (navigator != null) {
            navigator.openIdentityCheck(context);
        }
    }

    /**
     * Passing null turns every open call back into a no-op.
     */
    public void setNavigator(PasswordNavigatorCallbacks navigator) {
        this.navigator = navigator;
    }

    public interface PasswordNavigatorCallbacks {
        void openSetPassword(Context context,int fromInside,int filter);
        void openResetPassword(Context context,int fromInside,int filter);
        void openIdentityCheck(Context context);
    }
}
