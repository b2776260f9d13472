/*
 * Drives a book list screen. start fetches the community list with an empty ReqBase and hands it
 * to the view. loadBookList posts the given filter and shows either the list or an empty state.
 * Both requests are tracked in one CompositeDisposable, which destroy disposes.
 */
package com.oblabex.partner.book.presenter;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.book.contract.BookListPresenter;
import com.oblabex.partner.book.contract.BookListView;
import com.oblabex.partner.book.data.model.RespCommunityList;
import com.oblabex.partner.book.data.model.req.ReqBookList;
import com.oblabex.partner.book.data.model.resp.RespBookList;
import com.oblabex.partner.book.remote.api.BookOrderRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


public class BookListPresenterImpl implements BookListPresenter {

    private BookListView view;
    private CompositeDisposable disposables;


    public BookListPresenterImpl(BookListView view) {
        this.view = view;


        disposables = new CompositeDisposable();
        this.view.setPresenter(this);

    }

    public void loadCommunities(final ReqBase req) {

        // The loading, failure and finish hooks are empty, so a failed community fetch leaves the
        // view unchanged; only onData reaches the view.
        RequestObserver<RespCommunityList> requestObserver = new RequestObserver<RespCommunityList>() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onFailure(final Throwable e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onData(RespCommunityList data) {
                view.showCommunityList(data);
            }
        };
        // The observer is added before the request subscribes to it, so a destroy at any point
        // after this line also stops delivery.
        disposables.add(requestObserver);
        BookOrderRepository.getInstance().getCommunityList(requestObserver);

    }

    @Override
    public void destroy() {
        // The isDisposed check makes repeated destroy calls do nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void start() {
        ReqBase reqBase = new ReqBase();
        loadCommunities(reqBase);
    }

    @Override
    public void loadBookList(ReqBookList reqBookList ) {

        final Disposable bookListDisposable = BookOrderRepository.getInstance().getBookOrderList(reqBookList, new DialogCallback<RespBookList>() {
            @Override
            public void onSuccess(RespBookList data) {
                // A null response, a null dataList and an empty dataList all lead to showNoData.
                // For example, a response with zero entries shows the empty state rather than an
                // empty list.
                if (data != null && data.dataList != null && data.dataList.size() > 0) {
                    view.showBookList(data);
                } else {
                    view.showNoData();
                }
            }
        });
        disposables.add(bookListDisposable);


    }
}
