package com.oblabex.partner.component.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.MLink;
import cn.magicwindow.Session;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.HomePagerAdapter;
import com.oblabex.partner.base.PushManager;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.H5BaseFragment;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserFunction;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.util.FeatureSwitch;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.component.activity.room.AddNewHouseActivty;
import com.oblabex.partner.component.dialog.HelpDialog;
import com.oblabex.partner.component.fragment.HomePager_HouseFragment;
import com.oblabex.partner.component.fragment.HomePager_ManagerFragment;
import com.oblabex.partner.component.fragment.HomePager_MineFragment;
import com.oblabex.partner.component.fragment.HomePager_NewMainFragment;
import com.oblabex.partner.libs.lib_ext.ahbottomnavigation.AHBottomNavigation;
import com.oblabex.partner.libs.lib_ext.ahbottomnavigation.AHBottomNavigationItem;
import com.oblabex.partner.libs.lib_ext.ahbottomnavigation.AHBottomNavigationViewPager;
import com.oblabex.partner.model.home.RespUnreadMessage;
import com.oblabex.partner.model.params.SearchRoomParams;
import com.oblabex.partner.mvp.home.contract.HomePresenter;
import com.oblabex.partner.mvp.home.contract.HomeView;
import com.oblabex.partner.presenter.home.ModuleInitializer;
import com.oblabex.partner.sdm.CoalPowerNavigator;
import com.oblabex.partner.utils.ActivityTracker;
import com.oblabex.partner.utils.DialogUtils;
import com.oblabex.partner.utils.HouseLauncher;
import com.oblabex.partner.widget.rebound.OnPopSubViewClickListener;
import com.oblabex.partner.widget.rebound.PopMenuItem;
import com.oblabex.partner.widget.rebound.PopMenuLayout;
import com.oblabex.partner.widget.rebound.PopSubView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.c;

/**
 * 首页-Activity
 */
public class HomeActivity extends BaseActivity implements HomeView, OnPopSubViewClickListener {

