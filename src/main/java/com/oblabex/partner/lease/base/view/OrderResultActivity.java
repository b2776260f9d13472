/*
 * Shows the result screen after an order is registered: status, room and renter text, a QR code,
 * share channels, banners and an optional smart-lock section. onCreate injects route extras, then
 * init starts a 60-second countdown, creates the presenter, requests the data loads and finally
 * finds the views. The presenter answers through the LeaseHomeView methods, which fill the views
 * and can show the reminder dialog or exit. The "done" menu item decides between exiting,
 * reminding the renter and checking whether the renter scanned. That choice depends on signType,
 * operateState, the countdown and whether a share channel was used.
 */
package com.oblabex.partner.lease.base.view;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.builder.Postcard;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgchannelview.ChannelView;
import com.garmetor.widget.mgitem.ExpandCollapseLayout;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.business.data.model.ShareChannelVo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.holder.BannerImageHolder;
import com.oblabex.partner.base.holder.ShareChannelDataLoaderCreator;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.event.EventDispatcher;
import com.oblabex.partner.lease.base.contract.ContractPresenter;
import com.oblabex.partner.lease.base.contract.LeaseHomeView;
import com.oblabex.partner.lease.base.data.model.SmartInfoBean;
import com.oblabex.partner.lease.base.presenter.ContractInfoPresenter;

import java.util.List;

@Route("/signOrder/result")
public class OrderResultActivity extends BaseActivity implements LeaseHomeView, View.OnClickListener {

    /**
     * None of these are assigned in this class; onCreate injects route extras before init reads
     * them.
     */
    int roomId;
    /**
     * 3 selects the paper-order texts and dialog, and 4 changes what the done item does. The value
     * is also sent as a string with every reportPoint.
     */
    int signType;
    int exitAction;
    String orderNo;

    Toolbar toolbar;
    TextView statusView;
    TextView roomInfoView;
    TextView leaserInfoView;
    TextView qrCodeInfoView;
    TextView qrCodeDescView;
    TextView qrCodeSendTipsView;
    ImageView qrCodeImage;
    ChannelView channelView;
    ConvenientBanner banner;
    ExpandCollapseLayout moreInfoLayout;
    ViewGroup smartLayout;
    TextSpinnerForm renterForm;
    TextSpinnerForm smartForm;
    TextSpinnerForm saleForm;

    /**
     * A non-empty value replaces the default status text chosen in initViews.
     */
    String statusText;
    String roomInfo;
    String renterName;
    ContractPresenter presenter;
    ShareChannelDataLoaderCreator shareLoaderCreator;
    int saleId;
    /**
     * True for the first 60 s after init; only the countdown's onFinish clears it.
     */
    private boolean timerRunning = true;
    private SmartInfoBean smartInfo;
    private ResultCountdownTimer countDownTimer;

    /**
     * Read only when signType is 4: a value of 2 makes done exit.
     */
    int operateState;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.inject(this);
        setContentView(R.layout.activity_lease_order_result);

