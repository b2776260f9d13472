/*
 * Handles splash ad events for LauncherActivity. A failed or closed ad and any click all hand
 * control back to finishOrNavigate. A click that carries a URL first reports the click through the
 * presenter and saves the URL as the deferred router URL.
 */
package com.oblabex.partner.business.launch.view;

import android.text.TextUtils;

import com.garmetor.widget.mgsplashad.SplashView;
import com.oblabex.partner.base.session.AppPreferences;

class SplashAdListener implements SplashView.OnSplashImageClickListener {

    final LauncherActivity activity;

    SplashAdListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashShow() {
        // 广告页打开
    }

    @Override
    public void onSplashFail() {
        // 广告页关闭
        activity.finishOrNavigate();
    }

    @Override
    public void onSplashClick(String url) {
        // 广告页点击
        if (!TextUtils.isEmpty(url)) {
            // 开启广告页
            activity.presenter.reportAdClick();
            // finishOrNavigate runs next and replaces this value with the launch intent's URI when
            // one is present.
            AppPreferences.setDeferredRouterUrl(url);
        }
        activity.finishOrNavigate();
    }
}
