/*
 * Holds the WeChat app id, assigned once when the class is first loaded.
 */
package com.oblabex.partner.base.config;

import java.io.File;

public class WechatConfig {

  // 微信AppId
  public static String wxAppId;

  static {
    String pkgRoot = "mogo" + File.separator;
    wxAppId = "YOUR_WECHAT_APP_ID";
  }
}
