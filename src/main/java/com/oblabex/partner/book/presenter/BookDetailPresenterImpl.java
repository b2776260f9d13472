/*
 * Loads one book order into a BookDetailView and sends a status change request for it. The
 * constructor registers itself as the view's presenter. loadDetail fills the view and caches the
 * check-in message that getOrderId later returns. Every request's Disposable goes into one
 * CompositeDisposable, so destroy can cancel all pending calls together.
 */
package com.oblabex.partner.book.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.book.contract.BookDetailPresenter;
import com.oblabex.partner.book.contract.BookDetailView;
import com.oblabex.partner.book.data.model.resp.RespBookOrderDetail;
import com.oblabex.partner.book.remote.api.BookOrderRepository;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


public class BookDetailPresenterImpl implements BookDetailPresenter {
    private BookDetailView view;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private CompositeDisposable disposables = new CompositeDisposable();
    private String checkInMessage;

    public BookDetailPresenterImpl(BookDetailView view) {
        this.view = view;
        this.view.setPresenter(BookDetailPresenterImpl.this);
    }

    @Override
    public void loadDetail(int bookOrderId) {

        // The callback shows the header first, then the group list and the actions. The group list
        // is shown only when it has at least one entry, and the actions only when the list is
        // non-null, so an empty group list leaves the view's items as they were.
        Disposable disposable = BookOrderRepository.getInstance().getBookOrderById(new DialogCallback<RespBookOrderDetail>() {

            @Override
            public void onSuccess(RespBookOrderDetail respBookOrderDetail) {
                if (respBookOrderDetail != null) {
                    view.showBookOrderDetail(respBookOrderDetail);
                    // This value is what getOrderId returns. It stays null until a detail response
                    // arrives, and each later load overwrites it.
                    checkInMessage = respBookOrderDetail.checkInMsg;
                    List<DetailVo> detailVos = respBookOrderDetail.bookOrderGroupList;
                    if (detailVos != null && detailVos.size() > 0) {
                        view.showDetailItems(respBookOrderDetail.bookOrderGroupList);

                    }
                    if (respBookOrderDetail.actionList != null) {

                        view.showActions(respBookOrderDetail.actionList);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // The base callback's error handling runs before the view shows the error.
                super.onError(e);
                view.showError(e);
            }

        }, bookOrderId);

        disposables.add(disposable);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (disposables != null) {
            // After dispose, RxJava disposes any Disposable added to this composite at once, so
            // requests made after destroy are cancelled immediately.
            disposables.dispose();
        }

    }

    @Override
    public void changeStatus(int type) {
        // type is sent as its decimal string, so 3 becomes "3". On success the view is only told
        // to show loading.
        Disposable disposable = PartnerApi.getInstance().cancelBookOrder(new DialogCallback<Object>(view.getContext()) {
            @Override
            public void onError(ApiException e) {
                view.showMessage(e.getMessage());
                super.onError(e);

            }

            @Override
            public void onSuccess(Object o) {
                view.showLoading();
            }
        }, String.valueOf(type));

        disposables.add(disposable);
    }

    @Override
    public String getOrderId() {
        return checkInMessage;
    }
}
