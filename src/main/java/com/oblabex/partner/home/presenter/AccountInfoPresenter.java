/*
 * Fetches the data for the account screen and passes each result straight to the UserInfoView.
 * start runs the redirect-item and pay-off-status requests, plus the score request only when the
 * user type is 0. The other loaders run when the view calls them. Every request's Disposable goes
 * into one CompositeDisposable, which destroy clears.
 */
package com.oblabex.partner.home.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.resp.WhiteListStatus;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.data.model.MogoScoreInfo;
import com.oblabex.partner.business.home.data.model.RedirectItemData;
import com.oblabex.partner.business.home.data.model.resp.AccountUpgradeUserStatus;
import com.oblabex.partner.business.home.data.model.resp.PayOffStatusInfo;
import com.oblabex.partner.business.home.data.model.resp.ZggLordInfo;
import com.oblabex.partner.contract.home.UserInfoPresenter;
import com.oblabex.partner.contract.home.UserInfoView;
import com.oblabex.partner.data.home.remote.AccountApiClient;
import com.oblabex.partner.wallet.data.model.RespUserExtension;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 我的信息presenter
 */

public class AccountInfoPresenter implements Presenter, UserInfoPresenter {

    private CompositeDisposable disposables;

    private UserInfoView view;

    public AccountInfoPresenter(UserInfoView view) {
        this.view = view;
        // The presenter registers itself with the view in the constructor, so the view can call
        // the load methods as soon as it is built.
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
        loadRedirectData();
        loadPayOffStatus();
        // For any user type other than 0, the view never receives showMogoScore.
        if (UserManager.getInstance().userType == 0) {
            loadMogoScore();
        }
    }


    /**
     * 底部跳转数据
     */
    private void loadRedirectData() {
        DialogCallback<RedirectItemData> callback = new DialogCallback<RedirectItemData>() {
            @Override
            public void onSuccess(RedirectItemData redirectItemData) {
                // Only the data list inside the response is shown, not the whole response object.
                view.showRedirectItems(redirectItemData.data);

            }
        };
        disposables.add(AccountApiClient.getInstance().getRedirectItem(callback));
    }

    /**
     * 我的提现状态
     */
    private void loadPayOffStatus() {
        DialogCallback<PayOffStatusInfo> callback = new DialogCallback<PayOffStatusInfo>() {
            @Override
            public void onSuccess(PayOffStatusInfo payOffStatusInfo) {
                view.showPayOffStatus(payOffStatusInfo);
            }
        };

        disposables.add(AccountApiClient.getInstance().getPayOffStatus(callback));
    }


    /**
     * 获取用户扩展信息
     */
    @Override
    public void loadUserExtension() {
        // Unlike the other DialogCallbacks here, this one is given the view's context.
        DialogCallback<RespUserExtension> callback = new DialogCallback<RespUserExtension>
                (view.getContext()) {
            @Override
            public void onSuccess(RespUserExtension respUserExtension) {
                view.showUserExtension(respUserExtension);
            }
        };
        disposables.add(AccountApiClient.getInstance().getUserExtension(callback));

    }

    private void loadMogoScore() {
        DialogCallback<MogoScoreInfo> callback = new DialogCallback<MogoScoreInfo>() {
            @Override
            public void onSuccess(MogoScoreInfo mogoScoreInfo) {
                view.showMogoScore(mogoScoreInfo);
            }
        };

        disposables.add(AccountApiClient.getInstance().getMogoScore(callback));
    }

    /**
     * 获取房东信息
     */
    @Override
    public void loadLordInfo() {
        // onError is empty, so a failed request leaves the view untouched and shows no message.
        SimpleCallBack<ZggLordInfo> callback = new SimpleCallBack<ZggLordInfo>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(ZggLordInfo zggLordInfo) {
                view.showLordInfo(zggLordInfo);
            }
        };
        disposables.add(AccountApiClient.getInstance().getZggLordInfo(callback));
    }


    /**
     * 获取白名单开通状态
     */
    @Override
    public void loadWhiteListStatus() {
        // The callback is passed inline and its Disposable is added at once, so destroy also
        // cancels this request.
        disposables.add(PartnerApi.getInstance().getWhiteListStatus(new SimpleCallBack<WhiteListStatus>
                () {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(WhiteListStatus whiteListStatus) {
                // Status -1, 0 and 1 map to the labels for not opened, under review and opened. A
                // null or any other status passes an empty string to the view.
                String status = "";
                if (whiteListStatus.status != null) {
                    if (whiteListStatus.status == -1) {
                        status = "未开通";
                    } else if (whiteListStatus.status == 0) {
                        status = "审核中";
                    } else if (whiteListStatus.status == 1) {
                        status = "已开通";
                    }
                }
                view.showWhiteListStatus(status);
            }
        }));
    }


    @Override
    public void loadUpgradeStatus() {
        // As with the landlord info, failures are ignored, and only a success reaches the view.
        SimpleCallBack<AccountUpgradeUserStatus> callback = new SimpleCallBack<AccountUpgradeUserStatus>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(AccountUpgradeUserStatus accountUpgradeUserStatus) {
                view.showUpgradeStatus(accountUpgradeUserStatus);
            }
        };

        disposables.add(AccountApiClient.getInstance().getAccountUpgradeStatus(callback));
    }

    @Override
    public void destroy() {
        // clear disposes every pending request but keeps the container usable, so requests added
        // after destroy still run.
        if (disposables != null)
            disposables.clear();
    }
}
