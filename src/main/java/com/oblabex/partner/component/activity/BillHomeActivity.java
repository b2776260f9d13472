/*
 * Shows the finance report page from a bundled HTML asset inside a bridge web view, and turns the
 * page's "intent" bridge calls into native navigation. The action "pay" opens recharge. "deposits"
 * opens withdrawal once the current user's payment password and bank details pass their checks.
 * "billList" opens the bill list with default parameters. Any other action starts nothing.
 */
package com.oblabex.partner.component.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.business.bill.view.BillListActivity;
import com.oblabex.partner.wallet.RechargeActivity;
import com.oblabex.partner.wallet.WithDrawalActivity;
import com.oblabex.partner.model.params.BillListParams;

public class BillHomeActivity extends BaseWebActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_toolbar_webview);
        // Binding has to run first because it fills toolbar, which setupToolbar uses below; the
        // web view is looked up by hand instead of through ButterKnife.
        ButterKnife.bind(this);
        webView = (BridgeWebView) findViewById(R.id.webView);
        setupToolbar("财务报表", toolbar);
        loadH52("file:///android_asset/build/account/index.html");
        webView.initWebView();

        // A branch can leave intent null, either for an unknown action or when a check fails and
        // returns early, and only a non-null intent is started.
        webView.registerHandler("intent", new BridgeHandler() {
            @Override
            public void handle(String content, String action, final ResponseCallback callBackFunction) {
                Intent intent = null;
                if (TextUtils.equals(action, "pay")) {
                    intent = new Intent(BillHomeActivity.this, RechargeActivity.class);
                } else if (TextUtils.equals(action, "deposits")) {
                    User user = UserManager.getInstance().user;
                    // Only a logged-in user of type 0 without a payment password is stopped here
                    // and offered to set one. With a null user both checks are skipped and
                    // withdrawal opens directly.
                    if (user != null && !user.isSetPayPass && user.userType == 0) {
                        AlertDialogs.showConfirmOrCancelDialog(BillHomeActivity.this, BillHomeActivity.this.getString(R.string.dialog_title_tip), "您未设置支付密码，现在去设置吗？", true, "现在就去", (new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                Intent intent = new Intent(RouteConstants.SET_PASSWORD);
                                intent.putExtra("set_password_method", 3);
                                BillHomeActivity.this.startActivity(intent);
                            }
                        }), "下次吧", null);
                        // Returning here means withdrawal is not opened; the user has to tap again
                        // after setting the password.
                        return;
                    } else if (user != null && TextUtils.isEmpty(user.bankName) && TextUtils.isEmpty(user.bankCard)) {
                        ToastUtils.showToast("抱歉，您还没有绑定银行卡，请联系业务员协助绑卡。");
                        return;
                    }
                    intent = new Intent(BillHomeActivity.this, WithDrawalActivity.class);
                } else if (TextUtils.equals(action, "billList")) {
                    // The bill list opens with the builder's defaults, with no filter set.
                    BillListParams.Builder builder = new BillListParams.Builder();
                    BillListParams params = builder.build();
                    intent = BillListActivity.createIntent(BillHomeActivity.this, params);
                }
                if (intent != null) {
                    BillHomeActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }
}
