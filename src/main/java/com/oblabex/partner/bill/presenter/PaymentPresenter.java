/*
 * Drives the screen shown after a payment. start requests the PAYMENT_SUCCESS_BANNER banner and
 * then a landlord QR code, handing each non-null result to the view. It can also write a Base64 QR
 * image to a file under the external storage path, report banner clicks and tracking points, and
 * build a QR code address without a request. Pending requests share one CompositeDisposable that
 * destroy clears.
 */
package com.oblabex.partner.bill.presenter;

import com.oblabex.partner.base.buriedpoint.model.PointExtension;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.config.StoragePaths;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.CodeInfo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.tracking.BuriedPointReporter;
import com.oblabex.partner.base.util.BitmapBase64Encoder;
import com.oblabex.partner.bill.contract2.BillPayPresenter;
import com.oblabex.partner.bill.contract2.BillPayView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class PaymentPresenter implements BillPayPresenter {

    private CompositeDisposable disposables = new CompositeDisposable();

    private BillPayView view;

    public PaymentPresenter(BillPayView presenter) {
        view = presenter;
        presenter.setPresenter(this);
    }

    private void loadBanner() {
        Disposable subscription = PartnerApi.getInstance().getLocationBanner("PAYMENT_SUCCESS_BANNER", new DialogCallback<BannerData>() {
            @Override
            public void onSuccess(BannerData banner) {
                if (banner != null) {
                    view.showBanners(banner.bannerList);
                }
            }
        });
        disposables.add(subscription);
    }

    private void loadQrCode() {
        // A null CodeInfo is ignored, so the view simply never receives a QR code if the call
        // yields nothing.
        Disposable subscription = PartnerApi.getInstance().getLandlordQrCode(7, new DialogCallback<CodeInfo>() {
            @Override
            public void onSuccess(CodeInfo codeInfo) {
                if (codeInfo != null) {
                    view.onQrCodeLoaded(codeInfo.imageUrl);
                }
            }
        });
        disposables.add(subscription);
    }

    @Override
    public void saveQrCode(String qrBase64) {
        // The file name is the current time in milliseconds, so each save normally writes a new
        // file rather than replacing the last one. Two saves in the same millisecond would share a
        // name.
        String path = StoragePaths.externalDir + System.currentTimeMillis() + ".jpg";
        BitmapBase64Encoder base64Encoder = new BitmapBase64Encoder();
        // Both outcomes only show a toast and nothing is returned to the view, so the screen
        // cannot tell from this method whether the file was written.
        base64Encoder.saveImage(view.getContext(), qrBase64, path, new BitmapBase64Encoder.Callback() {
                    @Override
                    public void onFailure() {
                        ToastUtils.showToast("");
                    }

                    @Override
                    public void success() {
                        ToastUtils.showToast("");
                    }
                }
        );
    }

    @Override
    public void reportBannerClick(String bannerId) {
        disposables.add(PartnerApi.getInstance().getBanner(bannerId, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        }));

    }


    @Override
    public void destroy() {
        // clear, rather than dispose, cancels pending requests but lets the container accept new
        // ones, so start still works if it is called again after destroy.
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public String getQrCodeUrl() {
        return PartnerApi.getInstance().getSimpleQrCodeUrl(7);
    }

    @Override
    public void reportPoint(String spm, String scm) {
        BuriedPointReporter.reportPoint(new PointExtension(scm), "", spm);
    }

    @Override
    public void start() {
        loadBanner();
        loadQrCode();
    }
}
