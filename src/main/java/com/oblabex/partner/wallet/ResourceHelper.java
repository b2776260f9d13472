/*
 * Lazily creates one shared instance and, on request, navigates to the route held in the cached
 * redirect metadata's mogoScoreRedirect.
 */
package com.oblabex.partner.wallet;

import android.content.Context;

import com.garmetor.router.core.Router;
import com.oblabex.partner.base.config2.MetadataCache;

/**
 * 保证金页面打开的说明页，地址来自远程配置
 */
public class ResourceHelper {
    private static ResourceHelper instance;

    public static ResourceHelper getInstance() {
        if (instance == null) {
            instance = new ResourceHelper();
        }
        return instance;
    }

    /**
     * 提分秘籍：打开积分说明页
     */
    public void showMogoScoreSecrets(Context context) {
        // The route is looked up on every call rather than kept in this helper.
        Router.getInstance().build(MetadataCache.getRedirect().mogoScoreRedirect).navigate(context);
    }
}
