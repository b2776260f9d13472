/*
 * Shows the confirmation screen after a bill is added: the bill text, its price, a status line, a
 * QR code image, a row of share channels and an optional banner carousel. onCreate binds the
 * views, then init() creates an AddBillSharePresenter, which must have handed itself back through
 * setPresenter() before presenter.start() runs. fillViews() then fills the fixed text and loads
 * the QR image from the presenter's URL. showChannels() and showBanners() are the view callbacks
 * that fill the share row and the carousel. The toolbar action and close() both finish the
 * activity, and onDestroy releases the presenter.
 */
package com.oblabex.partner.bill.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.builder.Postcard;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgchannelview.ChannelView;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.business.data.model.ShareChannelVo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.holder.BannerImageHolder;
import com.oblabex.partner.base.holder.ShareChannelDataLoaderCreator;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillShareView;
import com.oblabex.partner.bill.contract2.BillSharePresenter;

import java.util.List;

/**
 * Description: 添加账单成功的页面
 */
@Route("/addBill/result")
public class AddBillResultActivity extends BaseActivity implements BillShareView {

  /**
   * Package-private so the AddBillResultActivity_Router in the same package can assign it from the
   * launch extras; it stays null when the extra is absent.
   */
  String billInfo;
  String billPrice;
  /**
   * Default status text. bind() replaces it only when the extras hold a statusDesc key, and the
   * intent builder has no method that supplies one.
   */
  String statusDesc = "待租客付款";

  Toolbar toolbar;
  TextView statusText;
  TextView infoText;
  TextView priceText;
  TextView qrInfoText;
  TextView qrDescText;
  ImageView qrCodeImage;
  TextView sendTipsText;
  ChannelView channelView;
  ConvenientBanner banner;

  BillSharePresenter presenter;

  ShareChannelDataLoaderCreator shareChannelLoaderCreator;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection is done before init() so that fields bound from the extras are already set when
    // fillViews() reads them.
    Router.inject(this);
    setContentView(R.layout.activity_add_bill_result);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    statusText = (TextView) findViewById(R.id.tv_bill_status);
    infoText = (TextView) findViewById(R.id.tv_bill_info);
    priceText = (TextView) findViewById(R.id.tv_bill_price);
    qrInfoText = (TextView) findViewById(R.id.tv_qr_code_info);
    qrDescText = (TextView) findViewById(R.id.tv_qr_code_desc);
    qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
    sendTipsText = (TextView) findViewById(R.id.tv_qr_code_send_tips);
    channelView = (ChannelView) findViewById(R.id.channel_view_send);
    banner = (ConvenientBanner) findViewById(R.id.banner);
    init();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
    menu.findItem(R.id.action_operate).setTitle("完成");
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // presenter is only ever assigned through setPresenter(), so this check covers an activity
    // destroyed before that assignment happened.
    if (presenter != null) {
      presenter.destroy();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_operate) {
      close();
    }
    return super.onOptionsItemSelected(item);
  }

  private void fillViews() {
    setupToolbarWithBack("账单添加成功", toolbar, false);
    String bottomInfo = MetadataCache.getLanguage().addBillResult_QRCode_Send_Info;
    sendTipsText.setText(bottomInfo);
    qrInfoText.setText(MetadataCache.getLanguage().addBillResult_QRCode_Info);
    qrDescText.setText(MetadataCache.getLanguage().addBillResult_QRCode_Info_Prompt);
    infoText.setText(billInfo);
    // The price is shown as given, with a yuan sign in front: "120.00" becomes "￥120.00", and a
    // missing extra shows "￥null".
    priceText.setText(String.format("￥%s", billPrice));
    statusText.setText(statusDesc);
    // Reads the QR code URL from the presenter, which is why init() calls this only after
    // presenter.start().
    Glide.with(this).load(presenter.getQrCodeUrl()).into(qrCodeImage);
  }

  @Override
  public void setPresenter(BillSharePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showChannels(List<ShareChannelVo> channelList) {
    shareChannelLoaderCreator = new ShareChannelDataLoaderCreator();
    // Each tap on a share channel reports the point T_0050201 with the channel's shareType as
    // text, so a type of 3 is sent as "3".
    channelView.setData(shareChannelLoaderCreator.createDataLoader(item -> {
      String type = String.valueOf(item.shareType);
      presenter.reportPoint("T_0050201", type);
    }), channelList);
  }

  @Override
  public void init() {
    // The new instance is not stored here. Only setPresenter() assigns presenter, so it must have been
    // called by now for the next line to work.
    new com.oblabex.partner.bill.presenter.AddBillSharePresenter(this);
    presenter.start();
    fillViews();
  }

  public void close() {
    finish();
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void showBanners(List<BannerData.BannerInfo> banners) {
    // A null or empty list hides the banner. With exactly one banner it is shown without looping,
    // indicator dots or auto-turning. With two or more it loops and turns every 5000 ms.
    if (banners != null && banners.size() > 0) {
      if (banners.size() > 1) {
        banner.setCanLoop(true);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPageIndicator(new int[]{R.drawable.banner_dot1, R.drawable.banner_dot2});
        banner.setPointViewVisible(true);
        banner.startTurning(5000L);
      }
      banner.setVisibility(View.VISIBLE);
      banner.setPages(() -> new BannerImageHolder(), banners);
      banner.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(int index) {
          // The index is looked up in the same list that was passed to setPages, so it matches the
          // pages being shown.
          BannerData.BannerInfo bannerInfo = banners.get(index);
          // A banner without a redirect URL does nothing when tapped: there is no navigation and
          // no click report.
          if (TextUtils.isEmpty(bannerInfo.redirectUrl)) {
            return;
          }
          Postcard postcard = Router.getInstance().build(bannerInfo.redirectUrl);
          postcard.navigate(AddBillResultActivity.this);
          presenter.reportBannerClick(bannerInfo.id);
        }
      });
    } else {
      banner.setVisibility(View.GONE);
    }
  }
}
