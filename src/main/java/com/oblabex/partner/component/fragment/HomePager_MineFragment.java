/*
 * Shows the "我的" (mine) tab as a bundled local HTML page inside a bridge web view and turns
 * messages from that page into native actions. The "intent" handler maps a path to an activity
 * launch, an organization-switch event or a withdrawal check. "auth" with "fail" swaps the content
 * for a no-function view, and "intent_path" opens a web page at the given path. Activity results
 * with RESULT_OK and unread-message events push the current user as JSON back to the page through
 * its "userinfo" handler, and a reload event reloads the web view. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.oblabex.partner.component.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.api.user.UserApi;
import com.oblabex.partner.base.component.H5BaseFragment;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.ApiClient;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.component.activity.user.SafetyActivity;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.model.event.ReloadHomeMinePageEvent;
import com.oblabex.partner.model.home.RespUnreadMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePager_MineFragment extends H5BaseFragment {


    /**
     * Null until onCreateView assigns it, yet the EventBus subscribers registered in onCreate
     * reach it through getWebView.
     */
    private BridgeWebView webView;

    /**
     * These two layouts are toggled against each other: the "auth" fail handler hides content, and
     * showContent restores it.
     */
    LinearLayout contentLayout;
    RelativeLayout noFunctionLayout;

    /**
     * The index is stored under "pagerIndex" and read back in onCreateView with a default of 0.
     */
    public static HomePager_MineFragment newInstance(int index) {
        HomePager_MineFragment fragment = new HomePager_MineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pagerIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just while the view exists, so events
        // can arrive whenever the fragment is alive.
        EventBus.getDefault().register(this);
        // Without this flag onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_toolbar_right, menu);
        // Reuses the shared toolbar menu and only swaps the icon of its action_operate item.
        MenuItem menuItem = menu.findItem(R.id.action_operate);
        menuItem.setIcon(R.mipmap.icon_customer_call);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            // Opens a call dialog titled "customer service phone" with the number taken from the
            // cached settings.
            AlertDialogs.showCallDialog(getActivity(), "客服电话", MetadataCache.getSetting().servicePhone);
        }
        // Always falls through to super, so the item is not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects arguments set as newInstance does; getArguments() is dereferenced directly.
        mIndex = getArguments().getInt("pagerIndex", 0);
        Logger.logDebug("home", "mine onCreateView ..." + mIndex);

        View view = inflater.inflate(R.layout.bridge_webview, container, false);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        noFunctionLayout = (RelativeLayout) view.findViewById(R.id.layout_no_function_view);
        initToolbar("我的", (Toolbar) view.findViewById(R.id.toolbar));

        webView = (BridgeWebView) view.findViewById(R.id.webView);
        // The page is loaded before the handlers are registered below, on the same web view.
        loadPage("file:///android_asset/build/user/index.html");
        getWebView().setDefaultHandler(new DefaultBridgeHandler());
        // The second argument is the route path; for example "settings" launches ACTION_SETTINGS
        // for result with request code 0, while an unknown path leaves intent null and nothing
        // happens.
        getWebView().registerHandler("intent", new BridgeHandler() {
            @Override
            public void handle(String data, String path, ResponseCallback function) {
                if (TextUtils.equals(path, "changeOrg")) {
                    //切换组织
                    User user = UserManager.getInstance().user;
                    // Only a list of exactly one organization blocks switching; a null list, an
                    // empty one or several organizations all post the refresh event.
                    if (user.orgList != null && user.orgList.size() == 1) {
                        ToastUtils.showToast("你当前只有一个组织，不可以切换哟");
                    } else {
                        // Posted as a plain String, so only subscribers taking a String parameter
                        // receive it.
                        EventBus.getDefault().post("refreshFragment_MineFragment");
                    }
                } else {
                    Intent intent = null;
                    if (TextUtils.equals(path, "safety")) {
                        intent = new Intent(getActivity(), SafetyActivity.class);
                    } else if (TextUtils.equals(path, "userCenter")) {
                        intent = new Intent(RouteConstants.ACTION_USER_CENTER);
                    } else if (TextUtils.equals(path, "settings")) {
                        intent = new Intent(RouteConstants.ACTION_SETTINGS);
                    } else if (TextUtils.equals(path, "getMoney")) {
                        // Returns here because the withdrawal flow starts asynchronously from
                        // goToWithdraw, not through the shared intent launch below.
                        goToWithdraw();
                        return;
                    } else if (TextUtils.equals(path, "feedback")) {
                        intent = new Intent(RouteConstants.ACTION_FEEDBACK);
                    } else if (TextUtils.equals(path, "zhimaCredit")) {
                        intent = new Intent(RouteConstants.ACTION_ZHIMA_CREDIT);
                    } else if (TextUtils.equals(path, "help")) {
                        intent = new Intent(RouteConstants.ACTION_HELP);
                    }
                    if (intent != null) {
                        // Every route uses request code 0; onActivityResult does not check it.
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        // Only a "fail" path acts; nothing in this handler makes the content visible again, which
        // is left to showContent.
        getWebView().registerHandler("auth", new BridgeHandler() {

            @Override
            public void handle(String data, String function, ResponseCallback callBackFunction) {
                Logger.logDebug("functions", "mine fail");
                if ("fail".equals(function)) {
                    contentLayout.setVisibility(View.GONE);
                    noFunctionLayout.setVisibility(View.VISIBLE);
                }
            }

        });

        // 处理需要带参数的跳转
        getWebView().registerHandler("intent_path", new BridgeHandler() {
            @Override
            public void handle(String data, String path, ResponseCallback function) {
                // 跳转共用方法
                WebPageActivity_Router.intent(getContext()).setUrl(path).navigate();
            }
        });
        return view;
    }


    /**
     * Reverses the "auth" failure state and reloads the bridge page so it can run its checks
     * again.
     */
    public void showContent() {
        Logger.logDebug("functions", "mine");
        contentLayout.setVisibility(View.VISIBLE);
        noFunctionLayout.setVisibility(View.GONE);
        getWebView().reloadPage();
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies; the cached user is serialized and sent to the page's
        // "userinfo" handler with no response callback.
        if (resultCode == mActivity.RESULT_OK) {
            getWebView().callHandler("userinfo", getGson().toJson(UserManager.getInstance().user), null);
        }
    }

    //获取用户信息后判断是否绑定银行卡和设置支付密码，满足条件则进入提现流程
    private void goToWithdraw() {
        // Fetches fresh user info first so the bank-card and pay-password checks use current data
        // rather than the cached user.
        ApiClient.getService(UserApi.class)
                .getUserInfo(new ReqBase())
                .map(new RequestTransformer())
                .compose(new ResponseTransformer())
                .subscribe(new ActivitySubscriber(getActivity()) {
                    @Override
                    public void onSuccess(Object user) {
                        // The result is cast to User; a different payload type would throw here.
                        onUserLoaded((User) user);
                    }

                    public void onUserLoaded(User userInfo) {
                        // The cache is updated before the null check, so later "userinfo" pushes
                        // use this value.
                        UserManager.getInstance().setUser(userInfo);
                        final FragmentActivity context = HomePager_MineFragment.this.getActivity();
                        if (userInfo != null) {
                            // Only userType 0 must pass the bank-card and pay-password checks; any
                            // other type goes straight to withdrawal.
                            if (userInfo.userType == 0) {
                                // Blocks only when both bank name and card are empty; either one
                                // present is enough to continue.
                                if (TextUtils.isEmpty(userInfo.bankName)
                                        && TextUtils.isEmpty(userInfo.bankCard)) {
                                    ToastUtils.showToast("抱歉，您还未绑定银行卡，请联系业务员协助绑卡。");
                                    return;
                                } else {
                                    if (userInfo.isSetPayPass) {
                                        Intent intent = new Intent(RouteConstants.ACTION_WITHDRAW);
                                        startActivityForResult(intent, 0);
                                    } else {
                                        // Offers to set a pay password; "现在就去" opens the
                                        // set-password screen, while "下次吧" has no listener and
                                        // just closes the dialog.
                                        AlertDialogs.showConfirmOrCancelDialog(context, getString(R.string.dialog_title_tip), "您未设置支付密码，现在去设置吗？", true, "现在就去", new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(RouteConstants.ACTION_SET_PASSWORD);
                                                intent.putExtra("set_password_method", 3);
                                                // Started without a result, so returning from it
                                                // does not trigger the "userinfo" push in
                                                // onActivityResult.
                                                startActivity(intent);
                                            }
                                        }, "下次吧", null);
                                    }
                                }
                            } else {
                                Intent intent = new Intent(RouteConstants.ACTION_WITHDRAW);
                                startActivityForResult(intent, 0);
                            }

                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RespUnreadMessage refresh) {
        // Refreshes the page's user data and asks it to refresh its zhima status, passing no data.
        getWebView().callHandler("userinfo", getGson().toJson(UserManager.getInstance().user), null);
        getWebView().callHandler("zhimaStatus", null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReloadHomeMinePageEvent reloadHomeMinePageEvent) {
        // A full reload, unlike the handler calls in the unread-message refresh.
        getWebView().reload();
    }
}
