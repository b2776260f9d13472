/*
 * Fetches help tips by key and shows them in a HelperTipDialog. Every request's Disposable goes
 * into one static CompositeDisposable, so dispose() cancels them all together. loadTip chains two
 * calls: a tip lookup by key, then, if the tip has an id, a list lookup by that id whose result
 * fills the dialog. requestTip and requestTipList hand results to the caller instead, and each
 * keeps only its latest request alive. Whichever method runs first creates the composite, so the
 * class works again after dispose().
 */
package com.oblabex.partner.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.data.whitelist.HelperTipApi;
import com.oblabex.partner.base.model.RespGetHelperTip;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.widget.HelperTipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 帮助提示查询与弹窗管理类。
 */
public class HelperTipManager {
    /**
     * Set to null by dispose(), because a disposed CompositeDisposable disposes anything added
     * later; each method recreates it when null.
     */
    private static CompositeDisposable disposables;

    /**
     * Latest request from requestTip, kept so the next call can cancel it.
     */
    private static Disposable tipDisposable;
    /**
     * Latest request from requestTipList, tracked the same way.
     */
    private static Disposable listDisposable;

    public static void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = null;
        tipDisposable = null;
        listDisposable = null;
    }

    public static void loadTip(final Context context, String key) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        // Errors are ignored, and a null response or a tip without an id shows nothing. Later
        // calls do not cancel earlier ones here, unlike requestTip.
        Disposable disposable = HelperTipApi.postHelperTip(key, new SimpleCallBack<RespGetHelperTip>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(RespGetHelperTip respGetHelperTip) {
                if (respGetHelperTip == null || TextUtils.isEmpty(respGetHelperTip.id)) {
                    return;
                }
                showTipDialog(context, respGetHelperTip);
            }
        });
        disposables.add(disposable);
    }

    public static void requestTip(String key, SimpleCallBack<RespGetHelperTip> callBack) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        if (tipDisposable != null && !tipDisposable.isDisposed()) {
            tipDisposable.dispose();
            // Already disposed above, so delete only drops it from the composite, which then holds
            // no finished requests.
            disposables.delete(tipDisposable);
        }

        tipDisposable = HelperTipApi.postHelperTip(key, callBack);

        disposables.add(tipDisposable);
    }

    public static void requestTipList(String key, DialogCallback<List<RespGetHelperTip>> dialogCallback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
            disposables.delete(listDisposable);
        }

        listDisposable = HelperTipApi.getHelperTips(key, dialogCallback);

        disposables.add(listDisposable);
    }

    private static void showTipDialog(final Context context, final RespGetHelperTip tip) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The tip's id is the key for the list request. The dialog is built only after the list
        // arrives and holds both the list and the original tip.
        Disposable disposable = HelperTipApi.getHelperTips(tip.id, new DialogCallback<List<RespGetHelperTip>>(context) {
            @Override
            public void onSuccess(List<RespGetHelperTip> respGetHelperTips) {
                HelperTipDialog dialog = new HelperTipDialog(context);
                dialog.setTipList(respGetHelperTips);
                dialog.setHelpTip(tip);
                // Clicks route to HelpCenterNavigator, which ignores empty ids.
                dialog.setOnTipActionListener(new HelperTipDialog.OnTipActionListener() {
                    @Override
                    public void onDetailClick(String channelId) {
                        HelpCenterNavigator.openHelpDetail(context, channelId);
                    }

                    @Override
                    public void onListClick(String moduleId, String title) {
                        HelpCenterNavigator.openHelpList(context, moduleId, title);
                    }
                });
                dialog.show();
            }
        });

        disposables.add(disposable);
    }
}
