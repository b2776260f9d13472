/*
 * Issues account-related HTTP requests through MGSimpleHttp from one lazily created shared
 * instance. Each method picks GET or POST against a fixed URL from UserApi or HomeApiUrls, hands
 * the caller's callback to execute, and returns the resulting Disposable so the caller can cancel
 * the request. The client holds no state beyond the shared instance, so the calls can be made in
 * any order.
 */
package com.oblabex.partner.data.home.remote;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.home.data.model.MogoScoreInfo;
import com.oblabex.partner.business.home.data.model.RedirectItemData;
import com.oblabex.partner.business.home.data.model.resp.AccountUpgradeUserStatus;
import com.oblabex.partner.business.home.data.model.resp.PayOffStatusInfo;
import com.oblabex.partner.business.home.data.model.resp.ZggLordInfo;
import com.oblabex.partner.business.user.data.api.UserApi;
import com.oblabex.partner.model.user.RespFindUser;
import com.oblabex.partner.wallet.data.model.RespUserExtension;

import io.reactivex.disposables.Disposable;

/**
 * Account api client.
 */
public class AccountApiClient {
    /**
     * Volatile so that a thread reading the field outside the lock sees a fully constructed
     * instance, which the double-checked locking in getInstance relies on.
     */
    private static volatile AccountApiClient instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance; after the first creation every call returns the same object.
     */
    public static AccountApiClient getInstance() {
        if (instance == null) {
            synchronized (AccountApiClient.class) {
                if (instance == null) {
                    instance = new AccountApiClient();
                }
            }
        }
        return instance;
    }

    public Disposable getMogoScore(DialogCallback<MogoScoreInfo> listener) {
        return MGSimpleHttp.post(UserApi.findMogoScoreInfoUrl).execute(listener);
    }

    public Disposable getPayOffStatus(DialogCallback<PayOffStatusInfo> listener) {
        return MGSimpleHttp.get(UserApi.getPayOffStatusUrl).execute(listener);
    }

    /**
     * The only call in this client that sends a parameter: the number goes out unchanged as the
     * field "mobile".
     */
    public Disposable findUserByMobile(String mobile, DialogCallback<RespFindUser> listener) {
        return MGSimpleHttp.post(UserApi.findUserByMobileUrl)
                .params("mobile", mobile)
                .execute(listener);
    }

    public Disposable getUserExtension(DialogCallback<RespUserExtension> listener) {
        return MGSimpleHttp.post(UserApi.findUserExtensionUrl).execute(listener);
    }

    public Disposable getZggLordInfo(SimpleCallBack<ZggLordInfo> listener) {
        return MGSimpleHttp.post(HomeApiUrls.zggLordInfoUrl).execute(listener);
    }

    public Disposable getRedirectItem(DialogCallback<RedirectItemData> listener) {
        return MGSimpleHttp.post(HomeApiUrls.personalDynamicItemsUrl).execute(listener);
    }

    public Disposable getAccountUpgradeStatus(SimpleCallBack<AccountUpgradeUserStatus> listener) {
        return MGSimpleHttp.get(UserApi.getUserStatusUrl).execute(listener);
    }
}
