/*
 * Wraps the two HTTP calls behind the splash ad: fetching the startup ad and reporting an
 * operation on it. Both are MGSimpleHttp GET requests that return their Disposable so callers can
 * cancel them. One shared instance is created lazily.
 */
package com.oblabex.partner.splash.data;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.launch.data.model.StartupAdInfo;
import com.oblabex.partner.data.home.remote.HomeApiUrls;
import com.garmetor.sdk.mghttp.MGSimpleHttp;

import io.reactivex.disposables.Disposable;

public class SplashAdRepository {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SplashAdRepository instance;

    public static SplashAdRepository getInstance() {
        if (instance == null) {
            synchronized (SplashAdRepository.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new SplashAdRepository();
                }
            }
        }
        return instance;
    }

    public Disposable fetchStartupAd(DialogCallback<StartupAdInfo> callback) {
        return MGSimpleHttp.get(HomeApiUrls.startAdInfoUrl).execute(callback);
    }

    public Disposable reportAdOperation(String adId, final int operationType) {
        return MGSimpleHttp.get(HomeApiUrls.startPageOperationUrl)
                .params("startPageId", String.valueOf(adId))
                .params("operationType", String.valueOf(operationType))
                .execute(new DialogCallback<Object>() {
                    // The reply is ignored, and the empty callback only lets the request run.
                    @Override
                    public void onSuccess(Object o) {

                    }
                });
    }
}
