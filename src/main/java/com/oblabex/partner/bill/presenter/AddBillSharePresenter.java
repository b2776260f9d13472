/*
 * Feeds the screen shown after a bill is added. start asks for share channels and then for the
 * banner tied to the ADD_BILL_SUCCESS_BANNER location, and each result reaches the view only when
 * it is not null. Banner clicks and tracking points are reported through PartnerApi and
 * BuriedPointReporter, and the QR code address is built without a request. Requests are held in a
 * CompositeDisposable so destroy can cancel the ones still running.
 */
package com.oblabex.partner.bill.presenter;

import com.oblabex.partner.base.buriedpoint.model.PointExtension;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.ShareChannelContentList;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.tracking.BuriedPointReporter;
import com.oblabex.partner.bill.contract2.BillSharePresenter;
import com.oblabex.partner.bill.contract2.BillShareView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.subscriptions.CompositeSubscription;

public class AddBillSharePresenter implements BillSharePresenter {

    private CompositeSubscription rxSubscriptions = new CompositeSubscription();

    private CompositeDisposable disposables = new CompositeDisposable();

    private BillShareView view;

    /**
     * The view receives this presenter at construction, but nothing is loaded until start is
     * called.
     */
    public AddBillSharePresenter(BillShareView presenter) {
        view = presenter;
        presenter.setPresenter(this);
    }

    private void loadBanner() {
        Disposable subscription = PartnerApi.getInstance().getLocationBanner("ADD_BILL_SUCCESS_BANNER", new DialogCallback<BannerData>() {
            @Override
            public void onSuccess(BannerData banner) {
                if (banner != null) {
                    view.showBanners(banner.bannerList);
                }
            }
        });
        disposables.add(subscription);
    }

    private void loadShareChannels() {
        // A null result is skipped, but a result whose dataList is null is still passed to
        // showChannels.
        Disposable subscription = PartnerApi.getInstance().getShareChannelsByFid(2, new DialogCallback<ShareChannelContentList>() {
            @Override
            public void onSuccess(ShareChannelContentList result) {
                if (result != null) {
                    view.showChannels(result.dataList);
                }
            }
        });
        disposables.add(subscription);
    }

    @Override
    public void reportBannerClick(String bannerId) {
        // Sends a request only for its side effect: success does nothing and the response is
        // ignored.
        disposables.add(PartnerApi.getInstance().getBanner(bannerId, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        }));

    }


    @Override
    public void destroy() {
        // Unsubscribing ends rxSubscriptions for good, while clear cancels pending requests but
        // still lets disposables accept new ones.
        if (rxSubscriptions != null) {
            rxSubscriptions.unsubscribe();
        }
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public String getQrCodeUrl() {
        return PartnerApi.getInstance().getSimpleQrCodeUrl(5);
    }

    @Override
    public void reportPoint(String spm, String scm) {
        BuriedPointReporter.reportPoint(new PointExtension(scm), "", spm);
    }

    @Override
    public void start() {
        loadShareChannels();
        loadBanner();
    }


}
