/*
 * Shows one category of messages as a local HTML page in a bridge web view and offers
 * mark-all-read and clear actions. onCreate reads the integer bizType extra, picks the toolbar
 * title from it, passes it to the page through the bizType bridge call and registers msgJump for
 * links from the page. The edit menu item opens a bottom popup whose buttons send bizType to
 * UserApi and reload the page on success. The popup and the menu swap the edit and clear items as
 * the popup opens and closes.
 */
package com.oblabex.partner.component.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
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
import com.oblabex.android.hybrid.jsbridge.BridgeHandler;
import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.partner.R;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.api.user.UserApi;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.util.UrlJumper;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;

/**
 * 消息列表页面
 */

public class MessageListActivity extends com.oblabex.partner.base.component.BaseActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_layout)
    View rootLayout;
    /**
     * Not bound by ButterKnife; onCreate looks it up itself before loadPage, and the bridge calls
     * reach it through getWebView.
     */
    BridgeWebView webView;

    /**
     * Kept from onCreateOptionsMenu so setMenuItemVisible can toggle items later; null until the
     * menu is created.
     */
    private Menu menu;
    /**
     * Category from the launching intent, 0 when absent; it picks the title, keeps the edit action
     * hidden for 7 and is sent with both server requests.
     */
    private int bizType;
    /**
     * Built on the first edit tap and reused afterwards.
     */
    private MessageOperatePopupWindow operatePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_toolbar_webview);
        ButterKnife.bind(this);

        webView = (BridgeWebView) findViewById(R.id.webView);
        loadPage("file:///android_asset/build/user/msgl.html");
        getWebView().setDefaultHandler(getDefaultHandler());

        bizType = getIntent().getIntExtra("bizType", 0);
        // Values 1 to 7 each map to a category title; any other value, including the default 0,
        // falls back to the message center title.
        switch (bizType) {
        case 1:
            setToolbarTitle("租约通知", toolbar);
            break;
        case 2:
            setToolbarTitle("账务通知", toolbar);
            break;
        case 3:
            setToolbarTitle("系统通知", toolbar);
            break;
        case 4:
            setToolbarTitle("房源通知", toolbar);
            break;
        case 5:
            setToolbarTitle("金融通知", toolbar);
            break;
        case 6:
            setToolbarTitle("售后通知", toolbar);
            break;
        case 7:
            setToolbarTitle("活动通知", toolbar);
            break;
        default:
            setToolbarTitle("消息中心", toolbar);
            break;
        }

        // Sends the category to the page as a decimal string, e.g. bizType 3 becomes "3", with no
        // response callback.
        getWebView().callHandler("bizType", String.valueOf(bizType), null);

        getWebView().registerHandler("msgJump", new BridgeHandler() {
            @Override
            public void handle(String name, String data, CallBackFunction function) {
                // Empty or null data is ignored; otherwise the string is handed to UrlJumper for
                // navigation.
                if (!TextUtils.isEmpty(data)) {
                    UrlJumper.jump(MessageListActivity.this, data);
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
    public BridgeWebView getWebView() {
        return webView;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_msg_right, menu);
        this.menu = menu;
        // The edit item is revealed 300 ms after the menu is inflated, and only when the category
        // is not 7, so the activity notice list never shows the edit action.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bizType != 7) {
                    menu.findItem(R.id.action_edit).setVisible(true);
                }
            }
        }, 300);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        switch (id) {
        // Opening the popup swaps the edit item for the clear item; the popup's dismiss listener
        // swaps them back.
        case R.id.action_edit:
            //编辑
            showOperatePopup();
            setMenuItemVisible(R.id.action_edit, false);
            setMenuItemVisible(R.id.action_clear, true);
            VdsAgent.handleClickResult(new Boolean(true));
            break;
        case R.id.action_clear:
            //消除
            operatePopup.dismiss();
            VdsAgent.handleClickResult(new Boolean(true));
            break;
        default:
            // The base class result is both reported and returned.
            result = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(result));
            break;
        }
        return result;
    }

    private void setMenuItemVisible(int itemId, boolean visible) {
        if (null != menu) {
            menu.findItem(itemId).setVisible(visible);
        }
    }

    private void showOperatePopup() {
        if (null == operatePopup) {
            // The first button marks all messages read at once, the second asks for confirmation
            // before clearing, and dismissing the popup restores the edit item.
            operatePopup = new MessageOperatePopupWindow(this, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    markAllRead();
                }
            }, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clearing runs only when the user confirms; the cancel button has no
                    // listener.
                    DialogUtils.showConfirmDialog(MessageListActivity.this, "提示", "确定要清空吗？", false, "确定", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clearAllMessages();
                        }
                    }, "取消", null);
                }
            }, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setMenuItemVisible(R.id.action_clear, false);
                    setMenuItemVisible(R.id.action_edit, true);
                }
            });
        }
        // Anchored at the bottom of the root layout each time edit is chosen.
        operatePopup.show(rootLayout, Gravity.BOTTOM);
    }

    private void markAllRead() {
        // The request carries only the current bizType; on success the popup closes and the page
        // reloads to show the new state, while failures are left to ActivitySubscriber.
        ReqFindVacantRoomList req = new ReqFindVacantRoomList();
        req.bizType = bizType;
        ApiClient.create(UserApi.class)
                .markAllRead(req)
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<Object>(MessageListActivity.this) {
                    @Override
                    public void onSuccess(Object object) {
                        operatePopup.dismiss();
                        getWebView().reloadPage();
                    }
                });
    }

    private void clearAllMessages() {
        // Same request shape and success path as markAllRead but calls clearMessages, and is
        // reached only after confirmation in the dialog.
        ReqFindVacantRoomList req = new ReqFindVacantRoomList();
        req.bizType = bizType;
        ApiClient.create(UserApi.class)
                .clearMessages(req)
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<Object>(MessageListActivity.this) {
                    @Override
                    public void onSuccess(Object object) {
                        operatePopup.dismiss();
                        getWebView().reloadPage();
                    }
                });
    }
}
