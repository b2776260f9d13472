/*
 * Receives callbacks from the WeChat SDK: each delivered intent, whether at creation or when the
 * activity is reused, is handed to the shared IWXAPI with this activity as handler. A mini-program
 * launch response carries a numeric result in its extMsg, which is forwarded to the payment
 * channel's onPayResult. Every response then closes the activity.
 */
package com.oblabex.partner.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.garmetor.lib.payment.wechat.PaymentChannelFactory;
import com.oblabex.partner.base.config.WechatConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

  private IWXAPI api;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    api = PaymentChannelFactory.getInstance(this, WechatConfig.wxAppId).getApi();
    try {
      Intent intent = getIntent();
      api.handleIntent(intent, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so later getIntent calls see the newest one rather than the
    // launch intent.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override public void onResp(BaseResp resp) {
    if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
      WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
      // extMsg must be a decimal integer string here; for example "1" yields extra 1, which is
      // passed as the result code with a null first argument.
      int extra = Integer.parseInt(launchMiniProResp.extMsg);

      Log.e("onResp", "额外参数extra  == " + extra);

      PaymentChannelFactory.getInstance(this,
          WechatConfig.wxAppId).onPayResult(null, extra);
    }
    finish();
  }

  @Override public void onReq(BaseReq baseReq) {

  }
}
