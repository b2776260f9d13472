/*
 * Opens native screens or a tip dialog when the web page asks. Before each screen it starts, it
 * calls the base handler's setFlag(true); showScoreDialog only shows a tip and leaves the flag
 * alone.
 */
package com.oblabex.partner.business.webkit.jsbridge;

import android.content.Context;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.annotation.BridgeMethod;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.bill.view.NewBillListActivity_Router;
import com.oblabex.partner.business.room.view.CommonDoubleClickRecyclerViewActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity_Router;
import com.oblabex.partner.business.webkit.BaseJsHandler;

/**
 * 页面跳转
 */
public class NavigationBridge extends BaseJsHandler {


    public NavigationBridge(Context context, BridgeWebView bridgeWebView, boolean[] hasIntercept) {
        super(context, bridgeWebView, hasIntercept);
    }

    @BridgeMethod(value = "goRoomDetail")
    protected void goRoomDetail(final String roomId, final ResponseCallback callback) {
        setFlag(true);
        // roomId must be an integer string, or Integer.valueOf throws NumberFormatException.
        RoomDetailsActivity_Router.intent(getContext()).withRoomId(Integer.valueOf(roomId)).navigate();
    }

    @BridgeMethod(value = "goFinanceList")
    protected void goFinanceList(final String data, final ResponseCallback callback) {
        setFlag(true);
        NewBillListActivity_Router.intent(getContext()).navigate();
    }

    @BridgeMethod(value = "showScoreDialog")
    protected void showScoreDialog(final String data, final ResponseCallback callback) {
        // A tip dialog with the default title and the score_info text; nothing is sent back to the
        // page.
        AlertDialogs.showTipDefaultTitle(getContext(), "蘑菇分介绍",
                getContext().getResources().getString(R.string.score_info),
                "知道了");
    }

    @BridgeMethod(value = "goQuickLease")
    protected void goQuickLease(final String data, final ResponseCallback callback) {
        setFlag(true);
        // Started through the activity's own newIntent factory rather than a router, with both
        // arguments set to 1.
        startActivity(CommonDoubleClickRecyclerViewActivity.newIntent(getContext(), 1, 1));
    }
}
