/*
 * Handles the bridge calls of the lease signing page. Signing, refusing and lease detail start
 * activities with request codes 5, 6 and 1, and handleActivityResult reacts to those codes. The
 * signed order id is read from the hosting activity's intent each time it is needed. The checkout
 * calls parse the page's JSON into a LeaseDetail and hand it to WebPageLauncher.
 */
package com.oblabex.partner.business.webkit.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.annotation.BridgeMethod;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.GsonUtil;
import com.garmetor.partner.util.JsonUtil;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.webkit.BaseJsHandler;
import com.oblabex.partner.business.webkit.WebPageLauncher;
import com.oblabex.partner.lease.info.data.model.LeaseDetail;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity_Router;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 租约签约相关
 */
public class LeaseSignBridge extends BaseJsHandler {

    public LeaseSignBridge(Context context, BridgeWebView bridgeWebView, boolean[] hasIntercept) {
        super(context, bridgeWebView, hasIntercept);
    }

    private String getSignedOrderId() {
        // Returns null when the hosting intent has no "signedOrderId" extra.
        return getActivity().getIntent().getStringExtra("signedOrderId");
    }

    /**
     * 退房结账
     */
    @BridgeMethod(value = "accountRoomCheckout")
    protected void accountRoomCheckout(final String stringData, ResponseCallback callback) {
        // The page sends the lease as JSON, which maps directly onto LeaseDetail.
        LeaseDetail leaseDetail = GsonUtil.getGson().fromJson(stringData, LeaseDetail.class);
        WebPageLauncher.openDefaultCheckout(getActivity(), leaseDetail, "leaseDetail");
    }

    /**
     * 同意签约
     */
    @BridgeMethod(value = "agreeSign")
    public void agreeSign(final String payMode, ResponseCallback callback) {
        Intent intentC = new Intent();
        intentC.putExtra("signOrderId", getSignedOrderId());
        intentC.putExtra("sign_is_audit", true);
        // 2 is the fallback handed to the converter; 1 starts the Mogobao signing action and 2
        // starts the base info one. Any other number starts nothing. Both flows report back under
        // code 5.
        switch (ConvertUtil.toIntegerOrDefault(payMode, 2)) {
            case 1:
                intentC.setAction("com.oblabex.partner.intent.action.sale.sign.SignOrderMogobao");
                startActivityForResult(intentC, 5);
                break;
            case 2:
                intentC.setAction("com.oblabex.partner.intent.action.sale.sign.SignOrderCBaseInfo");
                startActivityForResult(intentC, 5);
                break;
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Code 1 is the result of leaseDetail's startForResult(1), and its signOrderId
                    // is passed on to the page.
                    String result = data.getStringExtra("signOrderId");
                    getWebView().callHandler("cancelLeaseSuccess", result, null);
                    break;
                case 5:
                // Code 5 comes from agreeSign and code 6 from refuseSign. Both refresh the lists,
                // open the lease detail for the signed order and close this page.
                case 6:
                    EventBus.getDefault().post(new RefreshEvent());
                    LeaseDetailActivity_Router.intent(getActivity()).withId(getSignedOrderId()).navigate();
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * 图片预览
     */
    @BridgeMethod("image_preview")
    public void image_preview(final String data, ResponseCallback callback) {
        // Expects "urls" as a JSON array string, "pos" as an integer string and an optional
        // "title". For example, urls ["a.jpg","b.jpg"] with pos "1" opens on b.jpg; a missing pos
        // makes parseInt throw.
        Map<String, String> maps = JsonUtil.parseMap(data);
        ImagePreviewParams.Builder paramsBuilder = new ImagePreviewParams.Builder();
        paramsBuilder.image(GsonUtil.getGson().fromJson(maps.get("urls"), String[].class));
        paramsBuilder.index(Integer.parseInt(maps.get("pos")));
        paramsBuilder.scaleType(1);
        ImagePreviewActivity_Router.intent(getContext()).withTitle(maps.get("title")).withParams(paramsBuilder.build()).navigate();
    }

    /**
     * 租约详情
     */
    @BridgeMethod("leaseDetail")
    public void leaseDetail(final String data, ResponseCallback callback) {
        // Request code 1 ties this call to the cancelLeaseSuccess branch of handleActivityResult.
        LeaseDetailActivity_Router.intent(getContext()).withId(data).startForResult(1);
    }

    /**
     * 拒签
     */
    @BridgeMethod("refuseSign")
    public void refuseSign(final String data, ResponseCallback callback) {
        Map<String, String> maps = JsonUtil.parseMap(data);
        // Implicit action intent; the lease id and refuse amount travel as the extras "lease_id"
        // and "earnest".
        Intent intentA = new Intent("com.oblabex.partner.intent.action.sale.LeaseRefuse");
        intentA.putExtra("lease_id", maps.get("id"));
        intentA.putExtra("earnest", maps.get("refuseAmount"));
        startActivityForResult(intentA, 6);
    }

    /**
     * 退房
     */
    @BridgeMethod(value = "roomCheckout")
    protected void roomCheckout(final String stringData, ResponseCallback callback) {
        // The first listener opens the checkout-room page and the second opens the default
        // checkout. The JSON is parsed only when a button is clicked.
        AlertDialogs.showRoomOutMethodDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaseDetail leaseDetail = GsonUtil.getGson().fromJson(stringData, LeaseDetail.class);
                WebPageLauncher.openCheckoutRoom(getContext(), leaseDetail, "leaseDetail");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaseDetail leaseDetail = GsonUtil.getGson().fromJson(stringData, LeaseDetail.class);
                WebPageLauncher.openDefaultCheckout(getActivity(), leaseDetail, "leaseDetail");
            }
        });
    }

}
