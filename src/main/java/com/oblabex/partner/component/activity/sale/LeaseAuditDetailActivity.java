/*
 * Shows the pending-audit lease details in a bridged web page loaded from app assets and turns the
 * page's requests into native screens. The order id from the launching intent is pushed to the
 * page. Page calls start the agree-sign flow, the refuse flow, a web page or an image preview.
 * When either sign flow or the refuse flow returns RESULT_OK, a RefreshEvent is posted, the lease
 * detail screen opens for the same order and this screen closes.
 */
package com.oblabex.partner.component.activity.sale;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.base.model.event.RefreshEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：租约详情待审核
 * <p>
 */
public class LeaseAuditDetailActivity extends BaseWebActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BridgeManagerView mBridgeManagerView;

    /**
     * Kept as a string, and null when the intent lacks it. It is sent to the page and forwarded to
     * the sign screens and the lease detail screen.
     */
    private String signOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_h5_new);
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        setupToolbar("待审核信息", toolbar);
        signOrderId = getIntent().getStringExtra("signOrderId");
        bindJsHandlers();
    }

    private void bindJsHandlers() {
        // The page must be bound before the handler calls below, since each of them goes through
        // getBridgeWebView, which reads the manager view's current web view.
        bindBridgeView(mBridgeManagerView, "file:///android_asset/build/sales/examinedetail.html");
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        getBridgeWebView().callHandler("signedOrderId", signOrderId, null);
        getBridgeWebView().registerHandler("agreeSign", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                Intent i = new Intent();
                i.putExtra("signOrderId", signOrderId);
                i.putExtra("sign_is_audit", true);

                // The second handler argument picks the flow: 1 starts the single sign action and
                // 2 the combined one, both under request code 111. Any other parsed value starts
                // nothing.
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
        getBridgeWebView().registerHandler("refuseSign", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                // The payload is a JSON object whose id and refuseAmount values become the
                // lease_id and earnest extras for the refuse screen. That screen reports back
                // under request code 222.
                Map<String, String> params = JsonUtils.toMap(callbackFunctionName);
                Intent intent = new Intent(RouteConstants.ACTION_REFUSE_SIGN);
                intent.putExtra("lease_id", params.get("id"));
                intent.putExtra("earnest", params.get("refuseAmount"));
                LeaseAuditDetailActivity.this.startActivityForResult(intent, 222);
            }
        });
        getBridgeWebView().registerHandler("intent_path", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                // The second handler argument is used as the URL to open.
                WebPageActivity_Router.intent(LeaseAuditDetailActivity.this).setUrl(callbackFunctionName).navigate();
            }
        });
        bindImagePreview();
    }

    private void bindImagePreview() {
        getBridgeWebView().registerHandler("image_preview", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                Map<String, String> params = JsonUtils.toMap(callbackFunctionName);
                // urls holds a JSON string array and pos holds the start index. A missing or
                // non-numeric pos makes Integer.parseInt throw NumberFormatException inside the
                // handler.
                String[] urls = getGson().fromJson(params.get("urls"), String[].class);
                ImagePreviewActivity_Router.intent(LeaseAuditDetailActivity.this)
                        .withParams(new ImagePreviewParams.Builder().image(urls).index(Integer.parseInt(params.get("pos"))).build())
                        .withTitle(params.get("title"))
                        .navigate();
            }
        });
    }


    @Override
    public BridgeWebView getBridgeWebView() {
        return mBridgeManagerView.getCurrentWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count, so a cancelled sign or refuse flow leaves this screen
        // open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                case 222:
                    // Example: the refuse screen returns RESULT_OK with code 222. A RefreshEvent
                    // is posted, the lease detail opens with the same signOrderId, and this screen
                    // finishes.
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
