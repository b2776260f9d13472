/*
 * Fetches share data for a view: loadShareLink requests a link result and returns it with the
 * caller's type, and loadShareInfo requests share info through a plain SimpleCallBack. Both
 * requests are added to disposables, which destroy disposes; after that, RxJava disposes any
 * request added later right away.
 */
package com.oblabex.partner.business.room.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.contract.ShareView;
import com.oblabex.partner.business.room.contract.SharePresenter;
import com.oblabex.partner.model.room.resp.RespShareInfo;

import io.reactivex.disposables.CompositeDisposable;

public class RoomSharePresenter implements SharePresenter {

    private ShareView view;
    private CompositeDisposable disposables;

    public RoomSharePresenter(ShareView view) {
        this.view = view;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    /**
     * 获取分享链接
     *
     * @param type      分享类别
     */
    @Override
    public void loadShareLink(final int type) {
        DialogCallback callback = new DialogCallback<RespShareInfo>(view.getContext()) {
            @Override
            public void onSuccess(RespShareInfo respShareInfo) {
                // type is not sent with the request; it is only passed back unchanged with the
                // reply.
                view.onShareLinkLoaded(type, respShareInfo);
            }

            @Override
            public void onError(ApiException e) {
                // The base class handling runs first, then the view gets the error text as well.
                super.onError(e);
                view.onShareMessage(e.getMessage());
            }
        };
        disposables.add(RoomHttpApi.getInstance().getServiceTelephone(callback));
    }

    @Override
    public void loadShareInfo() {
        SimpleCallBack<RespShareInfo> callback = new SimpleCallBack<RespShareInfo>() {
            @Override
            public void onSuccess(RespShareInfo respShareInfo) {
                view.onShareInfoReady(respShareInfo);
            }

            @Override
            public void onError(ApiException e) {
                // Unlike loadShareLink, super.onError is not called, so only the view handles this
                // error.
                view.onShareMessage(e.getMessage());
            }
        };
        disposables.add(RoomHttpApi.getInstance().getShareInfoCallback(callback));
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
