/*
 * Shows a furniture list in a bundled web page. The intent's serializable fitment_data list is
 * converted to JSON with Gson and sent to the page's fitmentList handler.
 */
package com.oblabex.partner.component.activity.sale;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;

import java.util.ArrayList;

public class LeaseFitmentInfoActivity extends BaseWebActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.webView)
  BridgeWebView webView;

  @Override
  public BridgeWebView getBridgeWebView() {
    return webView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bridge_webview);
    ButterKnife.bind(this);
    setupToolbar("家具清单", toolbar);

    loadH52("file:///android_asset/build/sales/furnture.html");

    // An absent extra gives null here, which Gson writes as the JSON text null.
    ArrayList fitmentVoList = (ArrayList) getIntent().getSerializableExtra("fitment_data");
    webView.callHandler("fitmentList", getGson().toJson(fitmentVoList), null);
  }
}
