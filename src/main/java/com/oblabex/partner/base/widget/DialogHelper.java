package com.oblabex.partner.base.widget;

import android.content.Context;

import com.oblabex.partner.base.util.AlertDialogs;

/**
 * The permission dialogs: shown when the server answers with the no-permission code, when a web
 * page reports a failed authorisation, and when a screen is opened without its function.
 */
public class DialogHelper {

    public static void showNoPermission(Context context) {
        AlertDialogs.showTipDefaultTitle(context, "提示", "当前账号没有此功能的权限", "我知道了");
    }

    public static void showAuthFailDialog(Context context) {
        showNoPermission(context);
    }

    public static void showDialog(Context context) {
        showNoPermission(context);
    }
}
