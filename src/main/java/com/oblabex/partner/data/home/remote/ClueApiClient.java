/*
 * Sends clue and work-schedule requests through MGSimpleHttp from a lazily created shared
 * instance, using URLs from HomeApiUrls. Each method maps its arguments to named request
 * parameters, attaches the caller's callback and returns the Disposable so the request can be
 * cancelled.
 */
package com.oblabex.partner.data.home.remote;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.home.data.model.RespPhone;
import com.oblabex.partner.business.home.data.model.resp.RespRenterClueList;
import com.oblabex.partner.business.home.data.model.resp.RespWorkSchedule;

import io.reactivex.disposables.Disposable;

/**
 * Clue api client.
 */
public class ClueApiClient {
    private static volatile ClueApiClient instance;

    /**
     * Same double-checked locking as the other clients: the volatile field plus a second check
     * under the lock yield exactly one instance.
     */
    public static ClueApiClient getInstance() {
        if (instance == null) {
            synchronized (ClueApiClient.class) {
                if (instance == null) {
                    instance = new ClueApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * The operationType argument is sent under the key "lookOperateType", not under a key matching
     * its own name.
     */
    public Disposable saveLook(String clueId, String operationType, DialogCallback<Object> listener) {
        return MGSimpleHttp.post(HomeApiUrls.lordClueSaveLookUrl)
                .params("clueId", clueId)
                .params("lookOperateType", operationType)
                .execute(listener);
    }

    /**
     * pageNum is turned into text by string concatenation, so page 2 goes out as "2"; date is
     * passed through unchanged as "clueDate".
     */
    public Disposable getRenterClueList(String date, int pageNum, SimpleCallBack<RespRenterClueList> listener) {
        return MGSimpleHttp.get(HomeApiUrls.lordClueListUrl)
                .params("clueDate", date)
                .params("pageNum", pageNum + "")
                .execute(listener);
    }

    public Disposable getCallPhone(String clueId, DialogCallback<RespPhone> listener) {
        return MGSimpleHttp.get(HomeApiUrls.callPhoneUrl)
                .params("clueId", clueId)
                .execute(listener);
    }

    public Disposable getWorkSchedule(String permissionCodes, SimpleCallBack<RespWorkSchedule> listener) {
        return MGSimpleHttp.post(HomeApiUrls.workingTableCalendarUrl)
                .params("permissionCodes", permissionCodes)
                .execute(listener);
    }
}
