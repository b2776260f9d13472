/*
 * Shows a page from the app's bundled assets in a bridge web view and lays a bottom button over
 * it; the button's label and action depend on ZhimaAuthState. onCreate binds the views, takes the
 * page from the "url" extra or else from the stored Zhima page, loads it, gives the web view the
 * request headers, and then adds the button. A tap either starts the Zhima credit screen through
 * an implicit action intent or shows a dialog. The dialog says only mainland ID-card registrations
 * can authorize and gives the service phone number.
 */
package com.oblabex.partner.business.zmxy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;

/**
 * 芝麻信用 WEB
 */
public class ZmxyWebActivity extends BaseWebActivity {

    /**
     * Looked up by id in onCreate rather than bound by ButterKnife, so getBridgeWebView returns
     * null before that point.
     */
    BridgeWebView webView;
    protected String currentUrl;
    @BindView(R.id.ly_web)
    FrameLayout lyWeb;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindColor(R.color.green_zmxy)
    int color;

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_browser);
        // Binding must come after setContentView so that lyWeb, toolbar and color are filled in
        // before the toolbar setup and button code below use them.
        ButterKnife.bind(this);
        webView = (BridgeWebView) findViewById(R.id.webView);
        Intent i = getIntent();
        currentUrl = i.getStringExtra("url");
        setupToolbar(i.getStringExtra("title"), toolbar);
        Logger.logDebug(tag, "url --> " + currentUrl);
        if (currentUrl == null)
            currentUrl = ZhimaAuthState.getZhimaPage();
        loadH52("file:///android_asset/build/" + currentUrl);
        BridgeWebView webView = getBridgeWebView();
        // This local reads back the same web view assigned above and passes it the request header
        // JSON that the base activity builds.
        webView.setReqHeadJson(getReqHeadJson());
        //底部按钮
        AppCompatButton btn = new AppCompatButton(this);
        // 48 dp is converted to pixels so the button keeps the same physical height across screen
        // densities.
        int height = DensityUtil.dpToPx(this, 48.0f);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        // BOTTOM gravity pins the full-width button to the foot of the FrameLayout, drawn over the
        // web content.
        p.gravity = Gravity.BOTTOM;
        btn.setLayoutParams(p);
        btn.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        btn.setTextColor(Color.WHITE);
        btn.setText(getAuthButtonText());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAuthClick(v);
            }
        });
        lyWeb.addView(btn);
    }

    private void onAuthClick(View v) {
        // Goes ahead when already authorized. Otherwise it needs a user who exists, has an ID-card
        // identity and has a non-empty Zhima identity id. The user null check comes before
        // hasIdentityVerified, which dereferences the user.
        if (ZhimaAuthState.isAuthorized() ||
                (UserManager.getInstance().user != null
                        && ZhimaAuthState.hasIdentityVerified()
                        && !TextUtils.isEmpty(UserManager.getInstance().user.zhimaIdentityId))) {
            startActivity(new Intent("com.oblabex.partner.intent.action.zhimacredit"));
        } else {
            AlertDialogs.showConfirmDialog(this, getString(R.string.app_name), String.format("当前仅支持中国大陆身份证注册房东授权。如有疑问请咨询客服电话 %s", MetadataCache.getSetting().servicePhone), true, "确定", null);
        }
    }

    private String getAuthButtonText() {
        // The label is set only once, in onCreate, so it does not follow status changes while this
        // screen stays open.
        return ZhimaAuthState.isAuthorized() ? "查看我的芝麻分" : "立即授权";
    }
}
