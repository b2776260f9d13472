/*
 * start fires two independent requests, info and apply status, which may answer in either order.
 * Only the info request drives the loading indicator. Both subscriptions go into one
 * CompositeSubscription that destroy unsubscribes. In RxJava 1, a CompositeSubscription that has
 * been unsubscribed cancels anything added to it later, so start must not run after destroy. apply
 * checks ZhimaAuthState on each call, then either asks for authorization or opens
 * MgBusinessDescActivity.
 */
package com.oblabex.partner.business.finance.presenter;

import android.content.Intent;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.business.finance.api.FinanceApi;
import com.oblabex.partner.business.finance.contract.MgBaoApplyContract;
import com.oblabex.partner.business.finance.view.MgBusinessDescActivity;
import com.oblabex.partner.business.zmxy.ZhimaAuthState;
import com.oblabex.partner.model.finance.RespMgBaoApply;
import com.oblabex.partner.model.finance.RespMgBaoInfo;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the rent-loan home (quota, frozen and deposit amounts, credit-pay state) and the apply state
 * of the landlord; applying needs a Zhima credit authorization first, then goes on to the business
 * description, where the application is confirmed.
 */
public class MgBaoApplyPresenterImpl implements MgBaoApplyContract.MgBaoApplyPresenter {

    private MgBaoApplyContract.MgBaoApplyView view;
    /**
     * Collects start's subscriptions so that destroy can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public MgBaoApplyPresenterImpl(MgBaoApplyContract.MgBaoApplyView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Loading stays on until the info request ends either way; the status request never
        // touches it.
        view.showLoading(true);
        subscriptions.add(ApiClient.getService(FinanceApi.class).getMgBaoInfo(new ReqBase())
                .map(new ResultTransformer<RespMgBaoInfo>())
                .compose(new SchedulerTransformer<RespMgBaoInfo>())
                .subscribe(new ActivitySubscriber<RespMgBaoInfo>(view.getContext()) {
                    @Override
                    public void onSuccess(RespMgBaoInfo info) {
                        view.showLoading(false);
                        view.showInfo(info);
                        // showInfo is called even with null, but showMoney runs only with data.
                        if (info != null) {
                            view.showMoney(info.restCredits, info.frozenAmount, info.depositAmount);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoading(false);
                    }
                }));
        // This subscriber has no onError override, so a failure gets only ActivitySubscriber's
        // default handling and shows no status or state.
        subscriptions.add(ApiClient.getService(FinanceApi.class).getApplyStatus(new ReqBase())
                .map(new ResultTransformer<RespMgBaoApply>())
                .compose(new SchedulerTransformer<RespMgBaoApply>())
                .subscribe(new ActivitySubscriber<RespMgBaoApply>(view.getContext()) {
                    @Override
                    public void onSuccess(RespMgBaoApply apply) {
                        // A null result leaves the status text and state as they were.
                        if (apply != null) {
                            view.showStatus(apply.mesg);
                            view.showApplyState(apply.status);
                        }
                    }
                }));
    }

    @Override
    public void apply() {
        if (!ZhimaAuthState.isAuthorized()) {
            view.showAuthorizeDialog();
            return;
        }
        // Nothing is sent from here; the application itself is confirmed on
        // MgBusinessDescActivity.
        view.getContext().startActivity(new Intent(view.getContext(), MgBusinessDescActivity.class));
    }

    @Override
    public void destroy() {
        // Unsubscribing is final, so this presenter cannot be started again afterwards.
        subscriptions.unsubscribe();
    }
}
