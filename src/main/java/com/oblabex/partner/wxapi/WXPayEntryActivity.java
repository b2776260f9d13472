/*
 * Supplies the app id string that the inherited WeChat pay entry handling uses.
 */
package com.oblabex.partner.wxapi;

import com.garmetor.lib.payment.wechat.WxPayEntryActivity;

public class WXPayEntryActivity extends WxPayEntryActivity {

  @Override public String getAppId() {
    return "appid";
  }

}