    private static Boolean isExiting = false;
    HomePresenter presenter;
    Timer exitTimer = new Timer();
    Dialog loadingDialog;
    TimerTask exitTask;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.popMemu)
    PopMenuLayout mPopMenu;
    @BindView(R.id.btn_shortcut)
    ImageButton btnShortcut;
    @BindView(R.id.view_pager)
    AHBottomNavigationViewPager viewPager;

    private HomePagerAdapter pagerAdapter;
    private RespUnreadMessage unreadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushManager.getInstance().setRegistrationId(JPushInterface.getRegistrationID(getApplicationContext()));

        if (!checkAccountOrg()) {
            setContentView(R.layout.activity_home);
            ButterKnife.bind(this);
            MLink.getInstance(this).deferredRouter();
            initContent();
            showGuideIfNeeded();
        }
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        LogUtils.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("exit_app", false)) {
            finish();
            Session.onKillProcess();
            System.exit(0);
        }
        if (intent.getBooleanExtra("refresh", false)) {
            refreshMainAndHouse();
            presenter.loadUserInfo();
        }
        handleCurrentItemIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.track(this);
        if (presenter != null) {
            presenter.checkUnreadMessage();
            presenter.checkAppUpdate();
        }
    }

    /**
     * 检查当前账号所在的分店
     *
     * @return true:已跳转或退出,不再初始化首页
     */
    public boolean checkAccountOrg() {
        User mUser = UserManager.getInstance().currentUser;
        if (mUser == null) {
            return true;
        }
        if (mUser.orgId == null || mUser.userType != 0 && mUser.orgId == -2) {
            if (mUser.userType == 0) {
                UserManager.getInstance().switchOrg(-2);
            } else if (mUser.orgList == null || mUser.orgList.size() <= 0) {
                ToastUtils.show("此账号当前没有任何分店访问权限！");
                UserManager.getInstance().logout(this);
                return true;
            } else if (mUser.orgList.size() == 1) {
                if (!mUser.orgList.get(0).orgId.equals(mUser.orgId)) {
                    UserManager.getInstance().switchOrg(mUser.orgList.get(0).orgId);
                }
            } else {//多分店
                boolean isHead = false;
                for (UserOrg userOrg : mUser.orgList) {
                    if (userOrg.orgId == -2) {
                        isHead = true;
                    }
                }
                if (isHead) {
                    if (mUser.orgId == null || mUser.orgId != -2)
                        UserManager.getInstance().switchOrg(-2);
                } else {
                    //多分店且无总部时跳转到选择页面
                    Intent intent = new Intent(RouteConstants.SELECT_ORG);
                    intent.putExtra("isFirst", true);
                    startActivity(intent);
                    finish();
                    //结束主页面
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示新手引导
     */
    private void showGuideIfNeeded() {
        boolean isFirst = FeatureSwitch.isFirstShow(2);
        if (isFirst) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HelpDialog f = new HelpDialog(HomeActivity.this);
                    f.show();
                }
            }, 500);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public void initContent() {
        if (UserManager.getInstance().accountType == 0) {
            buildPopMenu();
        }
        mPopMenu.setColumns(3).setSpringSpeed(10.0).setOnPopSubViewClickListener(this);

        loadingDialog = DialogUtils.createLoadingDialog(this);

        initViewPager();

        initBottomNavigation();

        new ModuleInitializer(this);

        presenter.start();
        presenter.loadUserInfo();

    }

    private void initViewPager() {
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void initBottomNavigation() {
        bottomNavigation.setBackgroundResource(R.drawable.launcher);

        // Create items
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.home_navigation_item_home, R.mipmap.icon_nav_item_home, 0);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.home_navigation_item_house, R.mipmap.icon_nav_item_fast, 0);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.home_navigation_item_manager, R.mipmap.icon_nav_item_message, 0);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.home_navigation_item_mine, R.mipmap.icon_nav_item_user, 0);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.home_navigation_item_shortcut, 0, 0);

        // Add items
        ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        bottomNavigationItems.add(item5);
        bottomNavigationItems.add(item3);
        bottomNavigationItems.add(item4);
        bottomNavigation.addItems(bottomNavigationItems);

        // Set behaviors
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        // Change colors
        bottomNavigation.setAccentColor(android.graphics.Color.parseColor("#3983F2"));
        bottomNavigation.setInactiveColor(android.graphics.Color.parseColor("#ABACC2"));

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                if (position == 2) {
                    return false;
                }else {
                    //位置2是快捷按钮而不是页面，所以其后的位置需要减1
                    viewPager.setCurrentItem((position > 2 ? position - 1 : position), false);
                    if (position == 0) {
                        c.a().c("refresh_main");
                    } else if (position == 1) {
                        boolean isFirst = FeatureSwitch.isFirstShow(3);
                        if (isFirst) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.showHouseGuide(HomeActivity.this);
                                }
                            }, 100);
                        }
                    } else if (position == 4) {
                        if (unreadMessage == null) {
                            unreadMessage = new RespUnreadMessage();
                        }
                        c.a().c(unreadMessage);
                    }
                    return true;
                }
            }
        });

        btnShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPopMenu.setVisibility(View.VISIBLE);
            }
        });
    }

    private void handleCurrentItemIntent(Intent intent) {
        int currentItem = intent.getIntExtra("currentItem", 0);
        if (currentItem != 0) {
            bottomNavigation.setCurrentItem(currentItem);
        }
    }

    @Override
    public void onBackPressed() {
        if (mPopMenu.getVisibility() == View.VISIBLE) {
            mPopMenu.setVisibility(View.GONE);
        } else {
            /**判段是否为双击退出*/
            if (!isExiting) {
                isExiting = true;
                ToastUtils.show("再按一次退出程序");
                exitTask = new TimerTask() {
                    @Override
                    public void run() {
                        isExiting = false;
                    }
                };
                exitTimer.schedule(exitTask, 3000);
            } else {
                UserManager.exitApp((Context) HomeActivity.this);
            }
        }
    }

    public void refreshMainAndHouse() {
        int size = pagerAdapter.getFragments().size();
        for (int i = 0; i < size; i++) {
            H5BaseFragment h5 = (H5BaseFragment) pagerAdapter.getFragments().get(i);
            switch (h5.getFragmentType()) {
                case 1:
                    ((HomePager_NewMainFragment) h5).loadData();
                    break;
                case 2:
                    ((HomePager_HouseFragment) h5).refreshPage();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void refreshAllFragments() {
        buildPopMenu();
        int size = pagerAdapter.getFragments().size();
        for (int i = 0; i < size; i++) {
            H5BaseFragment h5 = (H5BaseFragment) pagerAdapter.getFragments().get(i);
            switch (h5.getFragmentType()) {
                case 1:
                    ((HomePager_NewMainFragment) h5).hideContent();
                    break;
                case 3:
                    ((HomePager_ManagerFragment) h5).showContent();
                    break;
                case 4:
                    ((HomePager_MineFragment) h5).showContent();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置未读消息的数量
     */
    @Override
    public void showUnreadMessage(RespUnreadMessage data) {
        unreadMessage = data;
        if (unreadMessage != null) {
            org.greenrobot.eventbus.c.a().c(unreadMessage);
            String totalUnread = unreadMessage.totalUnread;
            if (totalUnread != null && Integer.parseInt(totalUnread) > 0) {
                bottomNavigation.setNotification(" ", 0);
            } else {
                bottomNavigation.setNotification("", 0);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        exitTimer.cancel();
        isExiting = false;
    }

    private void buildPopMenu() {
        PopMenuItem plusItem = new PopMenuItem("+", null, null);
        PopMenuItem createRoom = new PopMenuItem("添加房源", getResources().getDrawable(R.drawable.menu_1), "4100000")
                .addSubItem(new PopMenuItem("集中式房源", getResources().getDrawable(R.drawable.submenu_1), "SUB_MENU_CODE_1"))
                .addSubItem(new PopMenuItem("分散式房源合租", getResources().getDrawable(R.drawable.submenu_2), "SUB_MENU_CODE_2"))
                .addSubItem(new PopMenuItem("分散式房源整租", getResources().getDrawable(R.drawable.submenu_3), "SUB_MENU_CODE_3"));
        PopMenuItem createTenan = new PopMenuItem("租客登记", getResources().getDrawable(R.drawable.menu_2), "4200000");
        PopMenuItem addBill = new PopMenuItem("添加账单", getResources().getDrawable(R.drawable.menu_3), "4400000");
        PopMenuItem manageHouse = new PopMenuItem("房源批量管理", getResources().getDrawable(R.drawable.menu_4), "4300000")
                .addSubItem(new PopMenuItem("发布展示管理", getResources().getDrawable(R.drawable.submenu_4), "SUB_MENU_CODE_4"))
                .addSubItem(new PopMenuItem("出租状态管理", getResources().getDrawable(R.drawable.submenu_5), "SUB_MENU_CODE_5"));
        PopMenuItem onePush = new PopMenuItem("一键推送", getResources().getDrawable(R.drawable.menu_5), "4500000");
        PopMenuItem sentSMS = new PopMenuItem("短信群发", ContextCompat.getDrawable(this, R.drawable.menu_6), "4700000");
        PopMenuItem meterRdManage = new PopMenuItem("水电煤抄表", getResources().getDrawable(R.drawable.menu_7), "4600000");
        PopMenuItem mConfirmReceipt = new PopMenuItem("确认收款", getResources().getDrawable(R.drawable.menu_8), "6100000");

        if (UserManager.getInstance().accountType == 0) {
            plusItem.addSubItem(createRoom);
            plusItem.addSubItem(createTenan);
            plusItem.addSubItem(addBill);
            plusItem.addSubItem(manageHouse);
            plusItem.addSubItem(onePush);
            plusItem.addSubItem(sentSMS);
            plusItem.addSubItem(meterRdManage);
            plusItem.addSubItem(mConfirmReceipt);
        } else {
            // 按权限码添加菜单项
            List<UserFunction> cl = getUserFunctions();
            if (null != cl && cl.size() > 0) {
                for (int i = 0; i < cl.size(); i++) {
                    String fcode = cl.get(i).fcode;
                    if (TextUtils.equals(fcode, "4100000")) {
                        plusItem.addSubItem(createRoom);
                    } else if (TextUtils.equals(fcode, "4200000")) {
                        plusItem.addSubItem(createTenan);
                    } else if (TextUtils.equals(fcode, "4400000")) {
                        plusItem.addSubItem(addBill);
                    } else if (TextUtils.equals(fcode, "4300000")) {
                        plusItem.addSubItem(manageHouse);
                    } else if (TextUtils.equals(fcode, "4500000")) {
                        plusItem.addSubItem(onePush);
                    }
                }
            }
        }
        mPopMenu.setPopMenuItem(plusItem);
    }

    @Override
    public void onPopSubViewClick(PopSubView subMenu) {
        PopMenuItem model = subMenu.getPopMenuItem();
        switch (model.getCode()) {//以无法返回小菜单的popID为标准
            case "SUB_MENU_CODE_1":
                Intent centIntent = new Intent(HomeActivity.this, AddNewHouseActivty.class);
                centIntent.putExtra("is_centralized", true);
                startActivity(centIntent);
                break;
            case "SUB_MENU_CODE_2":
                HouseLauncher.launch(this, 1);
                break;
            case "SUB_MENU_CODE_3":
                HouseLauncher.launch(this, 2);
                break;
            case "4500000": //一键推送
                startActivity(new Intent(RouteConstants.ONE_KEY_PUSH));
                break;
            case "4700000":
                startActivity(new Intent(RouteConstants.SMS_GROUP_SEND));
                break;
            case "6100000":
                startActivity(CommonDoubleClickRecyclerViewActivity.newIntent(this, new SearchRoomParams.Builder().from(2).build()));
                break;
            case "4200000"://租客登记新增页面
                startActivity(CommonDoubleClickRecyclerViewActivity.newIntent(this, new SearchRoomParams.Builder().from(1).build()));
                break;
            case "4400000"://添加账单
                startActivity(CommonDoubleClickRecyclerViewActivity.newIntent(this, new SearchRoomParams.Builder().from(0).build()));
                break;
            case "SUB_MENU_CODE_4": //发布展示管理
                startActivity(new Intent(RouteConstants.ROOM_DISPLAY_MANAGEMENT));
                break;
            case "4600000":
                CoalPowerNavigator.start(this);
                break;
            case "SUB_MENU_CODE_5": //出租状态管理
                startActivity(new Intent(RouteConstants.ROOM_STATUS_MANAGEMENT));
                break;
            default:
                break;
        }
    }
}
