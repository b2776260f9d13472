/*
 * Shows the success page after a collection-money entry: a toolbar titled 收款成功, two
 * metadata-driven texts, a QR code image, a save button and an optional banner carousel. onCreate
 * binds the layout, and then loadData creates the presenter, starts it and fills the views.
 * showBanners and bindSaveButton are the view callbacks this activity offers the presenter. Back
 * presses are swallowed, so the page is left through the toolbar's 完成 item, and onDestroy hands
 * cleanup to the presenter's release.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.business.data.model.BannerVo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.holder.BannerHolder;
import com.oblabex.partner.base.metadata.MetadataManager;
import com.oblabex.partner.business.bill.contract.gathering.AddGatheringMoneyResultPresenter;
import com.oblabex.partner.business.bill.contract.gathering.AddGatheringMoneyResultView;
import com.oblabex.partner.business.bill.presenter.AddGatheringMoneyResultPresenterImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * The router maps this path string to the activity, so other pages can open it by path without
 * naming the class.
 */
@Route(path = "/addGathering/result")
public class AddGatheringMoneyResultActivity extends BaseActivity implements AddGatheringMoneyResultView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_qr_code_info)
    TextView tvQrCodeInfo;
    @BindView(R.id.tv_qr_code_desc)
    TextView tvQrCodeDesc;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.banner)
    ConvenientBanner banner;

    /**
     * Assigned only in setPresenter, so it stays null until the presenter implementation registers
     * itself; onDestroy checks for that.
     */
    AddGatheringMoneyResultPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.inject(this);
        setContentView(R.layout.activity_add_gathering_money_result);
        // Must follow setContentView, because each bound view is looked up in the inflated layout
        // and a missing one throws.
        ButterKnife.bind(this);
        loadData();
    }

    public void loadData() {
        // The new instance is not kept here; presenter.start() on the next line works only because
        // this constructor hands itself back through setPresenter.
        new AddGatheringMoneyResultPresenterImpl(this);
        presenter.start();
        // Runs after start because initViews reads the QR code URL from the presenter.
        initViews();
    }

    private void initViews() {
        initToolbar("收款成功", toolbar, false);
        tvQrCodeInfo.setText(MetadataManager.getMetadata().addGatheringMoneyResult_QRCode_Info);
        tvQrCodeDesc.setText(MetadataManager.getMetadata().addGatheringMoneyResult_QRCode_Info_Prompt);

        // Glide loads the URL asynchronously into the image view, so the QR code can appear after
        // the rest of the page is shown.
        Glide.with(this).load(presenter.getQrCodeUrl()).into(ivQrCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem item = menu.findItem(R.id.action_operate);
        item.setTitle("完成");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including 完成, still reaches super after this check, so default handling is
        // kept.
        if (item.getItemId() == R.id.action_operate) {
            closePage();
        }
        return super.onOptionsItemSelected(item);
    }

    // Back navigation is disabled on this page
    @Override
    public void onBackPressed() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(AddGatheringMoneyResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBanners(final List<BannerVo> banners) {
        // A null or empty list hides the carousel. With two or more banners, looping and the
        // two-dot indicator are turned on. With exactly one, the loop and indicator setup are
        // skipped and only the call with 5000 is made.
        if (banners != null && banners.size() > 0) {
            if (banners.size() > 1) {
                banner.setCanLoop(true);
                banner.a(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.a(new int[]{R.drawable.banner_dot1, R.drawable.banner_dot2});
                banner.a(true);
            } else {
                banner.a(5000L);
            }
            banner.setVisibility(View.VISIBLE);
            banner.a(() -> new BannerHolder(), banners);
            banner.a(new com.bigkoo.convenientbanner.c.b() {
                @Override
                public void a(int position) {
                    // position indexes the same list given to the carousel, so a click on the
                    // third page reads banners.get(2); a banner with an empty redirect neither
                    // navigates nor is tracked.
                    BannerVo bannerVo = banners.get(position);
                    if (!TextUtils.isEmpty(bannerVo.redirect)) {
                        Router.getInstance().build(bannerVo.redirect).navigate(getContext());
                        presenter.trackEvent("T_0050301", bannerVo.redirect);
                    }
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    public void closePage() {
        // This is how the 完成 item ends the page, since back presses are ignored.
        finish();
    }

    @Override
    public void bindSaveButton(final String qrCodeUrl) {
        RxView.a(btnSave).b(3L, TimeUnit.SECONDS).a(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Saves the URL captured when the presenter bound the button rather than a fresh
                // value, then records the save event.
                presenter.saveQrCode(qrCodeUrl);
                presenter.trackEvent("T_0050302", null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the presenter registered itself.
        if (presenter != null) {
            presenter.release();
        }
    }
}
