/*
 * Shows a message list rendered by a bundled HTML page inside a bridged WebView and ties it to
 * native menu actions. onCreate loads the page, picks the toolbar title from the bizType extra,
 * passes that bizType to the page and registers two page-callable handlers, msgJump for routing
 * and setMenuVisible for the edit item. Choosing edit opens a popup and swaps edit for clear; the
 * popup offers mark-as-read or, after a confirm dialog, clear-all. Both send bizType to UserApi
 * and on success close the popup and reload the page. Shared state is the menu, bizType and the
 * lazily built popup.
 */
package com.oblabex.partner.business.user.view;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.garmetor.router.core.Router;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.api.user.UserApi;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;

public class MessageListActivity extends BaseWebActivity {
    /**
     * Filled by findViewById in onCreate instead of by Butter Knife, and returned by
     * getBridgeWebView.
     */
    BridgeWebView webView;
    @BindView(R.id.root_layout)
    View rootLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Null until onCreateOptionsMenu runs; setMenuItemVisible skips the change while it is null.
     */
    private Menu menu;
    /**
     * Notification category from the intent, 0 when the extra is absent; sent with every mark-read
     * and clear request.
     */
    private int bizType;
    /**
     * Built on the first edit tap and reused for every later one.
     */
    private MessageOperatePopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_toolbar_webview);
        ButterKnife.bind(this);
        // Looked up by hand rather than bound. It must be assigned before loadH52 and getBridgeWebView
        // below, which would otherwise see null.
        webView = (BridgeWebView) findViewById(R.id.webView);
        loadH52("file:///android_asset/build/user/msgl.html");
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        bizType = getIntent().getIntExtra("bizType", 0);
        // Any value outside 1 to 7, including the default 0, gets the generic title; for example 4
        // selects its own case while 9 or a missing extra falls to default.
        switch (bizType) {
            default:
                setupToolbar("消息中心", toolbar);
                break;
            case 1:
                setupToolbar("销售通知", toolbar);
                break;
            case 2:
                setupToolbar("账务通知", toolbar);
                break;
            case 3:
                setupToolbar("系统通知", toolbar);
                break;
            case 4:
                setupToolbar("房源通知", toolbar);
                break;
            case 5:
                setupToolbar("金融通知", toolbar);
                break;
            case 6:
                setupToolbar("服务通知", toolbar);
                break;
            case 7:
                setupToolbar("活动通知", toolbar);
                break;
        }
        // The page receives bizType as text, such as "3"; passing a null callback means no reply
        // is handled.
        getBridgeWebView().callHandler("bizType", String.valueOf(bizType), null);
        getBridgeWebView().registerHandler("msgJump", new BridgeHandler() {
            @Override
            public void handle(String data, String command, ResponseCallback callback) {
                // msgJump treats command as a route for the Router. An empty or null command is
                // ignored.
                if (!TextUtils.isEmpty(command)) {
                    Router.getInstance().build(command).navigate(MessageListActivity.this);
                }
            }
        });
        // Boolean.valueOf yields true only for "true" in any letter case, so "1", an empty string
        // or null all hide the edit item.
        getBridgeWebView().registerHandler("setMenuVisible", new BridgeHandler() {
            @Override
            public void handle(String data, String command, ResponseCallback callback) {
                setMenuItemVisible(R.id.action_edit, Boolean.valueOf(command));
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so the bridge handler and the popup listeners can toggle its items
        // later.
        getMenuInflater().inflate(R.menu.menu_msg_right, menu);
        this.menu = menu;
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onOptionsItemSelected;
        VdsAgent.onOptionsItemSelected(this, item);
        // Edit opens the popup and swaps itself for clear; the popup's dismiss listener swaps them
        // back.
        switch (item.getItemId()) {
            case R.id.action_edit:
                showPopupWindow();
                setMenuItemVisible(R.id.action_edit, false);
                setMenuItemVisible(R.id.action_clear, true);
                onOptionsItemSelected = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            case R.id.action_clear:
                // popupWindow is assigned in showPopupWindow, which the edit branch calls before
                // it makes this item visible.
                popupWindow.close();
                onOptionsItemSelected = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                // Other items, such as toolbar navigation, go to the base class, and its result is
                // reported and returned.
                onOptionsItemSelected = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(onOptionsItemSelected));
                break;
        }
        return onOptionsItemSelected;
    }

    /**
     * Called from the bridge handler, the edit branch and the popup's dismiss listener; before the
     * menu exists the change is dropped, not queued.
     */
    private void setMenuItemVisible(int item, boolean visible) {
        if (menu != null) {
            menu.findItem(item).setVisible(visible);
        }
    }

    private void showPopupWindow() {
        // The first listener marks messages read with no confirmation, the second asks for
        // confirmation before clearing, and the dismiss listener undoes the menu swap.
        if (popupWindow == null) {
            popupWindow = new MessageOperatePopupWindow(this, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    clearMessages();
                }
            }, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Only the confirm button has an action here; cancel is given a null listener.
                    AlertDialogs.showConfirmOrCancelDialog(MessageListActivity.this, "提示", "确定要清空吗？", false, "确定", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clearMessagesConfirmed();
                        }
                    }, "取消", null);
                }
            }, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the swap made by the edit branch, hiding clear and showing edit
                    // again.
                    setMenuItemVisible(R.id.action_clear, false);
                    setMenuItemVisible(R.id.action_edit, true);
                }
            });
        }
        // Shown at the bottom of rootLayout on every edit tap, whether the popup was just built or
        // reused.
        popupWindow.show(rootLayout, Gravity.BOTTOM);
    }

    /**
     * Calls markMessagesRead for the current bizType without asking first. ResultTransformer maps
     * the response and SchedulerTransformer assigns the threads; only on success is the popup
     * closed and the page reloaded so the list shows the new state.
     */
    private void clearMessages() {
        // ReqFindVacantRoomList serves here only to carry bizType.
        ReqFindVacantRoomList reqParam = new ReqFindVacantRoomList();
        reqParam.bizType = bizType;
        ApiClient.getService(UserApi.class)
                .markMessagesRead(reqParam)
                .map(new ResultTransformer())
                .compose(new SchedulerTransformer())
                .subscribe(new RespBodyObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        popupWindow.close();
                        getBridgeWebView().reloadPage();
                    }
                });
    }

    /**
     * Same pipeline as clearMessages but calling the clearMessages endpoint, reached only through
     * the confirm dialog.
     */
    private void clearMessagesConfirmed() {
        ReqFindVacantRoomList reqParam = new ReqFindVacantRoomList();
        reqParam.bizType = bizType;
        ApiClient.getService(UserApi.class)
                .clearMessages(reqParam)
                .map(new ResultTransformer())
                .compose(new SchedulerTransformer())
                .subscribe(new RespBodyObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        popupWindow.close();
                        getBridgeWebView().reloadPage();
                    }
                });
    }
}
