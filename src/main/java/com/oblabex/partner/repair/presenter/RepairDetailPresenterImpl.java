/*
 * Backs the repair detail screen. It loads one repair's detail, loads and reports banners for that
 * screen, and sends finish or refuse actions for a repair. start does nothing, so the view has to
 * call loadRepairDetail and loadBanners itself. Every request is registered with addDisposable,
 * and the view is updated only from success callbacks.
 */
package com.oblabex.partner.repair.presenter;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.presenter.MGPresenter;
import com.oblabex.partner.repair.contract.RepairDetailPresenter;
import com.oblabex.partner.repair.contract.RepairDetailView;
import com.oblabex.partner.repair.model.RepairDetail;
import com.oblabex.partner.repair.network.RepairApi;

/**
 * Description：维修详情presenter
 */
public class RepairDetailPresenterImpl extends MGPresenter<RepairDetailView> implements RepairDetailPresenter {
    public RepairDetailPresenterImpl(RepairDetailView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadRepairDetail(int id) {
        // Loads the detail for the given repair id; the returned object goes to the view as is.
        addDisposable(RepairApi.getInstance().repairDetail(id, new DialogCallback<RepairDetail>(view.getContext(), true) {
            @Override
            public void onSuccess(RepairDetail data) {
                view.showRepairDetail(data);
            }
        }));
    }

    @Override
    public void loadBanners() {
        // Banners are requested for the fixed location key REPAIR_DETAIL_BANNER; a null response
        // leaves the view untouched.
        addDisposable(PartnerApi.getInstance().getLocationBanner("REPAIR_DETAIL_BANNER", new DialogCallback<BannerData>() {

            @Override
            public void onSuccess(BannerData bannerData) {
                if (bannerData != null) {
                    view.showBanners(bannerData.bannerList);
                }
            }
        }));
    }

    @Override
    public void reportBannerClick(String bannerId) {
        // The response is ignored; only sending the request matters for reporting the click.
        addDisposable(PartnerApi.getInstance().getBannerInfo(bannerId, new DialogCallback<BannerData.BannerInfo>() {

            @Override
            public void onSuccess(BannerData.BannerInfo data) {

            }
        }));
    }

    @Override
    public void finishRepair(int id) {
        // The Boolean answer is not checked; any successful response closes the screen.
        addDisposable(RepairApi.getInstance().done(id, new DialogCallback<Boolean>(view.getContext(), true) {
            @Override
            public void onSuccess(Boolean data) {
                view.close();
            }
        }));
    }

    /**
     * The refuseDesc goes to the server as a string. As with finishRepair, the view is closed only on
     * success.
     */
    @Override
    public void refuseRepair(int id, String refuseDesc) {
        addDisposable(RepairApi.getInstance().refuse(id, refuseDesc, new DialogCallback<Boolean>(view.getContext(), true) {
            @Override
            public void onSuccess(Boolean data) {
                view.close();
            }
        }));
    }
}
