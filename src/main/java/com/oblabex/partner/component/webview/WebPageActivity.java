package com.oblabex.partner.component.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.oblabex.android.hybrid.jsbridge.WebViewEventListener;
import com.oblabex.android.route.core.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.api.spread.SpreadApi;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.component.webview.jsbridge.CommonHandler;
import com.oblabex.partner.component.webview.jsbridge.DataHandler;
import com.oblabex.partner.component.webview.jsbridge.DialogHandler;
import com.oblabex.partner.component.webview.jsbridge.LoadingHandler;
import com.oblabex.partner.component.webview.jsbridge.SuccessHandler;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.model.event.ReloadPageEvent;
import com.oblabex.partner.model.event.SpreadAlipayEvent;
import com.oblabex.partner.model.params.WebViewParams;
import com.oblabex.partner.model.sales.EditMonthDepositVo;
import com.oblabex.partner.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebPageActivity extends BaseActivity2 {
    @BindView(R.id.toolbar)
    Toolbar      toolbar;
    @BindView(R.id.wv)
    ObservableWebView webView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private Menu                 menu;
    private Dialog                loadingDialog;
    private SuccessHandler        handler;
    private List<BaseWebHandler> handlers = new ArrayList<>();
    private boolean[] needReload = new boolean[]{false};

    public static Intent newIntent(Context context, WebViewParams params) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("params", params.toJson());
        return intent;
    }

    protected WebViewParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5);
        ButterKnife.bind(this);
        RouteHelper.inject(this);
        EventBus.a().a(this);
        url = params.url;
        if (TextUtils.equals(url, "user/missedcall.html")) {
            if (params.handlers == null || params.handlers.size() == 0) {
                params.handlers = new ArrayList<>();
                params.handlers.add(new WebViewParams.JsBridgeHandler("tab_position", "0"));
            }
        }
        if (!params.url.contains("://")) {
            loadUrl("file:///android_asset/build/" + params.url);
        } else {
            loadUrl(params.url);
        }
        getWebView().setDefaultHandler(getDefaultHandler());
        initViews();
        registerHandlers();
    }

    private void initViews() {
        setActionBar("", toolbar);
        setSwipeRefreshLayout(swipeRefresh, webView);
        if (params.isShowLoadingFlag) {
            loadingDialog = DialogUtils.showLoading(this);
        }
        if (params.handlers != null) {
            for (WebViewParams.JsBridgeHandler handler : params.handlers) {
                webView.callHandler(handler.name, String.valueOf(handler.data), null);
            }
        }
        webView.setOnWebViewEvent(new WebViewEventListener() {
            @Override
            public void onReceivedTitle(String title) {
                setActionBar(title, toolbar);
            }

            @Override
            public void onLoadStart() {
                if (progressDialog != null && !loadingDialog.isShowing()) {
                    Dialog dialog = loadingDialog;
                    if (!(dialog instanceof Dialog)) {
                        dialog.show();
                    } else {
                        VdsAgent.showDialog((Dialog) dialog);
                    }
                }
            }

            @Override
            public void onLoadFinish() {
                if (!isFinishing() && progressDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void registerHandlers() {
        handlers.add(new CommonHandler(this, webView, needReload, params));
        handlers.add(new LoadingHandler(this, webView, needReload));
        handlers.add(new DialogHandler(this, webView, needReload));
        handlers.add(new DataHandler(this, webView, needReload, getHandlerData()));
        handlers.add(handler = new SuccessHandler(this, webView, needReload));
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

    @Override
    public void onBackPressed() {
        switch (params.url) {
            case "sales/success.html":
                handler.handleBack();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needReload[0]) {
            webView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().b(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setIcon(R.mipmap.icon_help_white);
        if (params.url.equals("spread/other.html")) {
            setOperateVisible(true);
        } else {
            setOperateVisible(false);
        }
        return true;
    }

    private void setOperateVisible(boolean visible) {
        menu.findItem(R.id.action_operate).setVisible(visible);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {
            DialogUtils.showMessage(this, getString(R.string.mogo_advantage_title),
                    getString(R.string.mogo_advantage_msg), getString(R.string.sure));
        }
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        if (refreshEvent != null && refreshEvent.isRefresh()) {
            getWebView().refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relaod(ReloadPageEvent reloadPageEvent) {
        if(reloadPageEvent != null && reloadPageEvent.isRefresh()){
            getWebView().refresh();
        }
    }

    // 第二步  保存支付宝相关信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void spreadAlipaySecondSave(SpreadAlipayEvent spreadAlipayEvent) {
        if (TextUtils.equals(params.url, "spread/second.html")) {
            ApiClient.create(SpreadApi.class)
                    .saveSpreadAlipay(spreadAlipayEvent)
                    .d(new ApiResultFilter())
                    .a(new ResponseTransformer())
                    .b(new ActivitySubscriber<RespBody<Object>>(this) {
                        @Override
                        public void onSuccess(RespBody<Object> respBody) {
                            EventBus.a().c(new ReloadPageEvent());
                        }
                    });
        }
    }

    // 第二步   新增加列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void spreadAddCommunityListData(EditMonthDepositVo requestParams) {
        if (TextUtils.equals(params.url, "spread/second.html")) {
            ApiClient.create(SpreadApi.class)
                    .saveCommunityList(requestParams)
                    .d(new ApiResultFilter())
                    .a(new ResponseTransformer())
                    .b(new ActivitySubscriber<RespBody<Object>>(this) {
                        @Override
                        public void onSuccess(RespBody<Object> respBody) {
                            EventBus.a().c(new ReloadPageEvent());
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseWebHandler handler : handlers) {
            handler.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
