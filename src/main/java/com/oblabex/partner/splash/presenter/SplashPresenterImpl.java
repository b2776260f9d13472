/*
 * Drives the splash ad. start fetches the startup ad and stores its config in SplashAdCache, and
 * reportAdClick reads that cached config back to report a click for its id. Both requests add
 * their Disposable to one CompositeDisposable, which destroy disposes to cancel any pending
 * request. The CompositeSubscription is only cleared in destroy, because nothing here adds to it.
 * The view's context is used for every cache access.
 */
package com.oblabex.partner.splash.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mgsplashad.ConfigOptions;
import com.garmetor.widget.mgsplashad.SplashAdCache;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.launch.data.model.StartupAdInfo;
import com.oblabex.partner.splash.contract.SplashPresenter;
import com.oblabex.partner.splash.contract.SplashScreenView;
import com.oblabex.partner.splash.data.SplashAdRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.subscriptions.CompositeSubscription;

public class SplashPresenterImpl implements SplashPresenter {

    private CompositeSubscription subscriptions;
    /**
     * Once disposed, a CompositeDisposable disposes anything added later instead of keeping it, so
     * a request started after destroy is cancelled at once.
     */
    private CompositeDisposable disposables;
    private SplashScreenView view;

    public SplashPresenterImpl(SplashScreenView splashView) {
        this.subscriptions = new CompositeSubscription();
        this.disposables = new CompositeDisposable();
        this.view = splashView;
        view.setPresenter(this);
    }

    private void loadSplashAd() {
        Disposable subscription = SplashAdRepository.getInstance().fetchStartupAd(new DialogCallback<StartupAdInfo>() {
            @Override
            public void onSuccess(StartupAdInfo startupAdInfo) {
                // An ad without an id counts as no ad and goes to the null branch.
                if (startupAdInfo != null && startupAdInfo.id != null) {
                    // showTime is in milliseconds; fall back to 5 seconds for short values
                    int duration = startupAdInfo.showTime;
                    // This is integer division. For example, showTime 3000 gives 3, so the ad
                    // lasts 3 seconds; 1999 gives 1 and 500 gives 0, and both fall back to 5. Any
                    // value under 2000 ends up as 5 seconds.
                    if (duration/1000 > 1) {
                        duration = duration / 1000;
                    } else {
                        duration = 5;
                    }

                    // ADShowSplitTime is read from MetadataCache when the reply arrives and is
                    // stored in the config with the other fields.
                    SplashAdCache.getInstance().setConfig(view.getContext(), new ConfigOptions.Builder()
                            .duration(duration)
                            .sourceFileId(startupAdInfo.id)
                            .sourceFileUrl(startupAdInfo.imageUrl)
                            .jumpUrl(startupAdInfo.redirectUrl)
                            .showSplitTime(MetadataCache.getSetting().ADShowSplitTime)
                            .build()
                    );
                } else {
                    SplashAdCache.getInstance().setConfig(view.getContext(), null);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The default DialogCallback error handling runs, and the cached config is not
                // touched on error.
                super.onError(e);
            }
        });

        disposables.add(subscription);
    }

    @Override
    public void reportAdClick() {
        ConfigOptions configOptions = SplashAdCache.getInstance().getConfig(view.getContext());
        if (configOptions != null) {
            // The click is reported as operation type 1 for the cached ad's sourceFileId; when
            // getConfig returns null, nothing is sent.
            Disposable subscription = SplashAdRepository.getInstance().reportAdOperation(configOptions.sourceFileId(), 1);
            disposables.add(subscription);
        }
    }

    @Override
    public void start() {
        loadSplashAd();
    }

    @Override
    public void destroy() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
