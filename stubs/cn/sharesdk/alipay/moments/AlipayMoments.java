/* Stand-in for the ShareSDK share SDK (not served by any registry): the Alipay moments share target; its client app is com.eg.android.AlipayGphone. */
package cn.sharesdk.alipay.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class AlipayMoments extends Platform {
    public static final String NAME = "AlipayMoments";

    public AlipayMoments(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.eg.android.AlipayGphone";
    }
}
