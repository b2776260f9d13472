/*
 * Drives the house-promotion screen, with one pager tab per promotion channel and a notice bar
 * that asks for payment or authorization when the shown channel is not yet authorized. The
 * presenter loads the channel data and hands it back through showMultiChannelData, which builds
 * the tabs and then applies the state of the selected channel. The channel field, the cached
 * payment and authorization dialogs and the show_tip flag are shared across these steps. Any
 * dialog shown clears show_tip, and updateChannelState then hides the tip bar. Closing the tip
 * stores today's date per user, so the tip stays hidden for the rest of that day.
 */
package com.oblabex.partner.zgg.view.house;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.garmetor.partner.util.DateUtil;
import com.garmetor.partner.util.PrefsUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.SegmentControl.SegmentControl;
import com.oblabex.partner.zgg.R;
import com.oblabex.partner.zgg.adapter.TabPagerAdapter;
import com.oblabex.partner.zgg.contract.MultiChannelPresenter;
import com.oblabex.partner.zgg.contract.MultiChannelView;
import com.oblabex.partner.zgg.data.model.MultiChannelRoomInfo;
import com.oblabex.partner.zgg.presenter.MultiChannelPresenterImpl;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 房源推广
 */
@Route("/zgg/housePublish/main")
public class HousePublishManagerActivity extends BaseActivity implements MultiChannelView, View.OnClickListener {
    Toolbar toolbar;
    ViewPager viewPager;
    SegmentControl segmentControl;
    View noticeLayout;
    Button actionButton;
    TextView noticeText;


    /**
     * Channel whose tab is preselected. It defaults to 1 and can be overwritten from the "channel"
     * extra by Router.inject before init runs.
     */
    int channel = 1;

    private ImageView closeView;
    private LinearLayout tipLayout; // 提示
    private TextView pageTipsView;
    MultiChannelPresenter presenter;
    TabPagerAdapter adapter;

    /**
     * Whether the tip bar may show. It starts from the stored close date and is cleared by either
     * dialog or by any unauthorized channel.
     */
    private boolean show_tip = true;

    Dialog paymentDialog;
    Dialog accreditDialog;


    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tipLayout = (LinearLayout) findViewById(R.id.v_tip);
        pageTipsView = (TextView) findViewById(R.id.tv_page_tips);
        pageTipsView.setOnClickListener(this);
        closeView = (ImageView) findViewById(R.id.close);
        closeView.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        segmentControl = (SegmentControl) findViewById(R.id.segmentControl_channel);
        noticeLayout = findViewById(R.id.rl_notice);
        actionButton = (Button) findViewById(R.id.btn_action);
        noticeText = (TextView) findViewById(R.id.tv_notice);

