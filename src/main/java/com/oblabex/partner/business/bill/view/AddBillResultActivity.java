/*
 * Shows the outcome of a just-created bill: its name, price and status, a QR code and prompt
 * texts, share channels and an optional banner carousel. The bill name and price are fields filled
 * by Router.inject before layout binding, and the QR code URL, banners and share channels come
 * from the presenter. Banner taps and share choices navigate or send tracking events through that
 * presenter. The toolbar action "完成" closes the page.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgchannelview.ChannelView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.business.data.model.BannerVo;
import com.oblabex.partner.base.business.data.model.ShareChannelVo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.holder.BannerHolder;
import com.oblabex.partner.base.holder.ShareChannelHolder;
import com.oblabex.partner.base.metadata.MetadataManager;
import com.oblabex.partner.business.bill.contract.BillResultContract;
import com.oblabex.partner.business.bill.presenter.BillResultPresenter;

import java.util.List;

/**
 *          添加成功
 */
@Route(path = "/addBill/result")
public class AddBillResultActivity extends BaseActivity implements BillResultContract.BillResultView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_bill_info)
    TextView tvBillInfo;
    @BindView(R.id.tv_bill_price)
    TextView tvBillPrice;
    @BindView(R.id.tv_bill_status)
    TextView tvBillStatus;
    @BindView(R.id.tv_qr_code_info)
    TextView tvQrCodeInfo;
    @BindView(R.id.tv_qr_code_send_tips)
    TextView tvQrCodeSendTips;
    @BindView(R.id.tv_qr_code_desc)
    TextView tvQrCodeDesc;
    @BindView(R.id.channel_view_send)
    ChannelView channelViewSend;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    
    /**
     * Assigned only through setPresenter; onDestroy checks it for null before release.
     */
    BillResultContract.BillResultPresenterApi presenter;
    ShareChannelHolder shareHolder;

    /**
     * billInfo and billPrice are not assigned anywhere in this class, so bindData shows whatever
     * Router.inject leaves in them.
     */
    String billInfo;
    String billPrice;
    /** 新添加的账单默认为"待租客付款" */
    String billStatus = "待租客付款";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before bindData, so the injected fields already hold their values when
        // the texts are set.
        Router.inject(this);
        setContentView(R.layout.activity_add_bill_result);
        ButterKnife.bind(this);
        init();
    }

    /**
     * start() runs before bindData because bindData asks the presenter for the QR code URL.
     */
    public void init() {
        new BillResultPresenter(this);
        presenter.start();
        bindData();
    }

    /**
     * Bind data from Intent Extras 绑定数据.
     */
    private void bindData() {
        setupToolbar("账单添加成功", toolbar, false);
        tvQrCodeSendTips.setText(MetadataManager.getInstance().addBillResult_QRCode_Send_Info);
        tvQrCodeInfo.setText(MetadataManager.getInstance().addBillResult_QRCode_Info);
        tvQrCodeDesc.setText(MetadataManager.getInstance().addBillResult_QRCode_Info_Prompt);

        tvBillInfo.setText(billInfo);
        // The price string is shown after the currency sign, so "88.00" becomes "￥88.00".
        tvBillPrice.setText(String.format("￥%s", billPrice));
        tvBillStatus.setText(billStatus);

        Glide.with(this)
                .load(presenter.getQrCodeUrl())
                .into(ivQrCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle("完成");
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The operate action finishes the page, and the item is still passed to super and its
        // result reported.
        if (item.getItemId() == R.id.action_operate) {
            finishPage();
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(BillResultContract.BillResultPresenterApi presenter) {
        this.presenter = presenter;
    }

    /**
     * A null or empty list hides the banner; more than one banner turns on looping and page dots.
     */
    @Override
    public void showBanners(final List<BannerVo> banners) {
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
                    BannerVo banner = banners.get(position);
                    // Banners with an empty redirect do nothing on tap; otherwise the app routes
                    // to the redirect and records an event carrying it.
                    if (!TextUtils.isEmpty(banner.redirect)) {
                        Router.getInstance().build(banner.redirect).navigate(getContext());
                        presenter.trackEvent("T_0050202", banner.redirect);
                    }
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShareChannels(List<ShareChannelVo> shareChannelVos) {
        // A new holder is created on every call, and each channel tap records an event with that
        // channel's shareType.
        shareHolder = new ShareChannelHolder();
        channelViewSend.setChannels(shareHolder.createShareChannelAdapter(vo -> {
            presenter.trackEvent("T_0050201", String.valueOf(vo.shareType));
        }), shareChannelVos);
    }

    public void finishPage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
        }
    }
}