        init();

    }

    private void initViews() {
        toolbar = (Toolbar) findTypedView(R.id.toolbar);
        statusView = (TextView) findTypedView(R.id.tv_order_status);
        roomInfoView = (TextView) findTypedView(R.id.tv_room_info);
        leaserInfoView = (TextView) findTypedView(R.id.tv_leaser_info);
        qrCodeInfoView = (TextView) findTypedView(R.id.tv_qr_code_info);
        qrCodeDescView = (TextView) findTypedView(R.id.tv_qr_code_desc);
        qrCodeImage = (ImageView) findTypedView(R.id.iv_qr_code);
        qrCodeSendTipsView = (TextView) findTypedView(R.id.tv_qr_code_send_tips);
        channelView = (ChannelView) findTypedView(R.id.channel_view_send);
        banner = (ConvenientBanner) findTypedView(R.id.banner);
        smartLayout = (ViewGroup) findTypedView(R.id.layout_smart);
        // INVISIBLE keeps the section's space until showSmartInfo decides whether to show it.
        smartLayout.setVisibility(View.INVISIBLE);
        renterForm = (TextSpinnerForm) findTypedView(R.id.tsf_renter);
        smartForm = (TextSpinnerForm) findTypedView(R.id.tsf_smart);
        saleForm = (TextSpinnerForm) findTypedView(R.id.tsf_sale);
        moreInfoLayout = (ExpandCollapseLayout) findTypedView(R.id.ecl_more_info);
        setupToolbarWithBack("登记成功", toolbar, false);
        // signType 3 picks the paper-order wording; all other types share the default texts. A
        // status passed in as statusDesc replaces the default status.
        if (signType == 3) {
            statusText = TextUtils.isEmpty(statusText) ? "待租客支付" : statusText;
            qrCodeInfoView.setText(MetadataCache.getLanguage().signOrderResult_Paper_QRCode_Info);
            qrCodeDescView.setText(MetadataCache.getLanguage().signOrderResult_Paper_QRCode_Info_Prompt);
            qrCodeSendTipsView.setText(MetadataCache.getLanguage().signOrderResult_Paper_QRCode_Send_Info);
        } else {
            statusText = TextUtils.isEmpty(statusText) ? "待租客确认" : statusText;
            qrCodeSendTipsView.setText(MetadataCache.getLanguage().signOrderResult_QRCode_Send_Info);
            qrCodeInfoView.setText(MetadataCache.getLanguage().signOrderResult_QRCode_Info);
            qrCodeDescView.setText(MetadataCache.getLanguage().signOrderResult_QRCode_Info_Prompt);
        }

        roomInfoView.setText(roomInfo);
        // A null renterName is formatted as "null".
        leaserInfoView.setText(String.format("承租人：%s", renterName));
        statusView.setText(statusText);
        // initViews runs after the presenter is created because the QR image URL comes from it.
        Glide.with(this).load(presenter.getQrCodeUrl()).into(qrCodeImage);
        renterForm.setOnClickListener(this);
        smartForm.setOnClickListener(this);
        saleForm.setOnClickListener(this);
    }


    @Override
    public void showSmartInfo(SmartInfoBean bean) {
        smartInfo = bean;

        // The section appears only for a non-null bean with a nonzero isExistSmartLock flag.
        if (smartInfo != null && smartInfo.isExistSmartLock != 0) {
            smartLayout.setVisibility(View.VISIBLE);
        } else {
            smartLayout.setVisibility(View.INVISIBLE);
        }
        moreInfoLayout.invalidate();
    }

    @Override
    public void showRemindDialog() {
        String dialogContent;
        String ok;
        // The same signType 3 switch as in initViews chooses the dialog text and the confirm
        // label.
        if (signType == 3) {
            dialogContent = MetadataCache.getLanguage().signOrderResult_Paper_Finish_Dialog_Prompt;
            ok = "确定提醒";
        } else {
            dialogContent = MetadataCache.getLanguage().signOrderResult_Finish_Dialog_Prompt;
            ok = "发送短信通知";
        }
        AlertDialogs.showConfirmOrCancelDialog(this, getString(R.string.dialog_title_tip),
                dialogContent,
                false, ok, view -> {
                    // Confirming sends the reminder with the true flag and reports the tap. Unlike
                    // close, it does not exit here.
                    presenter.remindRenter(roomId, orderNo, true);
                    presenter.reportPoint("T_0050104", String.valueOf(signType), null);
                }, getString(R.string.close), view -> {
                    // Closing the dialog finishes the activity through exit.
                    exit();
                    presenter.reportPoint("T_0050103", String.valueOf(signType), null);
                });
    }

    @Override
    public void showShareChannels(List<ShareChannelVo> data) {
        // A new creator is made for each channel list, so isShareClicked, read by the done item,
        // reflects the list currently shown. Its callback reminds the renter with the false flag.
        shareLoaderCreator = new ShareChannelDataLoaderCreator(() -> presenter.remindRenter(roomId, orderNo, false));
        channelView.setData(shareLoaderCreator.createDataLoader(
                vo -> presenter.reportPoint("T_0050101", String.valueOf(signType), String.valueOf(vo.shareType))), data);
    }

    @Override
    public void setPresenter(ContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void exit() {
        if (exitAction == 1) {
            // Only when exitAction is 1 is the dispatcher notified with orderNo before the
            // activity finishes.
            EventDispatcher.getInstance().notifyWithCode(this, 32768, this.orderNo, null);
        }
        finish();
    }

    @Override
    public void showBanners(List<BannerData.BannerInfo> data) {
        if (data != null && data.size() > 0) {
            // Looping and auto-turning every 5000 ms apply only when there are at least two
            // banners; a single banner stays still.
            if (data.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.setPageIndicator(new int[]{R.drawable.banner_dot1, R.drawable.banner_dot2});
                banner.setCanLoop(true);
                banner.startTurning(5000L);
            }
            banner.setVisibility(View.VISIBLE);
            banner.setPages(BannerImageHolder::new, data);
            banner.setOnItemClickListener(position -> {
                BannerData.BannerInfo item = data.get(position);
                // A banner with no redirectUrl does nothing when tapped: it neither navigates nor
                // reports a click.
                if (TextUtils.isEmpty(item.redirectUrl)) {
                    return;
                }
                Postcard postcard = Router.getInstance().build(item.redirectUrl);
                postcard.navigate(OrderResultActivity.this);
                presenter.reportBannerClick(item.id);
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        // The 1000 ms ticks do nothing; only onFinish matters, and it clears timerRunning after
        // 60000 ms.
        countDownTimer = new ResultCountdownTimer(60000L, 1000L);
        countDownTimer.start();
        // The calls that follow use the presenter field, which only setPresenter assigns, so it
        // must be set by this point. View callbacks need initViews to have run before they arrive.
        new ContractInfoPresenter(this);
        presenter.start();
        presenter.loadSmartInfo(orderNo);
        presenter.loadShareChannels(signType);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tsf_renter) {
            // The renter form notifies the dispatcher with orderNo and the true flag, then reports
            // the tap.
            EventDispatcher.getInstance().notifyWithFlag(this, orderNo, true);
            presenter.reportPoint("T_0050105", String.valueOf(signType), null);
        } else if (v.getId() == R.id.tsf_smart) {
            OrderSmartInfoActivity_Router.intent(this).setSignedOrderId(orderNo).setSmartInfo(smartInfo).navigate();
        } else if (v.getId() == R.id.tsf_sale) {
            OrderSaleInfoActivity_Router.intent(this).setSignType(saleId).setSignedOrderId(orderNo).navigate();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem nextItem = menu.findItem(R.id.action_operate);
        // The title is set in code, so it overrides whatever the menu resource gives.
        nextItem.setTitle("完成");
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from running after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            // For signType 4, done exits when operateState is 2 and otherwise resends the reminder
            // without leaving.
            if (signType == 4) {
                if (operateState == 2) {
                    exit();
                } else {
                    presenter.remindRenter(roomId, orderNo, true);
                }
            } else {
                if (timerRunning) {
                    // Within the first minute, finishing without having shared calls
                    // checkRenterScan. Once a channel has been shared, or before any share
                    // channels have loaded, the activity finishes.
                    if (shareLoaderCreator != null && !shareLoaderCreator.isShareClicked()) {
                        presenter.checkRenterScan(orderNo);
                    } else {
                        exit();
                    }
                } else {
                    // After the countdown ends, done always finishes, whether or not anything was
                    // shared.
                    exit();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // clears timerRunning once the countdown ends
    private class ResultCountdownTimer extends CountDownTimer {

        ResultCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Flipping this makes later done taps exit directly instead of calling
            // checkRenterScan.
            timerRunning = false;
        }
    }
}
