package com.oblabex.partner.component.activity.sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.android.hybrid.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.base.component.ImagePreviewActivity;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.router.intent.RouteConstants;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.common.util.JsonUtils;
import com.oblabex.partner.component.webview.WebViewLauncher;
import com.oblabex.partner.model.event.RefreshEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：租约详情待审核
 * <p>
 */
public class LeaseAuditDetailActivity extends BaseActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BridgeManagerView mBridgeManagerView;

    private String signOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_h5_new);
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        initToolBar("待审核信息", toolbar);
        signOrderId = getIntent().getStringExtra("signOrderId");
        bindJsHandlers();
    }

    private void bindJsHandlers() {
        // Must come first: getWebView reads the manager's current web view, which this sets up.
        initBridgeManager(mBridgeManagerView, "file:///android_asset/build/sales/examinedetail.html");
        getWebView().setDefaultHandler(getDefaultHandler());
        // The page receives the order id as a string; it is null if the extra was not given.
        getWebView().callHandler("signedOrderId", signOrderId, null);
        // The selected mode arrives in the second callback argument: 1 opens single signing and 2
        // opens combined signing. Any other value starts nothing.
        getWebView().registerHandler("agreeSign", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, CallBackFunction function) {
                Intent i = new Intent();
                i.putExtra("signOrderId", signOrderId);
                i.putExtra("sign_is_audit", true);

                switch (DateUtils.parseInt(callbackFunctionName, 2)) {
                    case 1: {
                        i.setAction(RouteConstants.ACTION_SIGN_SINGLE);
                        startActivityForResult(i, 111);
                    }
                    break;
                    case 2: {
                        i.setAction(RouteConstants.ACTION_SIGN_COMBINE);
                        startActivityForResult(i, 111);
                    }
                    break;
                }
            }
        });
        // The payload is a JSON object. Its "id" and "refuseAmount" go to the refusal screen as
        // "lease_id" and "earnest".
        getWebView().registerHandler("refuseSign", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, CallBackFunction function) {
                Map<String, String> params = JsonUtils.toMap(callbackFunctionName);
                Intent intent = new Intent(RouteConstants.ACTION_REFUSE_SIGN);
                intent.putExtra("lease_id", params.get("id"));
                intent.putExtra("earnest", params.get("refuseAmount"));
                LeaseAuditDetailActivity.this.startActivityForResult(intent, 222);
            }
        });
        getWebView().registerHandler("intent_path", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, CallBackFunction function) {
                WebViewLauncher.handleIntentPath(LeaseAuditDetailActivity.this, webViewHelper);
            }
        });
        bindImagePreview();
    }

    /**
     * The payload is a JSON object whose "urls" field is itself a JSON string array.
     */
    private void bindImagePreview() {
        getWebView().registerHandler("image_preview", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, CallBackFunction function) {
                Map<String, String> params = JsonUtils.toMap(callbackFunctionName);
                String[] urls = getGson().fromJson(params.get("urls"), String[].class);
                // Integer.parseInt throws NumberFormatException if "pos" is missing or not a
                // number.
                ImagePreviewParams.Builder builder = (ImagePreviewParams.Builder) new ImagePreviewParams.Builder()
                        .urls(urls)
                        .position(Integer.parseInt(params.get("pos")))
                        .imgFromType(1)
                        .title(params.get("title"));
                startActivity(ImagePreviewActivity.createIntent(LeaseAuditDetailActivity.this,
                        builder.build()));
            }
        });
    }


    @Override
    public BridgeWebView getWebView() {
        return mBridgeManagerView.getCurrentWebView();
    }

    /**
     * Results that are not OK are ignored. A successful sign (111) or refusal (222) triggers a
     * refresh event, then opens the lease detail and closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                case 222:
                    EventBus.getDefault().post(new RefreshEvent());
                    Intent intent = new Intent(RouteConstants.ACTION_LEASE_DETAIL);
                    intent.putExtra("signOrderId", signOrderId);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }

}
