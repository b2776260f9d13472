/*
 * Handles the calls that the web page sends through the bridge under the names caFail, goBack and
 * whyCA. caFail parses the page's JSON and shows one of two failure dialogs. goBack reads the
 * shared UserManager roleType to pick the screen to return to, then resets it to 0 and posts a
 * reload event. The dialogs inflate layouts through the context cast to Activity, so the handler
 * must be built with an Activity context.
 */
package com.oblabex.partner.business.webkit.jsbridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.annotation.BridgeMethod;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.JsonUtil;
import com.garmetor.router.builder.IntentBuilder;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.webkit.BaseJsHandler;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity_Router;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity_Router;
import com.oblabex.partner.model.event.ReloadHomeMinePageEvent;
import com.oblabex.partner.model.event.ReloadPageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class CaBridge extends BaseJsHandler {
    public CaBridge(Context context, BridgeWebView bridgeWebView, boolean[] hasIntercept) {
        super(context, bridgeWebView, hasIntercept);
    }


    @BridgeMethod(value = "caFail")
    protected void caFail(final String data, final ResponseCallback callback) {
        // These defaults stay in place when parsing yields null, so the result is the personal
        // dialog with both rows hidden.
        String name = "";
        String idCard = "";
        int type = 0;
        Map<String, String> stringStringMap = JsonUtil.parseMap(data);
        if (stringStringMap != null) {
            name = stringStringMap.get("name");
            idCard = stringStringMap.get("id");
            // A landlordType of "2" selects the company dialog; any other value, including the
            // default 0, selects the personal dialog. For example, {"name":"A","landlordType":"2"}
            // shows the company dialog with name A.
            type = ConvertUtil.toInteger(stringStringMap.get("landlordType"));
        }
        if (type == 2) {
            showCompanyCaFailDialog(name);
        } else {
            showCaFailDialog(name, idCard);
        }
    }

    private void showCaFailDialog(String name, String idCard) {
        final Dialog dialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        // The cast throws ClassCastException unless the context is an Activity.
        View contentView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.dialog_ca_fail, null);
        // 显示业主身份信息
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvNumber = (TextView) contentView.findViewById(R.id.tv_number);
        // TextUtils.isEmpty is true for both null and "", so each row is hidden on its own when
        // its value is missing.
        if (!TextUtils.isEmpty(name)) {
            // The resource string is used as a format pattern, and the name fills its placeholder.
            tvName.setText(String.format(getContext().getString(R.string.ca_landlord_name), name));
        } else {
            tvName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(idCard)) {
            tvNumber.setText(String.format(getContext().getString(R.string.ca_landlord_idcard), idCard));
        } else {
            tvNumber.setVisibility(View.GONE);
        }
        Button button = (Button) contentView.findViewById(R.id.btn_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        // Cancelable, so the back key also closes the dialog, besides the confirm button.
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Only the name is shown here; when it is empty the whole ll_name row is hidden, not just the
     * text view.
     */
    private void showCompanyCaFailDialog(String name) {
        final Dialog dialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        View contentView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.dialog_company_ca_fail, null);
        LinearLayout llName = (LinearLayout) contentView.findViewById(R.id.ll_name);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            llName.setVisibility(View.GONE);
        }
        Button button = (Button) contentView.findViewById(R.id.btn_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.show();
    }

    @BridgeMethod(value = "goBack")
    protected void goBack(final String data, ResponseCallback callback) {
        // The navigation runs before the event is posted, and navigateToTarget also clears
        // roleType.
        navigateToTarget();
        EventBus.getDefault().post(new ReloadHomeMinePageEvent(true));
    }

    /**
     * 根据记录的入口类型跳转到对应页面
     */
    public void navigateToTarget() {
        Intent intent = new Intent();
        // The value 1 opens the sign-order base info, 2 opens the local asset page and 3 opens the
        // lease detail for the stored leaseId. Any other value reloads the page and passes
        // "spread/first.html" to finishActivitiesAbove.
        switch (UserManager.getInstance().roleType) {
            case 1:
                SignOrder_BaseInfoActivity_Router.intent(getActivity()).navigate();
                break;
            case 2: {
                IntentBuilder builder = WebPageActivity_Router.intent(getContext())
                        .setUrl("file:///android_asset/build/user/mogoscore.html");
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target and
                // removes the activities above it, instead of stacking a new copy.
                builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((WebPageActivity_Router.IntentBuilder) builder).navigate();
                break;
            }
            case 3: {
                IntentBuilder builder = LeaseDetailActivity_Router.intent(getContext())
                        .withId(UserManager.getInstance().leaseId).withInvokePosition("3");
                builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((LeaseDetailActivity_Router.IntentBuilder) builder).navigate();
                break;
            }
            default:
                EventBus.getDefault().post(new ReloadPageEvent());
                UserManager.getInstance().finishActivitiesAbove("spread/first.html");
                break;
        }
        // roleType is reset after every branch, so the next call falls into default unless other
        // code sets the value again.
        UserManager.getInstance().roleType = 0;
    }

    /**
     * 为什么推荐使用电子合同
     */
    @BridgeMethod(value = "whyCA")
    protected void whyCA(final String data, ResponseCallback callback) {
        // The dialog has a single "确定" button with no listener, so pressing it only closes the
        // dialog.
        AlertDialogs.showConfirmDialog(getContext(), "为什么推荐使用电子合同？", getContext().getString(R.string.whyCA), true, "确定", null);

    }
}
