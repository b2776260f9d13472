/*
 * Loads and acts on data for a LeaseHomeView. Each request goes through the PartnerApi or LeaseApi
 * singleton with a DialogCallback whose onSuccess passes the result to the view. Most of the
 * returned Disposables are gathered in one CompositeDisposable so that destroy() can cancel them
 * together. The constructor attaches the presenter to the view, and start() loads the banner.
 */
package com.oblabex.partner.lease.base.presenter;

import android.text.TextUtils;

import com.oblabex.partner.base.buriedpoint.model.PointExtension;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.tracking.BuriedPointReporter;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.ShareChannelContentList;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.lease.base.contract.ContractPresenter;
import com.oblabex.partner.lease.base.contract.LeaseHomeView;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.base.data.model.SmartInfoBean;
import com.oblabex.partner.lease.base.data.model.resp.RespHasRenterEmbedScanVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rx.subscriptions.CompositeSubscription;

public class ContractInfoPresenter implements ContractPresenter {
    private CompositeSubscription subscription = new CompositeSubscription();
    private CompositeDisposable disposables = new CompositeDisposable();
    private LeaseHomeView view;

    /**
     * The view must be non-null: it is told about this presenter at once, and every success
     * callback later calls into it.
     */
    public ContractInfoPresenter(LeaseHomeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private void loadBanner() {
        // Banners for a fixed location key. A null payload leaves the view as it was rather than
        // clearing it.
        Disposable disposable = PartnerApi.getInstance().getLocationBanner("RENTER_REG_SUCCESS_BANNER", new DialogCallback<BannerData>() {
            @Override
            public void onSuccess(BannerData bannerData) {
                if (bannerData != null) {
                    view.showBanners(bannerData.bannerList);
                }
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void remindRenter(int type, String orderNo, boolean isUpdate) {
        // On success a toast is shown first. When isUpdate is true the view is then closed, so an
        // update flow ends as soon as the reminder goes out.
        Disposable disposable = LeaseApi.getInstance().remindRenter(type, orderNo, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast("短信发送成功");

                if (isUpdate) {
                    view.exit();
                }
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void checkRenterScan(String orderNo) {
        LeaseApi.getInstance().fetchHasRenterEmbedScan(orderNo, new DialogCallback<RespHasRenterEmbedScanVo>() {
            @Override
            public void onSuccess(RespHasRenterEmbedScanVo respHasRenterEmbedScanVo) {
                // Only a non-null response with operateFlag 0 opens the remind dialog. A null
                // response or any other flag exits, so a flag of 1 closes the view straight away.
                if (respHasRenterEmbedScanVo != null && respHasRenterEmbedScanVo.operateFlag == 0) {
                    view.showRemindDialog();
                } else {
                    view.exit();
                }
            }
        });
    }

    @Override
    public void loadSmartInfo(String contractNo) {
        Disposable disposable = LeaseApi.getInstance().fetchSmartLock(contractNo, new DialogCallback<SmartInfoBean>() {
            @Override
            public void onSuccess(SmartInfoBean smartInfoBean) {
                if (smartInfoBean != null) {
                    // TextUtils.isEmpty is also true for null, so both description fields reach
                    // the view as non-null strings. The view is still called when the bean itself
                    // is null.
                    if (TextUtils.isEmpty(smartInfoBean.smartLockSendPwTypeDesc)) {
                        smartInfoBean.smartLockSendPwTypeDesc = "";
                    }
                    if (TextUtils.isEmpty(smartInfoBean.smartLockFreezePwDaysDesc)) {
                        smartInfoBean.smartLockFreezePwDaysDesc = "";
                    }
                }
                view.showSmartInfo(smartInfoBean);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void reportBannerClick(String orderNo) {
        // The response is ignored, and only the request is sent. Its disposable is still tracked
        // so destroy() can cancel it.
        disposables.add(PartnerApi.getInstance()
                .getBanner(orderNo, new DialogCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }
                }));
    }

    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Once disposed, an RxJava CompositeDisposable disposes anything added to it later at
        // once, so requests started after destroy() are cancelled immediately.
        if (disposables != null) disposables.dispose();
    }

    @Override
    public String getQrCodeUrl() {
        // The QR code URL is built synchronously by PartnerApi with a fixed argument, and no
        // request is tracked.
        return PartnerApi.getInstance().getSimpleQrCodeUrl(3);
    }

    @Override
    public void reportPoint(String action, String orderNo, String contractNo) {
        // The tracking event carries the order and contract numbers in a PointExtension, with an
        // empty string as the middle argument.
        BuriedPointReporter.reportPoint(new PointExtension(orderNo, contractNo), "", action);
    }

    @Override
    public void loadShareChannels(int type) {
        // Only type 4 maps to counter type 1, and every other type maps to 0: type 2 gives 0. The
        // first argument is fixed at 1.
        int counterType = type == 4 ? 1 : 0;
        Disposable disposable = PartnerApi.getInstance()
                .getShareChannels(1, counterType, new DialogCallback<ShareChannelContentList>() {
                    @Override
                    public void onSuccess(ShareChannelContentList shareChannelContentList) {
                        if (shareChannelContentList != null) {
                            view.showShareChannels(shareChannelContentList.dataList);
                        }
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void start() {
        // Only the banner is loaded on start. Every other request here runs only when the view
        // calls the matching method.
        loadBanner();
    }
}
