/*
 * Fetches one page of bond account records through the wallet HTTP client and tells the view
 * whether the page held records, was empty, or failed. Requests are tracked in one
 * CompositeDisposable that destroy() disposes.
 */
package com.oblabex.partner.wallet.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.wallet.data.model.BondAccountRecord;
import com.oblabex.partner.wallet.data.model.RespGetAccountRecords;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.RecordsPresenter;
import com.oblabex.partner.wallet.view.RecordsView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 保证金记录接口
 */

public class BondRecordPresenter implements RecordsPresenter {
    private RecordsView view;

    private CompositeDisposable disposables;

    public BondRecordPresenter(RecordsView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void loadRecordsPage(int page) {
        // The page number is sent as text, so page 3 becomes "3". This call uses a plain
        // SimpleCallBack rather than DialogCallback, and both success and error are handled here.
        disposables.add(WalletHttpClient.getInstance().getAccountRecords(String.valueOf(page),
            new SimpleCallBack<RespGetAccountRecords>() {
                @Override
                public void onSuccess(RespGetAccountRecords response) {
                    List<BondAccountRecord> list = response.list;
                    // A null list and an empty list are handled the same way: the view gets
                    // onRecordsEmpty() instead of loaded data.
                    if (list != null && list.size() > 0) {
                        view.onRecordsLoaded(response);
                    } else {
                        view.onRecordsEmpty();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    view.onRecordsError(e.getMessage());
                }
            }));
    }
}
