/*
 * Shows the page after a payment is recorded: a QR code image with caption text from
 * MetadataCache, a save button and an optional banner carousel. Setup runs from onCreate through
 * init, which constructs a PaymentPresenter for this view, binds the views, then calls
 * presenter.start. The presenter reports back through onQrCodeLoaded and showBanners. The system
 * back button does nothing, so the page is left only through the toolbar's action item, which
 * finishes the activity.
 */
package com.oblabex.partner.bill.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.holder.BannerImageHolder;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillPayPresenter;
import com.oblabex.partner.bill.contract2.BillPayView;
import com.oblabex.partner.bill.presenter.PaymentPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Route path for this screen; it takes no extras, matching the empty bind in its router class.
 */
@Route("/addGathering/result")
public class AddGatheringMoneyResultActivity extends BaseActivity implements BillPayView {

    Toolbar toolbar;
    TextView qrCodeInfoView;
    TextView qrCodeDescView;
    ImageView qrCodeImage;
    Button saveButton;
    ConvenientBanner banner;

    /**
     * Assigned only in setPresenter, yet read by initViews and init.
     */
    BillPayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.inject(this);
        setContentView(R.layout.activity_add_gathering_money_result);
        init();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        qrCodeInfoView = (TextView) findViewById(R.id.tv_qr_code_info);
        qrCodeDescView = (TextView) findViewById(R.id.tv_qr_code_desc);
        qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
        saveButton = (Button) findViewById(R.id.btn_save);
        banner = (ConvenientBanner) findViewById(R.id.banner);

        setupToolbarWithBack("收款成功", toolbar, false);
        qrCodeInfoView.setText(MetadataCache.getLanguage().addGatheringMoneyResult_QRCode_Info);
        qrCodeDescView.setText(MetadataCache.getLanguage().addGatheringMoneyResult_QRCode_Info_Prompt);
        // The QR image source is whatever presenter.getQrCodeUrl returns.
        Glide.with(this).load(presenter.getQrCodeUrl()).into(qrCodeImage);
    }

    @Override
    public void setPresenter(BillPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // The shared right-hand menu item is relabelled "完成" and is the only way out of the page.
        MenuItem operate = menu.findItem(R.id.action_operate);
        operate.setTitle("完成");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // goBack finishes the activity; the event still falls through to the base handler.
        if (item.getItemId() == R.id.action_operate) {
            goBack();
        }

        return super.onOptionsItemSelected(item);
    }

    // Back is disabled; the page is left through the toolbar action
    @Override
    public void onBackPressed() {

    }

    /**
     * Finishing is the whole exit path; no result code is set.
     */
    public void goBack() {
        finish();
    }


    /**
     * A null or empty list hides the banner. With several entries it loops with a centred two-dot
     * indicator and turns every 5000 ms.
     */
    @Override
    public void showBanners(final List<BannerData.BannerInfo> banners) {
        if (banners != null && banners.size() > 0) {
            if (banners.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.setPageIndicator(new int[]{R.drawable.banner_dot1, R.drawable.banner_dot2});
                banner.setPointViewVisible(true);
                banner.startTurning(5000L);
            }
            banner.setVisibility(View.VISIBLE);
            // Each page is drawn by a new BannerImageHolder from the same list. With exactly one
            // entry, no looping, indicator or turning is set up.
            banner.setPages(
                    () -> new BannerImageHolder(),
                    banners
            );

            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes into the same list passed to setPages. An entry without a
                    // redirectUrl ignores the click. Otherwise it navigates first, then calls
                    // presenter.reportBannerClick with the banner id.
                    BannerData.BannerInfo info = banners.get(position);
                    if (TextUtils.isEmpty(info.redirectUrl)) {
                        return;
                    }
                    Router.getInstance()
                            .build(info.redirectUrl)
                            .navigate(getContext());
                    presenter.reportBannerClick(info.id);
                }

            });


        } else {
            banner.setVisibility(View.GONE);
        }

    }

    @Override
    public void init() {
        // The new presenter is not stored here, and initViews reads the field right after, so the
        // presenter must reach this view through setPresenter before that.
        new PaymentPresenter(this);
        initViews();
        // start runs last, once every view field has been bound.
        presenter.start();
    }

    @Override
    public void onQrCodeLoaded(final String imageUrl) {
        // Save-button clicks come through the RxView chain with a 3-second argument. Each one
        // passes the imageUrl to saveQrCode, then calls reportPoint with the fixed key and null.
        RxView.clicks(saveButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                presenter.saveQrCode(imageUrl);
                presenter.reportPoint("T_0050302", null);
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never set.
        if (null != presenter) {
            presenter.destroy();
        }
    }
}
