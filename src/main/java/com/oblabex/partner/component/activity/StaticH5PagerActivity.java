/*
 * Shows a bundled H5 page in a BridgeWebView, taking the toolbar title and an asset path from the
 * title and path extras. The path is appended to the asset build folder URL and loaded only if
 * isInsideAssetBuild accepts the result; otherwise the activity finishes.
 */
package com.oblabex.partner.component.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;

public class StaticH5PagerActivity extends BaseWebActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BridgeWebView webView;

    private String pageTitle;
    private String pagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_webview);
        ButterKnife.bind(this);

        pageTitle = getIntent().getStringExtra("title");
        pagePath = getIntent().getStringExtra("path");
        setupToolbar(pageTitle, toolbar);

        getBridgeWebView().getTitle();
        String url = "file:///android_asset/build/" + pagePath;
        if (!isInsideAssetBuild(url)) {
            finish();
            return;
        }
        loadH52(url);
        mUrl = url;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    /**
     * Accepts only file URLs whose decoded path starts with /android_asset/build/ and has no ..
     * segment, splitting on / and \ and trimming each piece; for example path a/../../x is
     * rejected.
     */
    private static boolean isInsideAssetBuild(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null || !path.startsWith("/android_asset/build/")) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment.trim())) {
                return false;
            }
        }
        return true;
    }

}
