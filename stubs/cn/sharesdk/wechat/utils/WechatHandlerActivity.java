/* Stand-in for ShareSDK's WeChat callback activity (not served by any registry): the base of the app's WXEntryActivity; it finishes once WeChat's answer is handled. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