        // 检测tip是否弹出，比较上次关闭的日期
        String findDate = PrefsUtil.getString(this, UserManager.getInstance().userId + "house_public_time");
        // The tip shows unless the date stored by the close button equals today's formatted date.
        // If nothing was stored, the comparison fails and the tip shows.
        Date today = new Date(System.currentTimeMillis()); // 当前时间
        show_tip = !DateUtil.formatDate(today, DateUtil.dashDateFormat).equals(findDate);

    }

    /**
     * The first call builds the dialog through AlertDialogs and caches it, and later calls reshow
     * the cached one. The button copies a fixed promotion link to the clipboard, skipping the copy
     * if the clipboard service is unavailable.
     */
    private void showAccreditDialog() {
        show_tip = false;
        if (accreditDialog == null) {

            String message = getString(R.string.zgg_publish_room_accredit_notice);
            accreditDialog = AlertDialogs.showCopyLinkSimpleDialog(this, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", "http://promo.example");
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                }
            });
        } else {
            accreditDialog.show();
        }

    }

    /**
     * An authorizationStatus of 1 hides the notice. Otherwise channel 1 offers payment, channel 3
     * offers authorization, and any other channel hides the notice. For example, the first time an
     * unauthorized channel 3 is shown, accreditDialog is still null, so the dialog opens at once;
     * that clears show_tip, and the tip bar is hidden at the end.
     */
    private void updateChannelState(MultiChannelRoomInfo roomInfo) {

        int state = roomInfo.authorizationStatus; // 1表示已经授权
        if (state == 1) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            if (channel == 1) {
                noticeText.setText(getString(R.string.zgg_market_channel_mogo_no_permission));
                actionButton.setText(getString(R.string.zgg_action_payment));
                actionButton.setOnClickListener(view -> showPaymentDialog());
                // 弹出提示
                if (paymentDialog == null) {
                    showPaymentDialog();
                }
            } else if (channel == 3) {
                noticeText.setText(getString(R.string.zgg_market_channel_xianyu_no_permission));
                actionButton.setText(getString(R.string.zgg_action_accredit));
                actionButton.setOnClickListener(view -> showAccreditDialog());
                if (accreditDialog == null) {
                    showAccreditDialog();
                }

            } else {
                noticeLayout.setVisibility(View.GONE);
            }
        }
        tipLayout.setVisibility(show_tip ? View.VISIBLE : View.GONE);
    }

    /**
     * The notice body depends on isBuyZgg and comes from the cached language metadata.
     */
    private void showPublishNotice() {
        AlertDialogs.showTipDialog(this, getString(R.string.zgg_publish_room_notice_title),
            UserManager.getInstance().isBuyZgg ? MetadataCache.getLanguage().zgg_sass_room_publish_notice :
                MetadataCache.getLanguage().sass_room_publish_notice
            , getString(R.string.dialog_text_know), null, false);
    }

    /**
     * Same caching as showAccreditDialog. The confirm button routes to the account balance page.
     */
    private void showPaymentDialog() {
        show_tip = false;
        if (paymentDialog == null) {
            getContext();
            String message = getString(R.string.zgg_publish_room_payment_notice);
            paymentDialog = AlertDialogs.showTwoButtonDialog(this, null, message,
                "立即缴纳", (dialog, which) -> Router.getInstance().build("mogopartner:///account/balance").navigate(this),
                null, null);
        } else {
            paymentDialog.show();
        }

    }


    /************************* 以下均为数据回调 ****************************/
    @Override
    public void setPresenter(MultiChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMultiChannelData(List<MultiChannelRoomInfo> roomInfos, ArrayList<Level> buildingArray) {
        if (roomInfos == null || roomInfos.size() < 1) {
            tipLayout.setVisibility(show_tip ? View.VISIBLE : View.GONE);
            return;
        }

        adapter = new TabPagerAdapter(getSupportFragmentManager());
        int tabCount = roomInfos.size();
        String[] channelNames = new String[tabCount];
        int currentIndex = 0;
        for (int i = 0; i < tabCount; i++) {
            MultiChannelRoomInfo info = roomInfos.get(i);
            // Channel 1 gets a fixed tab label, and every other channel uses its title. The pager
            // fragment itself is always titled with info.title.
            if (info.channel == 1) {
                channelNames[i] = "支付宝&青禾";
            } else {
                channelNames[i] = info.title;
            }
            HouseListPublishFragment fragment = HouseListPublishFragment.newInstance(info.channel,
                OptionLists.getRentModesWithAll(), OptionLists.getRoomRentStatuses(),
                buildingArray);
            adapter.addFragment(fragment, info.title);
            // If several entries carry the preselected channel, the last one wins. If none does,
            // currentIndex stays 0.
            if (channel == info.channel) {
                currentIndex = i;
            }
        }
        // A limit equal to the tab count keeps every channel's fragment alive while the user
        // swipes.
        viewPager.setOffscreenPageLimit(tabCount);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the channel field, the segment highlight and the notice bar in
                // step with the shown page.
                channel = roomInfos.get(position).channel;
                segmentControl.setSelectedIndex(position);
                updateChannelState(roomInfos.get(position));
            }
        });
        segmentControl.setVisibility(View.VISIBLE);
        segmentControl.setTexts(channelNames);
        segmentControl.setSelectedIndex(currentIndex);
        // Taps on the segment control move the pager, and the pager listener then updates the
        // segment and the state.
        segmentControl.setOnSegmentControlClickListener(index -> viewPager.setCurrentItem(index));
        viewPager.setCurrentItem(currentIndex);
        for (MultiChannelRoomInfo roomInfo : roomInfos) {
            // A single unauthorized channel is enough to suppress the tip bar.
            if (roomInfo.authorizationStatus != 1) {
                show_tip = false;
                break;
            }
        }

        // Applies the initial tab's state directly, because selecting a page that is already
        // current (index 0) does not fire onPageSelected.
        channel = roomInfos.get(currentIndex).channel;
        updateChannelState(roomInfos.get(currentIndex));
    }

    /********************* 基本功能 **********************/

    @Override
    public void init() {
        setupToolbar("推广房源", toolbar);
        // presenter is assigned only in setPresenter, so start() works only if constructing the
        // implementation calls setPresenter on this view.
        new MultiChannelPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the back press so that other screens subscribed to RefreshEvent can reload.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_page_tips) {
            if (!TextUtils.isEmpty(MetadataCache.getRedirect().housePublicMoreInfoRedirect)) {
                Router.getInstance().build(MetadataCache.getRedirect().housePublicMoreInfoRedirect).navigate(this);
            }
        } else if (view.getId() == R.id.close) {
            // Saves today's date under a per-user key, which initViews reads on the next launch to
            // keep the tip hidden until the date changes.
            show_tip = false;
            String today = DateUtil.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
            PrefsUtil.putString(this, UserManager.getInstance().userId + "house_public_time", today);
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        // Router.inject runs before init, so an incoming channel extra is in place before the
        // presenter starts and the tabs are built.
        super.onCreate(savedInstanceState);
        Router.inject(this);
        setContentView(R.layout.activity_house_publish_manager);
        // initViews must come before init, because init uses the toolbar and the data callbacks
        // use the other views.
        initViews();
        init();
        pageTipsView.setText(Html.fromHtml("<font color='#F86E21'>租约到期日在30天内的房源可直接推广至青禾各渠道，快选择房源上架吧</font>" +
            "<font color='#3983F3'><big>" + "了解更多</big></font>"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem menuItem = menu.findItem(R.id.action_operate);
        menuItem.setIcon(R.mipmap.ic_help);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_operate) {
            showPublishNotice();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 新手引导页面
        if (AppPreferences.takeGuideFlag(4)) {
            new Handler().postDelayed(() -> {
                showPublishNotice();
            }, 100);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
