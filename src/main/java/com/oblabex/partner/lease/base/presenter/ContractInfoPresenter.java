package com.oblabex.partner.lease.base.presenter;

import android.text.TextUtils;

import com.oblabex.partner.base.buriedpoint.model.PointExtension;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.tracking.BuriedPointReporter;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.ShareChannelContentList;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.lease.base.contract.ContractView;
import com.oblabex.partner.lease.base.contract.LeaseHomeView;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.base.data.model.SmartInfoBean;
import com.oblabex.partner.lease.base.data.model.resp.RespHasRenterEmbedScanVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rx.subscriptions.b_2;

public class ContractInfoPresenter implements ContractView {
    private b_2 subscription = new b_2();
    private CompositeDisposable disposables = new CompositeDisposable();
    private LeaseHomeView view;

    public ContractInfoPresenter(LeaseHomeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private void loadBanner() {
        Disposable disposable = PartnerApi.getInstance().getBanner("RENTER_REG_SUCCESS_BANNER", new DialogCallback<BannerData>() {
            @Override
            public void onSuccess(BannerData bannerData) {
                if (bannerData != null) {
                    view.showBanners(bannerData.bannerList);
                }
            }
        });
        disposables.b(disposable);
    }

    @Override
    public void showSignResult(int type, String orderNo, boolean isUpdate) {
        Disposable disposable = LeaseApi.getInstance().sendSms(type, orderNo, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast("短信发送成功");

                if (isUpdate) {
                    view.loadSmartInfo();
                }
            }
        });
        disposables.b(disposable);
    }

    @Override
    public void showContractError(String orderNo) {
        LeaseApi.getInstance().checkRenterEmbedScan(orderNo, new DialogCallback<RespHasRenterEmbedScanVo>() {
            @Override
            public void onSuccess(RespHasRenterEmbedScanVo respHasRenterEmbedScanVo) {
                if (respHasRenterEmbedScanVo != null && respHasRenterEmbedScanVo.operateFlag == 0) {
                    view.showSmartInfoEmpty();
                } else {
                    view.loadSmartInfo();
                }
            }
        });
    }

    @Override
    public void showContractUrl(String contractNo) {
        Disposable disposable = LeaseApi.getInstance().getSmartInfo(contractNo, new DialogCallback<SmartInfoBean>() {
            @Override
            public void onSuccess(SmartInfoBean smartInfoBean) {
                if (TextUtils.isEmpty(smartInfoBean.smartLockSendPwTypeDesc)) {
                    smartInfoBean.smartLockSendPwTypeDesc = "";
                }
                if (TextUtils.isEmpty(smartInfoBean.smartLockFreezePwDaysDesc)) {
                    smartInfoBean.smartLockFreezePwDaysDesc = "";
                }
                view.showSmartInfo(smartInfoBean);
            }
        });
        disposables.b(disposable);
    }

    @Override
    public void showContractStatus(String orderNo) {
        disposables.b(PartnerApi.getInstance()
                .submitOrderNo(orderNo, new DialogCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }
                }));
    }

    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.b();
        }
        if (disposables != null) disposables.d();
    }

    @Override
    public String getContractNo() {
        return PartnerApi.getInstance().getConfigValue(3);
    }

    @Override
    public void showContractDetail(String action, String orderNo, String contractNo) {
        BuriedPointReporter.report(new PointExtension(orderNo, contractNo), "", action);
    }

    @Override
    public void showContractCount(int type) {
        int counterType = type == 4 ? 1 : 0;
        Disposable disposable = PartnerApi.getInstance()
                .getShareChannelContents(1, counterType, new DialogCallback<ShareChannelContentList>() {
                    @Override
                    public void onSuccess(ShareChannelContentList shareChannelContentList) {
                        if (shareChannelContentList != null) {
                            view.showShareChannels(shareChannelContentList.dataList);
                        }
                    }
                });
        disposables.b(disposable);
    }

    @Override
    public void start() {
        loadBanner();
    }
}
