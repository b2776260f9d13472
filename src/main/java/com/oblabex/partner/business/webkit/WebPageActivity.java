/*
 * Shows an H5 page in a bridge web view whose title bar, orientation and pull-to-refresh come from
 * route extras and can later be changed by the page through updateToolbar. onCreate injects the
 * extras, registers with EventBus, builds the views, adds six bridge handlers and only then loads
 * the start url. The handlers share the activity's one-element needReload array; when one of them
 * sets it, onResume reloads the page once and clears it. EventBus events reload the page or call a
 * named page handler. On the spread/second.html page only, they also send spread data to the
 * server and reload after success. Activity results are passed on to every registered handler.
 */
package com.oblabex.partner.business.webkit;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.partner.jsbridge.BridgeCallback;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.webkit.jsbridge.CaBridge;
import com.oblabex.partner.business.webkit.jsbridge.CheckoutBridge;
import com.oblabex.partner.business.webkit.jsbridge.CommonHandler;
import com.oblabex.partner.business.webkit.jsbridge.LeaseSignBridge;
import com.oblabex.partner.business.webkit.jsbridge.NavigationBridge;
import com.oblabex.partner.business.webkit.jsbridge.SpreadBridgeHandler;
import com.oblabex.partner.business.webkit.jsbridge.model.InitHandlerList;
import com.oblabex.partner.business.webkit.jsbridge.model.SetToolBarParams;
import com.oblabex.partner.business.webkit.jsbridge.model.ValueWrapper;
import com.oblabex.partner.model.event.ReloadPageEvent;
import com.oblabex.partner.model.event.SpreadAlipayEvent;
import com.oblabex.partner.model.sales.EditMonthDepositVo;
import com.oblabex.partner.spread.api.SpreadAlipayApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页（/webview）：带标题栏菜单、帮助、分享和下拉刷新的 H5 页面，页面通过 jsbridge 调用原生能力。
 * A url without a scheme is a bundled page under file:///android_asset/build/.
 */
