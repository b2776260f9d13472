package com.oblabex.parnter.lease.api.remote;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.partner.base.model.base.SelectEntity;
import com.oblabex.partner.base.net2.ApiPaths;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Calls on one renter (入住人) of a signed order. Each returns the request's Disposable.
 */
public class RenterApi {

    static final String findLivePeopleUrl = ApiPaths.ApiPath.salePath + "livePeople/v1/findLivePeople";
    static final String saveLivePeopleUrl = ApiPaths.ApiPath.salePath + "livePeople/v1/saveLivePeople";
    static final String deleteLivePeopleUrl = ApiPaths.ApiPath.salePath + "livePeople/v1/deleteLivePeople";
    static final String moveOutLivePeopleUrl = ApiPaths.ApiPath.salePath + "livePeople/v1/moveOutLivePeople";

    private static RenterApi instance;

    public static RenterApi getInstance() {
        if (instance == null) {
            instance = new RenterApi();
        }
        return instance;
    }

    public Disposable getRenter(String livePeopleId, DialogCallback<RenterEntity> callback) {
        return MGSimpleHttp.post(findLivePeopleUrl).params("livePeopleId", livePeopleId).execute(callback);
    }

    /**
     * The renter's fields are posted as form fields; operationType 0 adds, 1 edits the renter id.
     */
    public Disposable saveRenter(RenterEntity renter, DialogCallback<Object> callback) {
        HttpParams params = new HttpParams();
        params.put(JsonUtils.toMap(renter));
        return MGSimpleHttp.post(saveLivePeopleUrl).params(params).execute(callback);
    }

    public Disposable deleteRenter(String livePeopleId, DialogCallback<Object> callback) {
        return MGSimpleHttp.post(deleteLivePeopleUrl).params("livePeopleId", livePeopleId).execute(callback);
    }

    /**
     * outTime is the move-out date, yyyy-MM-dd.
     */
    public Disposable moveOutRenter(String livePeopleId, String outTime, DialogCallback<Object> callback) {
        return MGSimpleHttp.post(moveOutLivePeopleUrl)
                .params("livePeopleId", livePeopleId)
                .params("outTime", outTime)
                .execute(callback);
    }

    /**
     * Sex has no server list: 1 is 男 and 2 is 女, as the ID card scan reports them.
     */
    public List<SelectEntity> getSexOptions() {
        List<SelectEntity> options = new ArrayList<>();
        options.add(new SelectEntity(1, "男"));
        options.add(new SelectEntity(2, "女"));
        return options;
    }
}
