/*
 * Hosts the main screen: a bottom navigation bar drives a view pager of fragments, and a popup
 * grid offers shortcut links. onCreate first checks the user's organization, and only when that
 * check keeps the screen open does init build the pager and bar and start a HomePresenter. The
 * presenter then calls back through the HomeMessageView methods: quick bar, unread counts, banner,
 * push message and the floating activity ball. EventBus carries unread state and tab-switch
 * requests, and a saved startup link or the MLink deferred route is resolved on create and again
 * on every new intent.
 */
package com.oblabex.partner.business.home.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.MLink;
import cn.magicwindow.Session;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmetor.partner.ahbottomnavigation.AHBottomNavigation;
import com.garmetor.partner.ahbottomnavigation.AHBottomNavigationItem;
import com.garmetor.partner.ahbottomnavigation.AHBottomNavigationViewPager;
import com.garmetor.partner.util.Logger;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgbanner.BannerDialog;
import com.garmetor.widget.mgbanner.model.BannerDialogBean;
import com.garmetor.widget.mgfloatview.FloatViewManager;
import com.garmetor.widget.mgfloatview.floatball.FloatBallCfg;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.business.home.data.model.PushMessageBean;
import com.oblabex.partner.business.home.data.model.QuicklyBarBean;
import com.oblabex.partner.business.home.data.model.event.HomeNavigationSwitchEvent;
import com.oblabex.partner.business.home.data.model.event.MessageUnreadCountEvent;
import com.oblabex.partner.business.home.view.adapter.HomePagerAdapter;
import com.oblabex.partner.business.home.view.fragment.HomePagerFragment;
import com.oblabex.partner.business.home.view.fragment.MineFragment;
import com.oblabex.partner.contract.home.HomeMessageView;
import com.oblabex.partner.contract.home.HomeMessagePresenter;
import com.oblabex.partner.home.presenter.HomePresenter;
import com.oblabex.partner.house.HouseStatusFragment;
import com.oblabex.partner.house.utils.HouseListUtils;
import com.oblabex.partner.model.home.RespActivityBall;
import com.oblabex.partner.model.home.RespUnreadMessage;
import com.oblabex.partner.utils.GlideImageLoader;
import com.oblabex.partner.widget.rebound.PopMenuItemClickListener;
import com.oblabex.partner.widget.rebound.PopMenuItemView;
import com.oblabex.partner.widget.rebound.PopMenuLayout;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
@Route("/home")
public class HomeActivity extends BaseActivity implements HomeMessageView, PopMenuItemClickListener, AHBottomNavigation.OnTabSelectedListener {

    /**
     * Tab bar whose positions map to pager pages in onTabSelected; position 2 opens the shortcut
     * popup instead of a page.
     */
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    /**
     * Popup grid of shortcut links, filled from the third quick-bar item in showQuickBar and
     * hidden by a back press or after an item click.
     */
    @BindView(R.id.popMemu)
    PopMenuLayout mPopMenu;
    @BindView(R.id.view_pager)
    AHBottomNavigationViewPager viewPager;
    /**
     * Created in init; every callback that casts its fragments relies on init having run.
     */
    private HomePagerAdapter pagerAdapter;
    private HomeMessagePresenter presenter;

    /**
     * Last response passed to showUnreadMessages; onTabSelected posts it again, or an empty one,
     * when position 4 is chosen.
     */
    private RespUnreadMessage unreadMessage;
    /**
     * Bottom-bar items from the presenter in tab order; onTabSelected indexes it by tab position.
     */
    List<QuicklyBarBean> quicklyBars;

    /**
     * Static, so shared by every instance of this activity. It is true during the 3000 ms after a
     * first back press and is reset by the timer task and in onDestroy.
     */
    private static Boolean exitPending = false;
    private TimerTask exitTimerTask;
    /**
     * Runs the task that clears exitPending; onDestroy cancels it, after which java.util.Timer
     * accepts no more tasks.
     */
    private Timer timer = new Timer();
    /**
     * Floating activity ball, created on the first successful image load and reused for later
     * loads. showActivityBall detaches and clears it when its conditions fail.
     */
    private FloatViewManager floatBall;

    /**
     * Package-visible so HomeActivity_Router.bind can restore it from saved state; onNewIntent
     * sets it from the "index" extra.
     */
    int selectedIndex;

