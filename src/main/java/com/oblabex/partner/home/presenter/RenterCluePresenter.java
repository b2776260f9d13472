/*
 * Drives the paged renter-clue list for one date, and also loads a clue's phone number and saves
 * notes on a clue. pageNum and totalPage are shared by the first-page and next-page loads.
 * loadClueList resets both to 1 before asking for the first page, and each successful load copies
 * the server's page block into them, so the view can read them through the getters. All requests
 * are held in one CompositeDisposable, which destroy disposes.
 */
package com.oblabex.partner.home.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.R;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.home.data.model.RespPhone;
import com.oblabex.partner.business.home.data.model.resp.RespRenterClueList;
import com.oblabex.partner.contract.home.RenterClueView;
import com.oblabex.partner.data.home.remote.ClueApiClient;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 租客线索
 */
public class RenterCluePresenter implements com.oblabex.partner.contract.home.RenterCluePresenter {

    private CompositeDisposable disposables;
    private RenterClueView view;
    /**
     * Both counts start at 1. They change only through resetPagination, a successful load's page
     * block, or a failed loadMoreClues.
     */
    private int pageNum = 1;
    private int totalPage = 1;

    public RenterCluePresenter(RenterClueView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    public void resetPagination() {
        pageNum = 1;
        totalPage = 1;
    }

    @Override
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadClueList(String date) {
        // The reset has to come first, because pageNum is read into the request below. A new
        // date therefore always asks for page 1.
        resetPagination();
        SimpleCallBack<RespRenterClueList> callback = new SimpleCallBack<RespRenterClueList>() {
            @Override
            public void onError(ApiException e) {
                // The server's message is shown when it has one. A null exception or an empty
                // message falls back to the generic service-error string.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    view.showMessage(e.getMessage());
                } else {
                    view.showMessage(view.getContext().getString(R.string.toast_service_erro));
                }
            }

            @Override
            public void onSuccess(RespRenterClueList list) {
                // A response without a page block leaves both counters at 1, as set by the reset,
                // but the list is still passed to the view.
                if (list != null && list.page != null) {
                    pageNum = list.page.pageNum;
                    totalPage = list.page.totalPage;
                }
                view.showClueList(list);
            }
        };

        disposables.add(ClueApiClient.getInstance().getRenterClueList(date, pageNum, callback));
    }

    @Override
    public void loadRenterPhone(String clueId) {
        // onError only defers to DialogCallback, so showing the error is left to the base class.
        DialogCallback<RespPhone> callback = new DialogCallback<RespPhone>(view.getContext(), true) {

            @Override
            public void onSuccess(RespPhone respPhone) {
                view.showPhone(respPhone);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        };
        disposables.add(ClueApiClient.getInstance().getCallPhone(clueId, callback));
    }


    /**
     * @param clueId
     * @param note
     */
    @Override
    public void addClueNote(String clueId, String note) {
        // Saving a note follows the same pattern: errors go to DialogCallback's own handling, and
        // on success the raw response is passed to the view.
        DialogCallback<Object> callback = new DialogCallback<Object>(view.getContext(), true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(Object o) {
                view.showClueUpdated(o);
            }
        };
        disposables.add(ClueApiClient.getInstance().saveLook(clueId, note, callback));
    }

    @Override
    public void loadMoreClues(final String date, final int page) {
        // Requests the given page for the given date. On success the counters follow the
        // server's page block.
        SimpleCallBack<RespRenterClueList> callback = new SimpleCallBack<RespRenterClueList>() {
            @Override
            public void onError(ApiException e) {
                // On failure, pageNum is set to the page before the one requested. For example,
                // page 3 leaves pageNum at 2.
                pageNum = page - 1;
                view.showMessage(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : view.getContext().getString(R.string.toast_service_erro));
            }

            @Override
            public void onSuccess(RespRenterClueList list) {
                if (list != null && list.page != null) {
                    pageNum = list.page.pageNum;
                    totalPage = list.page.totalPage;
                }
                view.showMoreClues(list);
            }
        };
        // The page argument is sent, not pageNum, so the caller chooses which page to fetch.
        disposables.add(ClueApiClient.getInstance().getRenterClueList(date, page, callback));
    }

    @Override
    public void destroy() {
        // Unlike clear, dispose makes the container dispose anything added later, so requests
        // started after destroy are cancelled at once.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