public class WebPageActivity extends BaseWebActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv)
    BridgeWebView webView;
    @BindView(R.id.swipe_refresh)
    CustomSwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    // filled by WebPageActivity_Router from the route's extras; the flags are 1 for on
    String title;
    String menuTitle;
    String menuUrl;
    String url;
    int hidden;
    int landscape;
    int refreshEnabled;
    int helpVisible;
    int shareVisible;
    /**
     * Page handler calls, each a name and data, that initViews sends once; initViews runs before
     * loadStartUrl, so these calls go out before the start url is loaded.
     */
    ArrayList<InitHandlerList.InitHandler> initHandlers;
    String menuIcon;

    /**
     * Filled by registerHandlers and kept so that onActivityResult can hand each result to all of
     * them.
     */
    private List<BaseJsHandler> handlers = new ArrayList<>();
    /**
     * A one-element array rather than a boolean, so every handler given this same array can set
     * the flag that onResume reads and clears.
     */
    private boolean[] needReload = new boolean[]{false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5);
        ButterKnife.bind(this);
        // Must run before the url check below and before initViews, since both read the fields
        // that the injection fills.
        Router.inject(this);
        // Unregistered in onDestroy; every subscriber below runs on the main thread.
        EventBus.getDefault().register(this);
        // The missed-call page opens on its first tab: when the route gave no init calls, a single
        // tab_position call with "0" is added for initViews to send.
        if (TextUtils.equals(url, "user/missedcall.html")) {
            if (initHandlers == null || initHandlers.size() == 0) {
                initHandlers = InitHandlerList.create().addHandler("tab_position", "0").getHandlers();
            }
        }
        // Views and bridge handlers are set up before the page loads, so the page's first bridge
        // calls find their handlers registered.
        initViews();
        registerHandlers();
        loadStartUrl();
    }

    /**
     * Loads the route's url.
     */
    protected void loadStartUrl() {
        // With no url, nothing is loaded and mUrl keeps its current value.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("://")) {
            mUrl = "file:///android_asset/build/" + url;
        } else {
            mUrl = url;
        }
        webView.loadUrl(mUrl);
    }

    private void initViews() {
        setupToolbar(title, toolbar);
        applyToolbar();
        // Only 1 forces landscape here; any other value leaves the default orientation, whereas
        // updateToolbar sets portrait for any value other than 1.
        if (landscape == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setRefreshEnabled(refreshEnabled == 1);
        // A pull reloads the web view, and the spinner stops when the bridge reports hideLoading.
        swipeRefresh.setOnRefreshListener(() -> webView.reload());
        if (initHandlers != null) {
            for (InitHandlerList.InitHandler handler : initHandlers) {
                webView.callHandler(handler.name, handler.data, null);
            }
        }
        webView.setOnWebViewEvent(new BridgeCallback() {
            @Override
            public boolean shouldOverride(String url) {
                return false;
            }

            @Override
            public void loadUrl(String pageTitle) {
                // the page's own title shows when the route gave none
                if (TextUtils.isEmpty(title)) {
                    toolbar.setTitle(pageTitle);
                }
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void setProgress(int progress) {
            }
        });
    }

    /**
     * Each handler gets the activity, the web view and the shared needReload array;
     * SpreadBridgeHandler also gets the base class's Gson.
     */
    private void registerHandlers() {
        handlers.add(new CommonHandler(this, webView, needReload));
        handlers.add(new CaBridge(this, webView, needReload));
        handlers.add(new CheckoutBridge(this, webView, needReload));
        handlers.add(new LeaseSignBridge(this, webView, needReload));
        handlers.add(new NavigationBridge(this, webView, needReload));
        handlers.add(new SpreadBridgeHandler(this, webView, needReload, getGson()));
    }

    /**
     * Shows the title bar's menu text or icon, help and share as the route or the page asked.
     */
    private void applyToolbar() {
        // Called from initViews and again at the end of updateToolbar, so it redraws from the
        // current field values; hidden of 1 hides the whole toolbar, and help and share show only
        // for 1.
        toolbar.setVisibility(hidden == 1 ? View.GONE : View.VISIBLE);
        tvMenu.setVisibility(TextUtils.isEmpty(menuTitle) ? View.GONE : View.VISIBLE);
        tvMenu.setText(menuTitle);
        if (TextUtils.isEmpty(menuIcon)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            // Glide fetches the icon from the menuIcon url or path and sets it on ivIcon once it
            // has loaded.
            Glide.with(this).load(menuIcon).into(ivIcon);
        }
        ivHelp.setVisibility(helpVisible == 1 ? View.VISIBLE : View.GONE);
        ivShare.setVisibility(shareVisible == 1 ? View.VISIBLE : View.GONE);
    }

    public void updateTitle(String title) {
        // Keeping the title stops the page-load callback from replacing it with the page's own
        // title.
        this.title = title;
        toolbar.setTitle(title);
    }

    /**
     * The page's setToolbar: each field given replaces the route's.
     */
    public void updateToolbar(SetToolBarParams params) {
        // Null fields keep their current values. For example, params with only share = 1 show the
        // share button and leave the title, the menu and the orientation as they were.
        if (params == null) {
            return;
        }
        if (params.title != null) {
            updateTitle(params.title);
        }
        if (params.menuIcon != null) {
            menuIcon = params.menuIcon;
        }
        if (params.menuTitle != null) {
            menuTitle = params.menuTitle;
        }
        if (params.menuUrl != null) {
            menuUrl = params.menuUrl;
        }
        if (params.hidden != null) {
            hidden = params.hidden;
        }
        if (params.share != null) {
            shareVisible = params.share;
        }
        if (params.help != null) {
            helpVisible = params.help;
        }
        if (params.landscape != null) {
            landscape = params.landscape;
            // Unlike initViews, any value other than 1 here switches to portrait.
            setRequestedOrientation(landscape == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (params.isRefresh != null) {
            // This only switches the swipe layout; refreshEnabled itself is not updated.
            setRefreshEnabled(params.isRefresh == 1);
        }
        applyToolbar();
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeRefresh.setEnabled(enabled);
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    void onHelp() {
        AlertDialogs.showTipDefaultTitle(this, getString(R.string.mogo_advantage_title),
                getString(R.string.mogo_advantage_msg), getString(R.string.sure));
    }

    /**
     * Asks the page for what to share; it answers through the shareInfo handler.
     */
    void onShare() {
        webView.callHandler("shareInfo", null, null);
    }

    void onMenuClicked() {
        openMenuUrl();
    }

    void onIconClicked() {
        openMenuUrl();
    }

    /**
     * An app route (mogopartner:) goes through the router, anything else opens as a web page.
     */
    private void openMenuUrl() {
        if (TextUtils.isEmpty(menuUrl)) {
            return;
        }
        // The scheme is compared ignoring case, so a url starting MogoPartner: also goes through
        // the router; a url with no scheme has a null scheme and opens as a web page.
        if ("mogopartner".equalsIgnoreCase(Uri.parse(menuUrl).getScheme())) {
            Router.getInstance().build(menuUrl).navigate(this);
        } else {
            // The new page gets only the url, so none of this page's title or toolbar settings
            // carry over.
            WebPageActivity_Router.intent(this).setUrl(menuUrl).navigate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needReload[0]) {
            // The flag is cleared before the reload, so each time it is set the page reloads on
            // exactly one resume.
            needReload[0] = false;
            webView.reloadPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        // RefreshEvent and ReloadPageEvent both reload the page, and only when isRefresh is true.
        if (refreshEvent != null && refreshEvent.isRefresh()) {
            getBridgeWebView().reloadPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relaod(ReloadPageEvent reloadPageEvent) {
        if(reloadPageEvent != null && reloadPageEvent.isRefresh()){
            getBridgeWebView().reloadPage();
        }
    }

    /**
     * The /jsbridge route: calls the page's handler of that name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callJsBridge(ValueWrapper handlerName) {
        // A null wrapper or an empty name is ignored; the call sends no data and no callback.
        if (handlerName != null && !TextUtils.isEmpty(handlerName.value)) {
            webView.callHandler(handlerName.value, null, null);
        }
    }

    // 第二步  保存支付宝相关信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void spreadAlipaySecondSave(SpreadAlipayEvent spreadAlipayEvent) {
        // Every open WebPageActivity receives this event, but only those whose route url is
        // exactly spread/second.html send the request. On success, the posted ReloadPageEvent
        // reaches every registered instance, this one included.
        if (TextUtils.equals(url, "spread/second.html")) {
            ApiClient.getService(SpreadAlipayApi.class)
                    .secondSave(AppInfo.getInstance().getVersionName(), spreadAlipayEvent)
                    .map(new RespBodyMapper<>())
                    .compose(new IoMainTransformer<>())
                    .subscribe(new DialogRequestObserver<RespBody<Object>>(this) {
                        @Override
                        public void onSuccess(RespBody<Object> respBody) {
                            EventBus.getDefault().post(new ReloadPageEvent());
                        }
                    });
        }
    }

    // 第二步   新增加列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void spreadAddCommunityListData(EditMonthDepositVo requestParams) {
        // As with the save above, only a page routed to spread/second.html sends the edit, and a
        // success reloads the pages through ReloadPageEvent.
        if (TextUtils.equals(url, "spread/second.html")) {
            ApiClient.getService(SpreadAlipayApi.class)
                    .editMonthDeposit(requestParams)
                    .map(new RespBodyMapper<>())
                    .compose(new IoMainTransformer<>())
                    .subscribe(new DialogRequestObserver<RespBody<Object>>(this) {
                        @Override
                        public void onSuccess(RespBody<Object> respBody) {
                            EventBus.getDefault().post(new ReloadPageEvent());
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each handler receives every result and must pick out its own requestCode.
        for (BaseJsHandler handler : handlers) {
            handler.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
