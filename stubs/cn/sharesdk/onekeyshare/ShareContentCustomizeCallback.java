/* Stand-in for ShareSDK's one-key share (not served by any registry): lets the app change the content per chosen platform. */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
