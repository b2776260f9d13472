/*
 * Builds ShareSDK Platform.ShareParams from a ShareContent or a ShareImage and sends them through
 * the ShareSDK platform that matches the Plat value. Both static methods take the same path in
 * each case: fill the params, look up the platform with ShareSDK.getPlatform, show a Toast and
 * stop when the client app is reported invalid, otherwise attach a PlatformActionListener that
 * forwards completion, error and cancel to the caller's ShareListener, then call share. The class
 * holds no state of its own; each case uses only the params object and the platform it looked up.
 * Results reach the caller later through the listener, never as a return value.
 */
package com.garmetor.lib.share;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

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

import com.garmetor.lib.share.listener.ShareListener;
import com.garmetor.lib.share.model.Plat;
import com.garmetor.lib.share.model.ShareContent;
import com.garmetor.lib.share.model.ShareImage;

import java.util.HashMap;

/**
 * Desc: 自定义分享
 */

public class PlatformSharer {

    /**
     * Shares a link card (title, text, image URL, link) to the platform chosen by type. The
     * outcome is never returned; it reaches listener, which may be null because every callback
     * checks it first. When the client check fails, a Toast is shown and listener gets no call at
     * all. type must not be null, since a switch on a null enum throws NullPointerException, and
     * content is read in every listed case. Fields of content are passed as they are, so null or
     * empty values go to the SDK unchanged.
     */
    public static void shareContent(final Context context, final ShareContent content, Plat type,
                             final ShareListener listener) {
        switch (type) {
            case Wechat:
                Platform.ShareParams wechat = new Platform.ShareParams();
                // Both wxUserName and wxPath must be non-empty to take this branch; with only one
                // set, for example wxUserName "abc" and wxPath "", the share falls back to
                // SHARE_WEBPAGE and both fields are ignored.
                if (!TextUtils.isEmpty(content.wxUserName)
                        && !TextUtils.isEmpty(content.wxPath)) {//分享到小程序
                    // The numeric share type is passed to the SDK as it stands and is used only
                    // together with the two fields set below it.
                    wechat.setShareType(11);
                    wechat.setWxUserName(content.wxUserName);//小程序的id
                    wechat.setWxPath(content.wxPath);//小程序的路径
                } else {//分享到微信
                    wechat.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                }
                // Title, text, image and link are set after the branch, so a share through either
                // branch carries them.
                wechat.setTitle(content.title); //分享标题
                wechat.setText(content.content); //分享文本
                wechat.setImageUrl(content.imageUrl); //网络图片rul
                wechat.setUrl(content.contentUrl); //网友点进链接后，可以看到分享的详情
                // The lookup happens after the params are built; if it returns null, both the
                // Toast and the share are skipped, so the user sees nothing and listener is never
                // called.
                Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
                // isClientValid false means the SDK reports the client app as unusable; the Toast
                // tells the user and the return leaves the whole method, so no listener is
                // attached and no callback fires.
                if (wxPlatform != null && !wxPlatform.isClientValid()) {
                    Toast.makeText(context, "目前您的微信版本过低或未安装微信，需要安装微信才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wxPlatform != null) {
                    //设置回调
                    wxPlatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Wechat);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Wechat);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Wechat);
                            }
                        }
                    });
                    // share is the last step of the case; the method returns right after it and
                    // the outcome comes only through the callbacks above.
                    wxPlatform.share(wechat); //执行图文分享
                }
                break;
            case WechatMoments:
                Platform.ShareParams wechatMoments = new Platform.ShareParams();
                // Unlike the Wechat case there is no wxUserName/wxPath branch and no text is set;
                // only title, image and link are sent.
                wechatMoments.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                // momentsTitle replaces title only when non-empty: title "Sale" with momentsTitle
                // "Sale, tap to see" sends the latter, while momentsTitle null or "" keeps "Sale".
                String title = content.title;
                if (!TextUtils.isEmpty(content.momentsTitle)) {
                    title = content.momentsTitle;
                }
                wechatMoments.setTitle(title); //分享标题
                wechatMoments.setImageUrl(content.imageUrl); //网络图片rul
                wechatMoments.setUrl(content.contentUrl); //网友点进链接后，可以看到分享的详情
                Platform wxMoment = ShareSDK.getPlatform(WechatMoments.NAME);
                // Same check as the Wechat case: an invalid client shows the Toast and returns,
                // and a null platform skips the share with no message.
                if (wxMoment != null && !wxMoment.isClientValid()) {
                    Toast.makeText(context, "目前您的微信版本过低或未安装微信，需要安装微信才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wxMoment != null) {
                    //设置回调
                    wxMoment.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.WechatMoments);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.WechatMoments);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.WechatMoments);
                            }
                        }
                    });
                    wxMoment.share(wechatMoments); //执行图文分享
                }
                break;
            case QQ:
                // No share type is set for QQ, and the link goes through setTitleUrl rather than
                // setUrl as in the other cases.
                Platform.ShareParams qqShare = new Platform.ShareParams();
                qqShare.setTitle(content.title);
                qqShare.setText(content.content);
                qqShare.setImageUrl(content.imageUrl);
                qqShare.setTitleUrl(content.contentUrl);// 标题的超链接
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                //QQ没安装
                if (qq != null && !qq.isClientValid()) {
                    Toast.makeText(context, "QQ 版本过低或者没有安装，需要升级或安装QQ才能使用！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (qq != null) {
                    //设置回调
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String,
                                Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.QQ);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.QQ);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.QQ);
                            }
                        }
                    });
                    qq.share(qqShare);
                }
                break;
            case Sina:
                Platform.ShareParams sinaShare = new Platform.ShareParams();
                // The text comes from sinaContent, not content, and neither a title nor a share
                // type is set, so text appears only when the caller fills sinaContent.
                sinaShare.setText(content.sinaContent);
                sinaShare.setImageUrl(content.imageUrl);
                sinaShare.setUrl(content.contentUrl);
                Platform sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                // Unlike the Wechat, Moments, QQ and Alipay cases, a null platform here shows the
                // same Toast as an invalid client and returns, so the user is told even when the
                // SDK gives no Sina platform.
                if (sinaPlatform == null) {
                    Toast.makeText(context, "目前您的新浪微博版本过低或未安装，需要安装新浪微博才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // After the return above, sinaPlatform is non-null for the rest of the case; an
                // invalid client ends it with the same message.
                if (sinaPlatform != null && !sinaPlatform.isClientValid()) {
                    Toast.makeText(context, "目前您的新浪微博版本过低或未安装，需要安装新浪微博才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sinaPlatform != null) {
                    //设置回调
                    sinaPlatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i,
                                               HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Sina);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Sina);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Sina);
                            }
                        }
                    });
                    sinaPlatform.share(sinaShare);
                }
                break;
            case Dingding:
                Platform.ShareParams dingdingShare = new Platform.ShareParams();
                // Dingding sends the same link fields as Wechat, without the wxUserName/wxPath
                // branch.
                dingdingShare.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                dingdingShare.setTitle(content.title); //分享标题
                dingdingShare.setText(content.content); //分享文本
                dingdingShare.setImageUrl(content.imageUrl); //网络图片rul
                dingdingShare.setUrl(content.contentUrl); //网友点进链接后，可以看到分享的详情
                Platform platform = ShareSDK.getPlatform(Dingding.NAME);
                // A null platform and an invalid client each show a Toast and return; the two
                // messages differ slightly in wording.
                if (platform == null) {
                    Toast.makeText(context, "目前您的钉钉过低或未安装，需要安装钉钉才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (platform != null && !platform.isClientValid()) {
                    Toast.makeText(context, "目前您的钉钉版本过低或未安装，需要安装钉钉才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (platform != null) {
                    //设置回调
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i,
                                               HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Sina);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Sina);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Sina);
                            }
                        }
                    });
                    platform.share(dingdingShare);
                }
                break;
            case Alipay:
                Platform.ShareParams alipayShare = new Platform.ShareParams();
                // Alipay and AlipayMoments build identical params and show the same Toast; only
                // the platform looked up differs.
                alipayShare.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                alipayShare.setTitle(content.title); //分享标题
                alipayShare.setText(content.content); //分享文本
                alipayShare.setImageUrl(content.imageUrl); //网络图片rul
                alipayShare.setUrl(content.contentUrl); //网友点进链接后，可以看到分享的详情
                Platform alipay = ShareSDK.getPlatform(Alipay.NAME);
                // Only an invalid client produces the Toast; a null lookup skips the share
                // silently, as in the Wechat case.
                if (alipay != null && !alipay.isClientValid()) {
                    Toast.makeText(context, "目前您的支付宝版本过低或未安装，需要安装支付宝才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (alipay != null) {
                    //设置回调
                    alipay.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Wechat);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Wechat);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Wechat);
                            }
                        }
                    });
                    alipay.share(alipayShare); //执行分享
                }
                break;
            case AlipayMoments:
                // Same params as the Alipay case; the platform is looked up by AlipayMoments.NAME.
                Platform.ShareParams alipayMomentsShare = new Platform.ShareParams();
                alipayMomentsShare.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                alipayMomentsShare.setTitle(content.title); //分享标题
                alipayMomentsShare.setText(content.content); //分享文本
                alipayMomentsShare.setImageUrl(content.imageUrl); //网络图片rul
                alipayMomentsShare.setUrl(content.contentUrl); //网友点进链接后，可以看到分享的详情
                Platform alipayMoments = ShareSDK.getPlatform(AlipayMoments.NAME);
                // As with Alipay, only an invalid client is reported; a null lookup does nothing.
                if (alipayMoments != null && !alipayMoments.isClientValid()) {
                    Toast.makeText(context, "目前您的支付宝版本过低或未安装，需要安装支付宝才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (alipayMoments != null) {
                    //设置回调
                    alipayMoments.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Wechat);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Wechat);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Wechat);
                            }
                        }
                    });
                    alipayMoments.share(alipayMomentsShare);
                }
                break;
            // Plat values without a case here fall to default: no Toast, no share and no listener
            // call.
            default:
                break;
        }

    }

    /**
     * Shares one or more images to the platform chosen by type, with no title, text or link. The
     * image source is picked before the platform is looked up: a non-empty filePaths array wins,
     * then filePath, otherwise the case returns at once with no Toast and no listener call. The
     * client check then works as in shareContent, except that every case here stays silent when
     * getPlatform returns null. type must not be null, and content is read in every listed case.
     */
    public static void shareImage(final Context context, final ShareImage content, Plat type,
                           final ShareListener listener) {
        switch (type) {
            case Wechat:
                Platform.ShareParams wechatImg = new Platform.ShareParams();
                // SHARE_IMAGE is set before the source is known; a case that returns for lack of
                // images simply drops this params object.
                wechatImg.setShareType(Platform.SHARE_IMAGE);
                String[] filePaths = content.filePaths;
                // filePaths takes priority: an array of two paths is sent whole with setImageArray
                // and filePath is ignored even if set. An empty array such as new String[0] counts
                // as absent and falls through to filePath.
                if (filePaths != null && filePaths.length > 0) {
                    wechatImg.setImageArray(filePaths);
                } else if (!TextUtils.isEmpty(content.filePath)) {
                    if (content.filePath.toLowerCase().startsWith("http")) {
                        wechatImg.setImageUrl(content.filePath);
                    } else {
                        wechatImg.setImagePath(content.filePath);
                    }
                } else {
                    // With no image source the case ends before the client check, so the user sees
                    // no Toast and listener gets no call.
                    return;
                }
                // Lookup and client check come after the source is chosen, so missing images end
                // the case even when the client app is not installed.
                Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
                if (wxPlatform != null && !wxPlatform.isClientValid()) {
                    Toast.makeText(context, "目前您的微信版本过低或未安装微信，需要安装微信才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wxPlatform != null) {
                    //设置回调
                    wxPlatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Wechat);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Wechat);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Wechat);
                            }
                        }
                    });
                    wxPlatform.share(wechatImg);
                }
                break;
            case WechatMoments:
                Platform.ShareParams wechatMomentsImg = new Platform.ShareParams();
                wechatMomentsImg.setShareType(Platform.SHARE_IMAGE);
                String[] momentsImagePath = content.filePaths;
                // Same source order as the Wechat image case: array first, then the single path,
                // lowercased before the http test.
                if (momentsImagePath != null && momentsImagePath.length > 0) {
                    wechatMomentsImg.setImageArray(momentsImagePath);
                } else if (!TextUtils.isEmpty(content.filePath)) {
                    if (content.filePath.toLowerCase().startsWith("http")) {
                        wechatMomentsImg.setImageUrl(content.filePath);
                    } else {
                        wechatMomentsImg.setImagePath(content.filePath);
                    }
                } else {
                    return;
                }

                Platform wxPlatMonent = ShareSDK.getPlatform(WechatMoments.NAME);
                // Check and callbacks match the Moments case of shareContent, reporting
                // Plat.WechatMoments.
                if (wxPlatMonent != null && !wxPlatMonent.isClientValid()) {
                    Toast.makeText(context, "目前您的微信版本过低或未安装微信，需要安装微信才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wxPlatMonent != null) {
                    //设置回调
                    wxPlatMonent.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.WechatMoments);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.WechatMoments);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.WechatMoments);
                            }
                        }
                    });
                    wxPlatMonent.share(wechatMomentsImg);
                }
                break;
            case QQ:
                Platform.ShareParams qqImg = new Platform.ShareParams();
                qqImg.setShareType(Platform.SHARE_IMAGE);
                String[] imagePath = content.filePaths;
                // QQ takes the image source in the same order with the same lowercased prefix
                // test.
                if (imagePath != null && imagePath.length > 0) {
                    qqImg.setImageArray(imagePath);
                } else if (!TextUtils.isEmpty(content.filePath)) {
                    if (content.filePath.toLowerCase().startsWith("http")) {
                        qqImg.setImageUrl(content.filePath);
                    } else {
                        qqImg.setImagePath(content.filePath);
                    }
                } else {
                    return;
                }
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // A null platform skips silently; an invalid client shows the QQ Toast and
                // returns.
                if (qq != null && !qq.isClientValid()) {
                    Toast.makeText(context, "QQ 版本过低或者没有安装，需要升级或安装QQ才能使用！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (qq != null) {
                    //设置回调
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String,
                                Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.QQ);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.QQ);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.QQ);
                            }
                        }
                    });
                    qq.share(qqImg);
                }
                break;
            case Sina:
                Platform.ShareParams sinaImg = new Platform.ShareParams();
                sinaImg.setShareType(Platform.SHARE_IMAGE);
                String[] sinaImagePath = content.filePaths;
                if (sinaImagePath != null && sinaImagePath.length > 0) {
                    sinaImg.setImageArray(sinaImagePath);
                } else if (!TextUtils.isEmpty(content.filePath)) {
                    if (content.filePath.startsWith("http")) {
                        sinaImg.setImageUrl(content.filePath);
                    } else {
                        sinaImg.setImagePath(content.filePath);
                    }
                } else {
                    return;
                }
                Platform sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                // Unlike the Sina case of shareContent, a null platform ends this case silently;
                // only an invalid client gets the Toast.
                if (sinaPlatform != null && !sinaPlatform.isClientValid()) {
                    Toast.makeText(context, "目前您的新浪微博版本过低或未安装，需要安装新浪微博才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sinaPlatform != null) {
                    //设置回调
                    sinaPlatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i,
                                               HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Sina);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Sina);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Sina);
                            }
                        }
                    });
                    sinaPlatform.share(sinaImg);
                }
                break;
            case Dingding:
                Platform.ShareParams dingdingImg = new Platform.ShareParams();
                dingdingImg.setShareType(Platform.SHARE_IMAGE);
                String[] dingdingPath = content.filePaths;
                if (dingdingPath != null && dingdingPath.length > 0) {
                    dingdingImg.setImageArray(dingdingPath);
                } else if (!TextUtils.isEmpty(content.filePath)) {
                    // Dingding uses the same array-first order and the same prefix test on
                    // filePath as given.
                    if (content.filePath.startsWith("http")) {
                        dingdingImg.setImageUrl(content.filePath);
                    } else {
                        dingdingImg.setImagePath(content.filePath);
                    }
                } else {
                    return;
                }
                Platform dingdingPlatform = ShareSDK.getPlatform(Dingding.NAME);
                // Only an invalid client is reported by Toast; a null platform skips the share.
                if (dingdingPlatform != null && !dingdingPlatform.isClientValid()) {
                    Toast.makeText(context, "目前您的钉钉版本过低或未安装，需要安装钉钉才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dingdingPlatform != null) {
                    //设置回调
                    dingdingPlatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i,
                                               HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Sina);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Sina);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Sina);
                            }
                        }
                    });
                    dingdingPlatform.share(dingdingImg);
                }
                break;
            case Alipay:
                Platform.ShareParams alipayImg = new Platform.ShareParams();
                alipayImg.setShareType(Platform.SHARE_IMAGE);
                String[] alipayPath = content.filePaths;
                if (alipayPath != null && alipayPath.length > 0) {
                    alipayImg.setImageArray(alipayPath);
                } else if (!TextUtils.isEmpty(content.filePath)) {
                    // Alipay takes the array first, then filePath, tested against http as given.
                    if (content.filePath.startsWith("http")) {
                        alipayImg.setImageUrl(content.filePath);
                    } else {
                        alipayImg.setImagePath(content.filePath);
                    }
                } else {
                    return;
                }
                Platform alipayPlatform = ShareSDK.getPlatform(Alipay.NAME);
                // Client check and silent null skip match the other image cases.
                if (alipayPlatform != null && !alipayPlatform.isClientValid()) {
                    Toast.makeText(context, "目前您的支付宝版本过低或未安装，需要安装支付宝才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (alipayPlatform != null) {
                    //设置回调
                    alipayPlatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i,
                                               HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Sina);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Sina);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Sina);
                            }
                        }
                    });
                    alipayPlatform.share(alipayImg);
                }
                break;
            case AlipayMoments:
                Platform.ShareParams alipayMomentsImg = new Platform.ShareParams();
                alipayMomentsImg.setShareType(Platform.SHARE_IMAGE);
                // AlipayMoments repeats the Alipay image steps, looking up the platform by
                // AlipayMoments.NAME.
                String[] alipayMomentsPath = content.filePaths;
                if (alipayMomentsPath != null && alipayMomentsPath.length > 0) {
                    alipayMomentsImg.setImageArray(alipayMomentsPath);
                } else if (!TextUtils.isEmpty(content.filePath)) {
                    if (content.filePath.startsWith("http")) {
                        alipayMomentsImg.setImageUrl(content.filePath);
                    } else {
                        alipayMomentsImg.setImagePath(content.filePath);
                    }
                } else {
                    return;
                }
                Platform alipayMomentsPlatform = ShareSDK.getPlatform(AlipayMoments.NAME);
                if (alipayMomentsPlatform != null && !alipayMomentsPlatform.isClientValid()) {
                    Toast.makeText(context, "目前您的支付宝版本过低或未安装，需要安装支付宝才能使用",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (alipayMomentsPlatform != null) {
                    //设置回调
                    alipayMomentsPlatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i,
                                               HashMap<String, Object> hashMap) {
                            if (listener != null) {
                                listener.onSuccess(Plat.Sina);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(Plat.Sina);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (listener != null) {
                                listener.onCancel(Plat.Sina);
                            }
                        }
                    });
                    // share is the final step; its outcome arrives only through the callbacks set
                    // just above.
                    alipayMomentsPlatform.share(alipayMomentsImg);
                }
                break;
            // Unlisted Plat values do nothing, as in shareContent.
            default:
                break;
        }
    }
}
