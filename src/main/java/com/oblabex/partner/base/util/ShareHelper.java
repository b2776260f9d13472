/*
 * Shares listings. The two fetch methods request share information through ShareApi, build
 * per-platform content with buildContents, and open a ShareDialog on the given activity once the
 * request answers. shareImageByPlatform skips the server and the dialog and sends one image URL
 * straight to a named ShareSDK platform. Everything is static, and results arrive through
 * callbacks.
 */
package com.oblabex.partner.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garmetor.lib.share.model.Plat;
import com.garmetor.lib.share.model.ShareContent;
import com.garmetor.lib.share.model.ShareType;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.model.ShareInfoForAllRoom;
import com.oblabex.partner.base.model.ShareInfoForSingle;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.share.ShareApi;
import com.oblabex.partner.base.share.ShareDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 房源分享：取得分享信息后打开多平台分享弹窗，或把一张图片分享到指定平台
 */
public class ShareHelper {

    /**
     * 分享单个房间：链接、小程序与微博文案来自服务端的分享信息
     */
    public static void fetchAndShareSingle(final Activity activity, int roomId) {
        // Errors show as a toast with the exception's message. A null result ends silently, with
        // no dialog.
        ShareApi.getInstance().requestShareSingle(roomId, new SimpleCallBack<ShareInfoForSingle>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(ShareInfoForSingle info) {
                if (info == null) {
                    return;
                }
                Map<Plat, ShareContent> contents = buildContents(info.h5ShareTitle, info.h5ShareContent,
                        info.roomImageCover, info.roomShareH5Url, info.wxOriginalId, info.roomShareXcxUrl, info.weiboShareContent);
                // 0 is the share sub-type for a single room; the all-rooms path passes the
                // caller's value instead.
                ShareDialog.newUrlShare(info.roomPreviewUrl, 0, contents).showDialog(activity);
            }
        });
    }

    /**
     * 分享全部房源，shareSubType 为分享来源的业务类型
     */
    public static void fetchAndShareAllRoom(final Activity activity, final int shareSubType) {
        // DialogCallback is built with the activity. No onError is overridden here, so failures
        // are left to DialogCallback's own handling.
        ShareApi.getInstance().requestShareAllRoom(new DialogCallback<ShareInfoForAllRoom>(activity) {
            @Override
            public void onSuccess(ShareInfoForAllRoom info) {
                if (info == null) {
                    return;
                }
                // The field names differ from the single-room info: shareLogo is the image,
                // rentH5Url the web link and rentXcxUrl the mini-program path, passed in the order
                // buildContents expects.
                Map<Plat, ShareContent> contents = buildContents(info.h5ShareTitle, info.h5ShareContent,
                        info.shareLogo, info.rentH5Url, info.wxOriginalId, info.rentXcxUrl, info.weiboShareContent);
                ShareDialog.newUrlShare(info.imageUrl, shareSubType, contents).showDialog(activity);
            }
        });
    }

    /**
     * Builds content for three platforms in a fixed order: WeChat, WeChat Moments, then Weibo.
     * LinkedHashMap keeps that order for whoever iterates the map.
     */
    private static Map<Plat, ShareContent> buildContents(String title, String text, String logo, String h5Url,
                                                         String wxOriginalId, String xcxUrl, String weiboText) {
        Map<Plat, ShareContent> contents = new LinkedHashMap<>();

        ShareContent wechat = new ShareContent(ShareType.SHARE_WEB, null);
        wechat.title = title;
        wechat.content = text;
        wechat.imageUrl = logo;
        wechat.contentUrl = h5Url;
        // Only WeChat friends get wxUserName and wxPath, which carry the mini-program identity and
        // path besides the web link.
        wechat.wxUserName = wxOriginalId;
        wechat.wxPath = xcxUrl;
        contents.put(Plat.Wechat, wechat);

        // Moments gets no description text, only a title, an image and a link.
        ShareContent moments = new ShareContent(ShareType.SHARE_WEB, null);
        moments.title = title;
        moments.imageUrl = logo;
        moments.contentUrl = h5Url;
        contents.put(Plat.WechatMoments, moments);

        ShareContent sina = new ShareContent(ShareType.SHARE_WEB, null);
        // Weibo takes a single text: the Weibo copy followed directly by the link, with null parts
        // treated as empty. For example, copy "A" with a null link gives "A".
        sina.sinaContent = (weiboText == null ? "" : weiboText) + (h5Url == null ? "" : h5Url);
        sina.imageUrl = logo;
        contents.put(Plat.Sina, sina);
        return contents;
    }

    /**
     * 把网络图片分享到 platformName 平台（如 Wechat.NAME），客户端未安装时提示
     */
    public static void shareImageByPlatform(Context context, String platformName, String imageUrl, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // An unknown platform name gives null, and the call ends with no message and no listener
        // call.
        if (platform == null) {
            return;
        }
        // Without a usable client app, a toast is shown and the listener is not called.
        if (!platform.isClientValid()) {
            Toast.makeText(context, "目前您的客户端版本过低或未安装，需要安装后才能使用", Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageUrl(imageUrl);
        // The listener is set before share so that the share's outcome is reported to it.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
