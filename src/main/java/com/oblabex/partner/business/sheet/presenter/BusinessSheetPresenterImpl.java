/*
 * Loads the business report for its view. requestBusinessSheet builds the Retrofit call, unwraps
 * the RespBase envelope, applies the transformer and routes the result to showBusinessSheet,
 * showEmpty or showError. The constructor registers itself with the view. start and destroy are
 * empty, so a request runs only when requestBusinessSheet is called.
 */
package com.oblabex.partner.business.sheet.presenter;

import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.business.sheet.contract.BusinessSheetPresenter;
import com.oblabex.partner.business.sheet.contract.BusinessSheetView;
import com.oblabex.partner.business.sheet.data.BusinessSheetApi;
import com.oblabex.partner.model.business.ReqBusinessSheet;
import com.oblabex.partner.model.business.RespBusinessSheet;

public class BusinessSheetPresenterImpl implements BusinessSheetPresenter {

    private BusinessSheetView view;

    public BusinessSheetPresenterImpl(BusinessSheetView businessSheetView) {
        this.view = businessSheetView;
        // Hands this presenter to the view, so the view can call requestBusinessSheet on it.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void requestBusinessSheet(ReqBusinessSheet reqBusinessSheet) {
        // map turns the RespBase envelope into the RespBusinessSheet that onData receives. compose
        // then applies IoMainTransformer before the RequestObserver subscribes. view.getContext()
        // is read when the call is made.
        ApiClient.getService(BusinessSheetApi.class)
                .fetchBusinessSheet(reqBusinessSheet)
                .map(new ContentMapper<RespBusinessSheet>())
                .compose(new IoMainTransformer<RespBusinessSheet>())
                .subscribe(new RequestObserver<RespBusinessSheet>(view.getContext()) {
                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The error is passed to the view unchanged, and the view decides how to
                        // show it.
                        view.showError(e);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onData(RespBusinessSheet respBusinessSheet) {
                        // A null sheet, a null lists or an empty lists all count as empty. For
                        // example, lists with 0 entries goes to showEmpty and lists with 3 entries
                        // goes to showBusinessSheet. The checks short-circuit in order, so lists
                        // is never read on a null sheet.
                        if (respBusinessSheet != null
                                && respBusinessSheet.lists != null
                                && respBusinessSheet.lists.size() > 0) {

                            view.showBusinessSheet(respBusinessSheet);
                        } else {
                            view.showEmpty();
                        }
                    }
                });
    }
}
