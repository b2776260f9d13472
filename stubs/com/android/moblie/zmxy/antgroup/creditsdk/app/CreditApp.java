/* Stand-in for part of the Zhima credit SDK (vendored under com.android.moblie, the rest of it is not in the tree and no registry serves it): the SDK's activity glue. Authorisation runs through the H5 page here, so the SDK never starts an activity of its own and has no result to hand on. */
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.content.Intent;

public class CreditApp {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void destroy() {
    }
}
