/* Stand-in for ShareSDK's one-key share menu (not served by any registry): with a platform set it shares straight to it; otherwise, from an activity, it lists the platforms not hidden in a plain dialog and shares to the one picked. */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.alipay.moments.AlipayMoments;
import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OnekeyShare {
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME,
            Alipay.NAME, AlipayMoments.NAME, Dingding.NAME};

    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String platform;
    private final Set<String> hidden = new HashSet<>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setUrl(String url) { this.url = url; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void addHiddenPlatform(String name) { hidden.add(name); }
    /**
     * Has an empty body in this stub, so calling it changes nothing; in ShareSDK's OnekeyShare it
     * turns off client single sign-on, so authorization runs through the web page instead of the
     * platform's app.
     */
    public void disableSSOWhenAuthorize() { }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        if (platform != null) {
            shareTo(platform);
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        final List<String> names = new ArrayList<>();
        for (String name : PLATFORMS) {
            if (!hidden.contains(name)) names.add(name);
        }
        new AlertDialog.Builder(context)
                .setItems(names.toArray(new String[0]), (dialog, which) -> shareTo(names.get(which)))
                .show();
    }

    private void shareTo(String name) {
        Platform target = ShareSDK.getPlatform(name);
        if (target == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        if (callback != null) {
            target.setPlatformActionListener(callback);
        }
        target.share(params);
    }
}
