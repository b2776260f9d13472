/*
 * Shows a bundled web page in a BridgeWebView and overlays a full-width authorize button at the
 * bottom. The page path comes from the "url" extra and falls back to ZmxyManager's default. It is
 * then loaded from the app's build asset folder. The button's label and behavior depend on
 * ZmxyManager.isAuthorized. When already authorized, a click goes straight to the authorize route;
 * otherwise it first checks the user's identity and may show a dialog instead.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.base.router.constant.RouteConstants;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.common.util.DensityUtils;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.util.DialogUtils;

public class ZmxyWebActivity extends BaseActivity2 {
    protected String url;
    @BindView(R.id.ly_web)
    FrameLayout lyWeb;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindColor(R.color.green_zmxy)
    int color;

    BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_browser);
        ButterKnife.bind(this);
        // The web view is looked up directly rather than through the binding, so it is available
        // to getWebView for the bridge setup below.
        webView = (BridgeWebView) findViewById(R.id.webView);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        initToolbar(title, toolbar);

        LogUtils.d(TAG, "url --> " + url);
        // A missing extra falls back to the default page. The value is always treated as a path
        // relative to the asset folder.
        if (url == null) {
            url = ZmxyManager.getDefaultUrl();
        }
        loadUrl("file:///android_asset/build/" + url);

        // The bridge handler is attached after loadUrl, using the web view returned by getWebView.
        getWebView().setBridgeHandler(getBridgeHandler());

        // authorize button pinned to the bottom of the web container
        final AppCompatButton btn = new AppCompatButton(this);
        // A height of 48dp is converted to pixels so the button keeps the same physical height on
        // any screen density.
        int h = DensityUtils.dp2px(this, 48);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, h);
        lp.gravity = Gravity.BOTTOM;
        btn.setLayoutParams(lp);
        btn.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        btn.setTextColor(Color.WHITE);
        btn.setText(getButtonText());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAuthorizeClick(v);
            }
        });

        // The button is added as the last child of the FrameLayout, so it draws above the web view
        // at the bottom edge.
        lyWeb.addView(btn);
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

    private String getButtonText() {
        // The label is chosen once in onCreate and is not refreshed if the authorization state
        // changes while the activity is open.
        return ZmxyManager.isAuthorized() ? "查看我的芝麻分" : "立即授权";
    }

    private void onAuthorizeClick(View v) {
        if (!ZmxyManager.isAuthorized()) {
            User user = UserManager.getInstance().user;
            // The dialog is shown if there is no user, no Zhima identity in ZmxyManager, or an
            // empty zhimaIdentityId. Only when all three pass does the flow continue to the
            // authorize route.
            if (user == null || !ZmxyManager.hasZhimaIdentity() || TextUtils.isEmpty(user.zhimaIdentityId)) {
                String msg = String.format("当前仅支持中国大陆身份证注册房东授权。如有疑问请咨询客服电话 %s", UserManager.getInstance().config.servicePhone);
                DialogUtils.showMessageDialog(this, getString(R.string.app_name), msg, true, "确定", null);
                return;
            }
        }
        Intent intent = new Intent(RouteConstants.ZMXY_AUTHORIZE);
        startActivity(intent);
    }
}
