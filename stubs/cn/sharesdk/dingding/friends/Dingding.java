/* Stand-in for the ShareSDK share SDK (not served by any registry): the DingTalk share target; its client app is com.alibaba.android.rimet. */
package cn.sharesdk.dingding.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Dingding extends Platform {
    public static final String NAME = "Dingding";

    public Dingding(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.alibaba.android.rimet";
    }
}