    /**
     * Order matters: the adapter must exist before the presenter starts, because presenter
     * callbacks such as showQuickBar read pagerAdapter. The presenter must exist before
     * routeStartupUri, which calls it.
     */
    @Override
    public void init() {
        mPopMenu.setColumnCount(3);//设置列数
        mPopMenu.setSpringFriction(10);//设置弹簧阻力
        mPopMenu.setOnItemClickListener(this);//设置监听

        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        // Must exist before the presenter starts, because callbacks such as showQuickBar and
        // showUnreadMessages read its fragments.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // getTabIcon returns StateListDrawables, so the bar has to apply their selected state.
        bottomNavigation.setSupportStateListDrawableFlag(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setAccentColor(Color.parseColor("#3983F2"));
        bottomNavigation.setInactiveColor(Color.parseColor("#ABACC2"));
        bottomNavigation.setOnTabSelectedListener(this);

        // The presenter is created and started before routeStartupUri and initPresenterData, both
        // of which call it.
        presenter = new HomePresenter(this);
        presenter.start();
        routeStartupUri();
        initPresenterData();
    }

    private void routeStartupUri() {
        String magicWindowUrlString = AppPreferences.getDeferredRouterUrl();
        if (!TextUtils.isEmpty(magicWindowUrlString)) {
            Uri magicWindowUrl = Uri.parse(magicWindowUrlString);
            if (magicWindowUrl != null && magicWindowUrl.getScheme() != null) {
                if ("https".equals(magicWindowUrl.getScheme().toLowerCase()) || "http".equals(magicWindowUrl.getScheme().toLowerCase())) {
                    String path = magicWindowUrl.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        // Drops the leading slash of the path.
                        path = path.substring(1);
                        presenter.redirectToPath(path);
                    }
                } else {
                    Router.getInstance().build(magicWindowUrl).navigate(this);
                }
            }
            // Cleared after any non-empty value, even one without a scheme, so a saved link is
            // routed only once.
            AppPreferences.setDeferredRouterUrl("");
        } else {
            MLink.getInstance(this).deferredRouter();// 通过SDK获取点击的网络链接，跳转到相应页面
        }
    }

