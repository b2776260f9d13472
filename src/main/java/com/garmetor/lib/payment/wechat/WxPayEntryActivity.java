/*
 * Receives WeChat's response for a payment or a mini-program launch and hands it to the shared
 * PaymentChannelFactory. A subclass supplies the app id. Both the first intent and any later one
 * go to IWXAPI.handleIntent, which calls onResp. onResp picks the extra data for the response
 * type, reports the errCode through onPayResult and closes the screen.
 */
package com.garmetor.lib.payment.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付 回调页面
 * 子类需实现getAppId方法
 */
public abstract class WxPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInstance returns the existing channel if pay() already created it; otherwise it
        // creates one registered with getAppId().
        IWXAPI api = PaymentChannelFactory.getInstance(this,getAppId()).getApi();

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that started the
        // activity.
        setIntent(intent);
        IWXAPI api = PaymentChannelFactory.getInstance(this,getAppId()).getApi();
        api.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type report an empty extra.
        String extra ="";
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // For a payment, this is the extData that PaymentChannelFactory set on the PayReq.
            extra =((PayResp) baseResp).extData;
        }else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            extra =launchMiniProResp.extMsg;

        }
        Log.e("onResp", "额外参数extra  == " + extra);
        PaymentChannelFactory.getInstance(this,getAppId()).onPayResult(extra,baseResp.errCode);
        // The activity finishes after each response it handles.
        finish();
    }

    public abstract String getAppId();
}
