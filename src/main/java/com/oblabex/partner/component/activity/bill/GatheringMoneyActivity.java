/*
 * Shows one fee's collection details in a bundled hybrid web page and lets the user void that fee
 * from the toolbar. onCreate sends the feeId extra to the page through the "flowId" bridge handler
 * and registers "feeDetail", through which the page reports the ids, flow count, notice text and
 * voidability used later to build the void request. A successful void posts a RefreshEvent, which
 * this same activity receives while it is registered on EventBus between onCreate and onDestroy,
 * and it then reloads the page.
 */
package com.oblabex.partner.component.activity.bill;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.hybrid.jsbridge.BridgeHandler;
import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.common.util.JsonUtils;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.component.dialog.bill.BillInvalidDialogFragment;
import com.oblabex.partner.component.dialog.bill.GatheringMoneyInvalidDialogFragment;
import com.oblabex.partner.helper.DialogUtils;
import com.oblabex.partner.model.bill.ReqTrashFee;
import com.oblabex.partner.model.event.RefreshEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GatheringMoneyActivity extends BaseActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * Kept from onCreateOptionsMenu so the bridge callback and the void success listener can show
     * or hide the item; it is null until the menu is created.
     */
    private MenuItem invalidMenuItem;

    /**
     * Raw string id from the launching intent, sent to the page; it is separate from feeIdValue,
     * the numeric id the page sends back.
     */
    private String feeId;
    /**
     * signedOrderId, feeIdValue and flowCount stay null until the page calls feeDetail, and they
     * are read only when the void dialog is built.
     */
    private Integer signedOrderId;
    private Integer feeIdValue;
    private Integer flowCount;
    /**
     * Optional notice shown in a confirmation dialog before voiding; when it is empty, the void
     * dialog opens directly.
     */
    private String joinFeeDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_webview);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        feeId = getIntent().getStringExtra("feeId");

        initToolbar("收款详情", toolbar);

        loadPage("file:///android_asset/build/account/cashier.html");
        getWebView().setBridgeHost(getBridgeHost());
        getWebView().callHandler("flowId", feeId, null);
        // The page reports the fee details; the void action is shown only when the fee can be voided
        getWebView().registerHandler("feeDetail", new BridgeHandler() {
            @Override
            public void handle(String data, String paramsStr, CallBackFunction function) {

                Map<String, String> feeParams = JsonUtils.toMap(paramsStr);
                if (feeParams != null) {
                    signedOrderId = DateUtils.toInteger((Object) feeParams.get("signedOrderId"));
                    feeIdValue = DateUtils.toInteger((Object) feeParams.get("feeId"));
                    flowCount = DateUtils.toInteger((Object) feeParams.get("flowCount"));
                    joinFeeDesc = feeParams.get("joinFeeDesc");

                    // parseBoolean is true only for "true" in any letter case, so a missing
                    // canTrash keeps the item hidden; if the menu does not exist yet, the null
                    // check skips the update.
                    Boolean canTrash = Boolean.valueOf(Boolean.parseBoolean(feeParams.get("canTrash")));
                    if (canTrash && invalidMenuItem != null)
                        invalidMenuItem.setVisible(true);
                }

            }
        });
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem operateMenu = menu.findItem(R.id.action_operate);
        operateMenu.setTitle("作废");
        operateMenu.setVisible(false);
        invalidMenuItem = operateMenu;
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_operate: {
                // With an empty or null notice the void dialog opens at once; otherwise only the
                // confirm button of the notice dialog continues, because the cancel button gets no
                // listener.
                if (TextUtils.isEmpty(joinFeeDesc)) {
                    showInvalidFeeDialog();
                } else {
                    DialogUtils.showConfirmDialog(this, "作废收款", joinFeeDesc, false, getString(R.string.button_text_sure), new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            showInvalidFeeDialog();
                        }
                    }, getString(R.string.button_text_cancel), null, false);
                }
                break;
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it reloads the web view; it also fires for the RefreshEvent
     * this activity posts after a successful void.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        LogUtils.d(TAG, "EventBus.refresh:" + event);
        if (event != null && event.isRefresh()) {
            getWebView().refreshPage();
        }
    }

    /**
     * Builds the void request from the values the page reported, with an empty remark; the second
     * argument is true only when flowCount is non-null and above zero, e.g. 3 gives true, while
     * null or 0 gives false.
     */
    private void showInvalidFeeDialog() {
        ReqTrashFee reqTrashFee = new ReqTrashFee();
        reqTrashFee.feeId = feeIdValue;
        reqTrashFee.signedOrderId = signedOrderId;
        reqTrashFee.remark = "";
        GatheringMoneyInvalidDialogFragment dialogFragment = GatheringMoneyInvalidDialogFragment.newInstance(reqTrashFee, flowCount != null && flowCount > 0);
        dialogFragment.setInvalidListener(new BillInvalidDialogFragment.SuccessListener() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new RefreshEvent());
                // Hides the void action so this screen does not offer it again for the same fee.
                invalidMenuItem.setVisible(false);
            }
        });
        dialogFragment.show(this);
    }

}