    /**
     * Maps a quick-bar key to its tab icon. Every key except "shortcut" gets a selected image and
     * a default image, and an unknown key returns null.
     */
    private Drawable getTabIcon(String key) {
        Drawable drawable = null;
        switch (key) {
            case "home":
                StateListDrawable homeSld = new StateListDrawable();
                // The state_selected entry is added before the empty-state entry because a
                // StateListDrawable uses the first matching state, and an empty set matches every
                // state.
                homeSld.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this, R.mipmap.icon_nav_item_home_selected));
                homeSld.addState(new int[]{}, ContextCompat.getDrawable(this, R.mipmap.icon_nav_item_home));
                drawable = homeSld;
                break;
            case "shortcut":
                drawable = ContextCompat.getDrawable(this, R.mipmap.icon_nav_item_shortcut);
                break;
            case "fast":
                StateListDrawable tabSld = new StateListDrawable();
                tabSld.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this, R.mipmap.icon_nav_item_fast_selected));
                tabSld.addState(new int[]{}, ContextCompat.getDrawable(this, R.mipmap.icon_nav_item_fast));
                drawable = tabSld;
                break;
            case "message":
                StateListDrawable messageSld = new StateListDrawable();
                messageSld.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this, R.mipmap.icon_nav_item_msg_selected));
                messageSld.addState(new int[]{}, ContextCompat.getDrawable(this, R.mipmap.icon_nav_item_msg));
                drawable = messageSld;
                break;
            case "user":
                StateListDrawable userSld = new StateListDrawable();
                userSld.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this, R.mipmap.icon_nav_item_user_selected));
                userSld.addState(new int[]{}, ContextCompat.getDrawable(this, R.mipmap.icon_nav_item_user));
                drawable = userSld;
                break;
            default:
                break;
        }
        return drawable;
    }

    /**
     * Prunes a shortcut menu tree in place, depth first. Each child failing hasAllFunctions is
     * removed, and each kept child gets its parent link and is pruned in turn. A null child list
     * ends the recursion.
     */
    private void filterMenuItems(QuicklyBarBean item) {
        if (item.item == null) return;
        for (int i = 0; i < item.item.size(); i++) {
            QuicklyBarBean sub = item.item.get(i);
            if (!hasAllFunctions(sub.code)) {
                item.item.remove(i);
                // Steps back so the child that shifted into slot i is still checked; for example,
                // children [A, B, C] with B failing leave [A, C], and C is still visited.
                i--;
            } else {
                sub.parent = item;
                filterMenuItems(sub);
            }
        }
    }

    /**
     * Passes the last guide id stored by showBannerDialog to the version-guide request, then
     * requests the push message.
     */
    private void initPresenterData() {
        if (presenter != null) {
            presenter.loadVersionGuide(AppPreferences.getShowVersionGuide());
            presenter.loadPushMessage();
        }
    }

    @Override
    public void showUnreadMessages(RespUnreadMessage respUnreadMessage) {
        // A null response only clears the field. Otherwise the response is posted to EventBus
        // subscribers, and the dot on pager item 0 shows when totalUnread parses to more than
        // zero.
        unreadMessage = respUnreadMessage;
        if (respUnreadMessage != null) {
            EventBus.getDefault().post(respUnreadMessage);
            if (respUnreadMessage.totalUnread != null && Integer.parseInt(respUnreadMessage.totalUnread) > 0) {
                ((HomePagerFragment) pagerAdapter.getItem(0)).setRoundVisible(true);
            } else {
                ((HomePagerFragment) pagerAdapter.getItem(0)).setRoundVisible(false);
            }
        }
        Logger.logDebug(tag, "showMessageUnreadCount executed");
    }

    @Override
    public void showBannerDialog(BannerDialogBean bannerDialogBean) {
        // The guide id is stored before the needShow check, so the next loadVersionGuide call gets
        // it even when no dialog is shown.
        if (bannerDialogBean.versionGuideId != null)
            AppPreferences.setShowVersionGuide(bannerDialogBean.versionGuideId);
        if (bannerDialogBean.needShow == 1) {
            BannerDialog dialog = new BannerDialog(this);
            dialog.setData(bannerDialogBean, new GlideImageLoader());
            dialog.setButtonListener(new BannerDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(String url) {
                    // An empty URL leaves the dialog open; otherwise the button routes there and
                    // dismisses it.
                    if (!TextUtils.isEmpty(url)) {
                        Router.getInstance().build(url).navigate(getContext());
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showActivityBall(final RespActivityBall activityBall) {
        User user = UserManager.getInstance().user;
        // The ball shows only for a logged-in user whose type equals the ball's userType, and only
        // when both image and redirect URLs are set. Otherwise an existing ball is detached and
        // dropped.
        if (user != null && user.userType.equals(activityBall.userType) //
                && !TextUtils.isEmpty(activityBall.imageUrl) && !TextUtils.isEmpty(activityBall.redirectUrl)) {
            // Runs once Glide has decoded the image, so the ball is built or updated only after a
            // bitmap is loaded.
            SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (bitmap != null) {
                        String text = null;
                        String bonus_station_msg = MetadataCache.getLanguage().bonus_station_msg;
                        // Text is built only when the language template contains %s and a tip
                        // exists; every %s is then replaced by the tip in a red font tag. In all
                        // other cases the text stays null.
                        if (!TextUtils.isEmpty(bonus_station_msg) && bonus_station_msg.contains("%s") && !TextUtils.isEmpty(activityBall.tip)) {
                            String tip = "<font color=\"#ff5353\">" + activityBall.tip + "</font>";
                            text = bonus_station_msg.replace("%s", tip);
                        }

                        // The first load creates and attaches the ball; later loads swap only the
                        // icon, text and duration. A missing showTime falls back to 2000.
                        if (floatBall == null) {
                            FloatBallCfg.Builder builder = new FloatBallCfg.Builder();
                            builder.setIcon(bitmap);
                            builder.setSize(-2);
                            builder.setTipText(text);
                            builder.setTipDuration(activityBall.showTime != null ? activityBall.showTime : 2000);
                            builder.setShowTip(true);
                            FloatBallCfg ballCfg = builder.build();
                            floatBall = new FloatViewManager(HomeActivity.this, ballCfg);
                            floatBall.attach();
                        } else {
                            floatBall.setBallIcon(bitmap, text, activityBall.showTime != null ? activityBall.showTime : 2000);
                        }

                        // Set again on each load, so a click resets the ball and routes to the
                        // redirectUrl from the latest showActivityBall call.
                        floatBall.setOnBallClickListener(() -> {
                            floatBall.resetBall();
                            Router.getInstance().build(activityBall.redirectUrl).navigate(getContext());
                        });
                    }
                }
            };

            Glide.with(this).load(activityBall.imageUrl).asBitmap().into(simpleTarget);
        } else {
            if (floatBall != null) {
                floatBall.detach();
                floatBall = null;
            }
        }

    }

    /**
     * 选择组织
     *
     * @return true: 界面跳转，不继续展示, false ：不跳转，继续展示
     */
    public boolean ensureOrgSelected() {
        // A null user means no session, so the screen is left and init is skipped.
        User user = UserManager.getInstance().user;
        if (user == null) {
            return true;
        }
        // An org is already set and accepted: for userType 0 any org is accepted, and for other
        // types any org except -2.
        if (user.orgId != null && (user.userType == 0 || user.orgId != -2)) {
            return false;
        }

        // userType 0 with no org gets org -2.
        if (user.userType == 0) {
            UserManager.getInstance().setOrgId(-2);
            return false;
        }

        // With no accessible org, a toast is shown and the user is logged out to the login screen.
        if (user.orgList == null || user.orgList.size() <= 0) {
            ToastUtils.showToast("此账号当前没有任何分店访问权限！");
            UserManager.getInstance().logoutToLogin(this);
            return true;
        }
        // A single org becomes the current one if it is not already.
        if (user.orgList.size() == 1) {
            if (!user.orgList.get(0).orgId.equals(user.orgId)) {
                UserManager.getInstance().setOrgId(user.orgList.get(0).orgId);
            }
            return false;
        }

        // With several orgs, the one with id -2 is chosen when present; for example, orgs [5, -2,
        // 7] set -2.
        boolean isIncludeHeadquarters = false;// 是否包含总部
        for (UserOrg org : user.orgList) {
            if (org.orgId == -2) {
                isIncludeHeadquarters = true;
                break;
            }
        }
        if (isIncludeHeadquarters) {
            if (user.orgId == null || user.orgId != -2) {
                UserManager.getInstance().setOrgId(-2);
            }
            return false;
        }

        // Otherwise the user must pick an org: the selection screen opens with isFirst set, and
        // this activity finishes before init runs.
        Intent intent = new Intent("com.oblabex.partner.intent.action.SelectOrganization");
        intent.putExtra("isFirst", true);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void showPushMessage(PushMessageBean message) {
        if (message == null) return;
        // Not cancelable, so a back press or an outside tap does not close it. The close button
        // dismisses it, and OK routes to redirectUrl without dismissing it.
        Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_push_message, null);
        ImageView pic = (ImageView) contentView.findViewById(R.id.iv_image);
        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView content = (TextView) contentView.findViewById(R.id.tv_content);
        Button ok = (Button) contentView.findViewById(R.id.btn_ok);
        ImageView cancel = (ImageView) contentView.findViewById(R.id.btn_close);

        Glide.with(this).load(message.imageUrl).into(pic);
        title.setText(message.title);
        content.setText(message.content);
        ok.setOnClickListener(v -> Router.getInstance().build(message.redirectUrl).navigate(HomeActivity.this));
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Reloads only the activity ball; the result comes back through showActivityBall.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.loadActivityBall();
        }
    }

    @Override
    public void setPresenter(HomeMessagePresenter presenter) {
        this.presenter = presenter;
    }


    public HouseStatusFragment getHouseStatusFragment() {
        // Switches to tab 1, then returns the pager's primary fragment if it is a
        // HouseStatusFragment, otherwise null.
        bottomNavigation.setCurrentItem(1);
        if (pagerAdapter.getPrimaryFragment() instanceof HouseStatusFragment) {
            return (HouseStatusFragment) pagerAdapter.getPrimaryFragment();
        }
        return null;
    }

    /**
     * Refreshes each pager fragment by its getIndex value: 1 refreshes the org, 2 reapplies the
     * flat type from HouseListUtils, and 4 updates org visibility. Each cast assumes that index
     * belongs to that fragment class.
     */
    public void refreshFragments() {
        int size = pagerAdapter.getFragments().size();

        for (int i = 0; i < size; i++) {
            BaseFragment fragment = pagerAdapter.getFragments().get(i);
            switch (fragment.getIndex()) {
                case 1:
                    ((HomePagerFragment) fragment).refreshOrg();
                    break;
                case 2:
                    ((HouseStatusFragment) fragment).refreshFlatsTag(HouseListUtils.getFlatType());
                    break;
                case 4:
                    ((MineFragment) fragment).updateOrgVisibility();
                    break;
                default:
            }
        }
    }

    public void selectTab(int index) {
        bottomNavigation.setCurrentItem(index);
    }

    @Override
    public void showTopNotice(PushMessageBean message) {
        // A null message is ignored; otherwise the notice goes to pager item 0.
        if (message == null) return;

        ((HomePagerFragment) pagerAdapter.getItem(0)).showTopNotice(message);
    }

    /**
     * Button handler for the guide overlay of the first pager fragment. It moves to the next step
     * while one remains and otherwise removes the overlay; it does nothing when that fragment has
     * no guide.
     */
    public void guideNext(View view) {
        Object fragment = pagerAdapter.getFragments().get(0);
        HomePagerFragment homePagerFragment = (HomePagerFragment) fragment;
        zhy.com.highlight.HighLight guideHighlight = homePagerFragment.guideHighlight;
        if (guideHighlight == null) return;
        if (guideHighlight.isShowing() && guideHighlight.isNext()) {
            guideHighlight.next();
        } else {
            guideHighlight.remove();
        }
    }

    /**
     * Removes the guide only while it is showing with steps left; on the last step it stays for
     * guideNext to close.
     */
    public void guideSkip(View view) {
        Object fragment = pagerAdapter.getFragments().get(0);
        HomePagerFragment homePagerFragment = (HomePagerFragment) fragment;
        zhy.com.highlight.HighLight guideHighlight = homePagerFragment.guideHighlight;
        if (guideHighlight == null) return;
        if (guideHighlight.isShowing() && guideHighlight.isNext()) {
            guideHighlight.remove();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and router extras injected before anything reads them. When
        // ensureOrgSelected leaves the screen, init is skipped, so presenter and pagerAdapter stay
        // null; later methods check the presenter for that reason.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        Router.inject(this);

        EventBus.getDefault().register(this);

        // Stores the JPush registration id as the app's user id.
        AppInfo.getInstance().setUserId(JPushInterface.getRegistrationID(getApplicationContext()));
        if (!ensureOrgSelected()) {
            init();
        }

        Logger.logDebug(tag, "onCreate executed");
    }

    @OnClick(R.id.btn_shortcut)
    void onShortcut() {
        // Also reached from tab position 2 in onTabSelected.
        mPopMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(PopMenuItemView itemView) {
        // Routes to the clicked item's redirect, then hides the popup if it is still visible.
        Router.getInstance().build(itemView.getPopMenuItem().redirect).navigate(this);
        if (mPopMenu.getVisibility() == View.VISIBLE) {
            mPopMenu.setVisibility(View.GONE);
        }
    }


    @Override
    public void showQuickBar() {
        // Rebuilds the bottom bar from the presenter's items in order.
        quicklyBars = presenter.getQuickBarItems();
        bottomNavigation.removeAllItems();
        for (QuicklyBarBean item : quicklyBars) {
            AHBottomNavigationItem bottomNavigationItem = new AHBottomNavigationItem(item.name, getTabIcon(item.key));
            bottomNavigation.addItem(bottomNavigationItem);
        }
        // The third item's sub-menu is pruned and fed to the shortcut popup, matching tab position
        // 2 opening that popup; with fewer than three items the popup is left unchanged.
        if (quicklyBars.size() >= 3) {
            QuicklyBarBean bean = quicklyBars.get(2);
            filterMenuItems(bean);
            mPopMenu.setPopMenuItem(bean);
        }
        // Resets each pager fragment by its getIndex value, using the same index-to-class pairs as
        // refreshFragments.
        int size = pagerAdapter.getFragments().size();

        for (int i = 0; i < size; i++) {
            BaseFragment fragment = pagerAdapter.getFragments().get(i);
            switch (fragment.getIndex()) {
                case 1:
                    HomePagerFragment homePagerFragment = (HomePagerFragment) fragment;
                    homePagerFragment.resetView();
                    break;
                case 2:
                    HouseStatusFragment houseStatusFragment = (HouseStatusFragment) fragment;
                    houseStatusFragment.updateAddButtonVisibility();
                    break;
                case 4:
                    ((MineFragment) fragment).resetHomeViews();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // A back press first closes the shortcut popup and does nothing else.
        if (mPopMenu.getVisibility() == View.VISIBLE) {
            mPopMenu.setVisibility(View.GONE);
            return;
        }
        // The first press arms exitPending for 3000 ms, and a second press within that time ends
        // the session and the process. For example, presses at 0 s and 2 s exit, while presses at
        // 0 s and 4 s only re-arm the flag.
        if (!exitPending) {
            exitPending = true;
            ToastUtils.showToast("再按一次退出程序");
            exitTimerTask = new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            };
            timer.schedule(exitTimerTask, 3000);
        } else {
            finish();
            Session.onKillProcess();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when init was skipped. The flag is cleared because it is static
        // and would otherwise carry over to the next instance.
        if (presenter != null) {
            presenter.destroy();
        }
        timer.cancel();
        exitPending = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationSwitch(HomeNavigationSwitchEvent event) {
        // Sends an EventBus request through the wasSelected-true branch of onTabSelected, which
        // switches pages.
        onTabSelected(event.index, true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.logDebug(tag, "onNewIntent");
        super.onNewIntent(intent);
        Intent data = intent;
        // The tab index defaults to 0. When "refresh" is set, fragments are refreshed and user
        // functions reloaded before the tab is selected.
        selectedIndex = data.getIntExtra("index", 0);
        if (data.getBooleanExtra("refresh", false)) {
            refreshFragments();
            presenter.loadUserFunction();
        }
        bottomNavigation.setCurrentItem(selectedIndex);
        // Any link saved since launch is routed again for this intent.
        routeStartupUri();
        Logger.logDebug(tag, "onNewIntent executed");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads unread counts and the activity ball; this is skipped when init did
        // not run.
        if (presenter != null) {
            presenter.loadUnreadMessages();
            presenter.loadActivityBall();
        }
        Logger.logDebug(tag, "onResume executed");
    }


    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        Log.d(tag, "onTabSelected,position:" + position + ",wasSelected:" + wasSelected);
        // With wasSelected true, positions map to pages: 0 to 0, 1 to 1 plus the house help tip, 3
        // to 2, and 4 to 3. Position 2 opens the popup and returns false, as does an unknown
        // position.
        if (wasSelected) {
            switch (position) {
                case 0:
                    viewPager.setCurrentItem(0, false);
                    return true;
                case 1:
                    viewPager.setCurrentItem(1, false);
                    if (pagerAdapter.getPrimaryFragment() instanceof HouseStatusFragment) {
                        ((HouseStatusFragment) pagerAdapter.getPrimaryFragment()).showHelpTip();
                    }
                    return true;
                case 2:
                    onShortcut();
                    break;
                case 3:
                    viewPager.setCurrentItem(2, false);
                    return true;
                case 4:
                    viewPager.setCurrentItem(3, false);
                    if (unreadMessage == null) {
                        // An empty response is posted when none has arrived yet.
                        unreadMessage = new RespUnreadMessage();
                    }
                    EventBus.getDefault().post(unreadMessage);
                    return true;
                default:
                    break;
            }
        } else {
            // Requires quicklyBars, set in showQuickBar, to hold an item at position.
            String redirectUrl = quicklyBars.get(position).redirect;
            // With no redirect, false is returned; otherwise the redirect is routed and true is
            // returned.
            if (!TextUtils.isEmpty(redirectUrl)) {
                Router.getInstance().build(redirectUrl).navigate(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageUnreadCount(MessageUnreadCountEvent event) {
        // A positive count shows a blank badge on item 3, and an empty string clears the badge.
        if (event != null && event.count > 0) {
            bottomNavigation.setNotification(" ", 3);
        } else {
            bottomNavigation.setNotification("", 3);
        }
    }
}
