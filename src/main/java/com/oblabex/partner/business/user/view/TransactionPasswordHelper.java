/*
 * Opens the safety-center and pay-password screens. openSafetyCenter asks PartnerApi for account
 * status and opens the safety center with a flag saying whether a transaction password exists.
 * managePayPassword routes on the logged-in user. A user whose userType is 0 goes straight to the
 * password screen. Any other user, or no user at all, first has the permission confirmed by
 * UserAccountApi. On every path a requestCode of 0 means a plain start, and any other value starts
 * the screen for a result.
 */
package com.oblabex.partner.business.user.view;

import android.app.Activity;
import android.content.Context;

import com.oblabex.partner.base.business.data.model.resp.RespCheckingAccounts;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.user.data.api.UserAccountApi;
import com.oblabex.partner.business.user.data.model.resp.RespCheckSetPayPwd;

public class TransactionPasswordHelper {
    public static void openSafetyCenter(final Context context) {
        PartnerApi.getInstance().getCheckingAccounts(new DialogCallback<RespCheckingAccounts>(context) {
            @Override
            public void onSuccess(RespCheckingAccounts respCheckingAccounts) {
                SafetyCenterActivity_Router.IntentBuilder intentBuilder = SafetyCenterActivity_Router.intent(context);
                // The flag is a boxed Boolean, so a null from the server counts as "not set"
                // instead of failing on unboxing.
                Boolean bool = respCheckingAccounts.hasSetTransactionPassword;
                intentBuilder.setHasSetTransactionPassword(bool != null ? bool.booleanValue() : false).navigate();
            }
        });
    }

    /**
     * Reached from managePayPassword for users that need a permission check. The password screen
     * opens only when the response reports the role, and otherwise the user gets a toast and
     * nothing is launched.
     */
    private static void startPayPasswordCheck(final Activity context, final int targetType, final int requestCode) {
        UserAccountApi.getInstance().checkSetPayPwdRole(new DialogCallback<RespCheckSetPayPwd>() {
            @Override
            public void onSuccess(RespCheckSetPayPwd respCheckSetPayPwd) {
                if (respCheckSetPayPwd.hasSetPayPwdRole) {
                    if (requestCode != 0) {
                        context.startActivityForResult(ManagePayPasswordActivity.newIntent(context, targetType), requestCode);
                    } else {
                        context.startActivity(ManagePayPasswordActivity.newIntent(context, targetType));
                    }
                } else {
                    ToastUtils.showToast("您暂无交易密码操作权限，请稍后重试");
                }
            }
        });
    }

    public static void managePayPassword(Context context, int targetType, int requestCode) {
        // Launching, and above all starting for a result, needs an Activity, so any other kind of
        // context makes the whole call do nothing.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            User user = UserManager.getInstance().user;
            // A null user takes the server-checked path, while userType 0 skips the check. For
            // example, userType 2 with requestCode 5 checks first and then starts for result 5.
            if (user == null || user.userType.intValue() != 0) {
                startPayPasswordCheck(activity, targetType, requestCode);
            } else if (requestCode != 0) {
                activity.startActivityForResult(ManagePayPasswordActivity.newIntent(activity, targetType), requestCode);
            } else {
                activity.startActivity(ManagePayPasswordActivity.newIntent(activity, targetType));
            }
        }
    }

    /**
     * Launches the same screen as managePayPassword, but with no user lookup and no permission
     * request, so it suits callers that have already done the check.
     */
    public static void managePayPasswordDirect(Context context, int targetType, int requestCode) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            if (requestCode != 0) {
                activity.startActivityForResult(ManagePayPasswordActivity.newIntent(activity, targetType), requestCode);
            } else {
                activity.startActivity(ManagePayPasswordActivity.newIntent(activity, targetType));
            }
        }
    }
}
