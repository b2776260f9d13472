/* Stand-in for the UnionPay payment control (jar + native library, not served by any registry): there is no UnionPay client here, so every payment answers unpaid ("fail") through the calling activity's onActivityResult, as the real control reports its result. */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return PLUGIN_NOT_FOUND;
        }
        ((Activity) context).startActivityForResult(new Intent(context, UPPayResultActivity.class), 10);
        return PLUGIN_VALID;
    }
}
