/*
 * Bridge between web pages and native features: each override answers a request from page script.
 * It reads location, user or image data, opens screens, shows share sheets or dialogs, or hands
 * links to other apps. Results and errors go back through the WebViewListener passed in, and
 * several calls defer to the parent class first or afterwards. The Handler created with the
 * instance moves work onto its thread: it shows dialogs there and delays route navigation. The
 * latest location fix is kept in a field between calls.
 */
package com.oblabex.partner.widget.hybrid;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmetor.hybrid.mgjsservice.MGJSService;
import com.garmetor.hybrid.mgjsservice.model.AlertDialogBean;
import com.garmetor.hybrid.mgjsservice.model.ImagePreviewBean;
import com.garmetor.hybrid.mgjsservice.model.ImagePrviewItemBean;
import com.garmetor.hybrid.mgjsservice.model.LocationBean;
import com.garmetor.hybrid.mgjsservice.model.ShareInfoBean;
import com.garmetor.hybrid.mgjsservice.model.UserBean;
import com.garmetor.hybrid.mgwebkit.WebViewListener;
import com.garmetor.lib.share.model.Plat;
import com.garmetor.lib.share.model.ShareContent;
import com.garmetor.lib.share.model.ShareType;
import com.garmetor.partner.AppAuthHelper;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.config.WechatConfig;
import com.oblabex.partner.base.dialog.ShareBottomSheetDialog;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.init.LocationService;
import com.oblabex.partner.widget.hybrid.model.PartnerUserBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MGWebService extends MGJSService {

    /**
     * new Handler() binds to the Looper of the thread that creates the service, so posted work
     * runs on that thread; creating it on a thread without a Looper throws.
     */
    Handler handler = new Handler();
    /**
     * Written only by the location callback below. It is null until a fix arrives and is reset to
     * null when a fix is neither GPS nor network based.
     */
    private LocationBean location;

    @Override
    public LocationBean getLocation() {
        // Returns the stored fix without starting a request, so it stays null until the
        // asynchronous getLocation below has completed at least once.
        return location;
    }

    @Override
    public void getLocation(String s, WebViewListener webViewListener) {
        // Each call initialises the shared service and adds its own callback before starting it,
        // so overlapping calls each get a separate callback.
        LocationService service = LocationService.getInstance();
        service.init(getContext().getApplicationContext());
        service.addCallback(new LocationService.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                handler.post(() -> service.removeCallback(this)); // the service is going through its callbacks
                // Clearing first means any fix type other than GPS or network leaves the field
                // null rather than keeping older coordinates.
                location = null;
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    location = new LocationBean();
                    location.latitude = bdLocation.getLatitude();
                    location.longitude = bdLocation.getLongitude();
                }
                // The parent's getLocation runs on every fix, including ones that left the field
                // null, and only after the field has been updated.
                MGWebService.super.getLocation(s, webViewListener);
            }
        });
        service.start();
    }

    @Override
    public void login(WebViewListener webViewListener) {
        // CLEAR_TASK only takes effect together with NEW_TASK, so the login screen opens in a
        // fresh task with the existing activities removed; the listener is not called.
        Router.getInstance().build("mogopartner:///login")

                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigate(getContext());
    }


    @Override
    public Bitmap getBitmap(String s) {
        Bitmap loadedImage = null;
        if (!TextUtils.isEmpty(s)) {
            try {
                // Sizes of Integer.MIN_VALUE ask Glide for the original image size. get() blocks
                // the calling thread until the load ends.
                loadedImage = Glide.with(getContext()).load(s).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        }
        // Null for an empty or null URL, and whenever the load is interrupted or fails.
        return loadedImage;
    }

    @Override
    public void imagePreview(ImagePreviewBean imagePreviewBean, WebViewListener webViewListener) {
        try {
            ImagePreviewParams previewParams = new ImagePreviewParams();
            // The page's position becomes the preview's starting index and is not range-checked
            // here.
            previewParams.index = imagePreviewBean.getPosition();
            List<ImagePrviewItemBean> imagePrviewItemBeans = imagePreviewBean.getImages();
            List<ImageVo> imageVos = new ArrayList<>();
            for (ImagePrviewItemBean imgs :
                    imagePrviewItemBeans) {
                // Each group must be a decimal integer. Text such as "a" throws
                // NumberFormatException, which the catch below turns into error 1002, and no
                // preview opens. A null image list ends the same way.
                imageVos.add(new ImageVo(Integer.parseInt(imgs.group), imgs.url));
            }
            previewParams.images = imageVos;
            // NEW_TASK lets the preview start even when the context is not an Activity.
            ImagePreviewActivity_Router.intent(getContext()).withParams(previewParams).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate();

        } catch (Exception e) {
            e.printStackTrace();
            webViewListener.onReceivedError(1002, "暂不图片预览！");

        }
    }

    @Override
    public void share(ShareInfoBean[] shareInfoBeans, WebViewListener webViewListener) {
        // A null or empty array does nothing and never calls the listener.
        if (shareInfoBeans != null && shareInfoBeans.length > 0) {

            //share
            ShareBottomSheetDialog shareBottomSheetDialog = new ShareBottomSheetDialog(getContext());
            List<Plat> plats = new ArrayList<>();
            ShareContent shareContent = new ShareContent(ShareType.SHARE_WEB, plats);

            // Every entry writes into one ShareContent, so when several entries set content,
            // contentUrl, title or imageUrl, the last one wins. For example, codes 22 then 24
            // leave the code-24 title in place. Unrecognised platform codes are skipped.
            for (ShareInfoBean osh : shareInfoBeans) {
                //新浪
                if (osh.getPlatform() == 1) {
                    plats.add(Plat.Sina);
                    shareContent.sinaContent = osh.getContent() + " #" + osh.getTitle() + "#" + osh.getUrl() + " @示例品牌";

                } else if (osh.getPlatform() == 22) {
                    plats.add(Plat.Wechat);
                    // The mini-program user name and path are copied only when both are present;
                    // the common fields are set either way.
                    if (!TextUtils.isEmpty(osh.getWxUserName()) && !TextUtils.isEmpty(osh.getWxPath())) {
                        shareContent.wxUserName = osh.getWxUserName();
                        shareContent.wxPath = osh.getWxPath();
                        shareContent.content = osh.getContent();
                        shareContent.contentUrl = osh.getUrl();
                        shareContent.title = osh.getTitle();
                        shareContent.imageUrl = osh.getImageUrl();
                    } else {
                        shareContent.content = osh.getContent();
                        shareContent.contentUrl = osh.getUrl();
                        shareContent.title = osh.getTitle();
                        shareContent.imageUrl = osh.getImageUrl();
                    }
                } else if (osh.getPlatform() == 23) {
                    plats.add(Plat.WechatMoments);
                    shareContent.momentsTitle = osh.getTitle();
                    shareContent.contentUrl = osh.getUrl();
                    shareContent.imageUrl = osh.getImageUrl();
                } else if (osh.getPlatform() == 24) {
                    plats.add(Plat.QQ);
                    shareContent.content = osh.getContent();
                    shareContent.contentUrl = osh.getUrl();
                    shareContent.title = osh.getTitle();
                    shareContent.imageUrl = osh.getImageUrl();
                } else if (osh.getPlatform() == 25) {
                    plats.add(Plat.Dingding);
                    shareContent.content = osh.getContent();
                    shareContent.contentUrl = osh.getUrl();
                    shareContent.title = osh.getTitle();
                    shareContent.imageUrl = osh.getImageUrl();
                } else if (osh.getPlatform() == 50) {
                    plats.add(Plat.Alipay);
                    shareContent.content = osh.getContent();
                    shareContent.contentUrl = osh.getUrl();
                    shareContent.title = osh.getTitle();
                    shareContent.imageUrl = osh.getImageUrl();
                } else if (osh.getPlatform() == 100) {

                    // Code 100 launches a mini program through the WeChat SDK and returns at once.
                    // No share sheet appears, even if earlier entries added platforms, and later
                    // entries are never read.
                    final IWXAPI iwxapi = WXAPIFactory.createWXAPI(AppAuthHelper.getAppContext(),
                            WechatConfig.wxAppId, false);

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = osh.getWxUserName();
                    req.path = osh.getWxPath();
                    req.miniprogramType = 0;
                    iwxapi.sendReq(req);
                    return;
                }
            }
            // Reached only when no code-100 entry was seen. The sheet is shown even if no entry
            // matched a known code.
            shareBottomSheetDialog.setShareData(shareContent);
            shareBottomSheetDialog.show();


        }

    }

    @Override
    public void dialog(AlertDialogBean alertDialogBean, WebViewListener webViewListener) {
        // Building and showing the dialog is posted so it happens on the handler's thread rather
        // than the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Back presses and touches outside the dialog do not dismiss it.
                    builder.setCancelable(false);
                    if (!TextUtils.isEmpty(alertDialogBean.title)) {
                        builder.setTitle(alertDialogBean.title);
                    }
                    if (!TextUtils.isEmpty(alertDialogBean.message)) {
                        builder.setMessage(alertDialogBean.message);
                    }

                    if (alertDialogBean.negative != null) {
                        // Each button first routes its URL through onRoute when one is set, then
                        // reports its own text to the page through onPageStarted.
                        builder.setNegativeButton(alertDialogBean.negative.text, (arg0, arg1) -> {
                            if (!TextUtils.isEmpty(alertDialogBean.negative.url)) {
                                onRoute(alertDialogBean.negative.url);
                            }
                            webViewListener.onPageStarted(alertDialogBean.negative.text);

                        });
                    }
                    if (alertDialogBean.positive != null) {
                        builder.setPositiveButton(alertDialogBean.positive.text, (arg0, arg1) -> {
                            if (!TextUtils.isEmpty(alertDialogBean.positive.url)) {
                                onRoute(alertDialogBean.positive.url);
                            }
                            webViewListener.onPageStarted(alertDialogBean.positive.text);

                        });
                    }
                    if (alertDialogBean.neutral != null) {
                        builder.setNeutralButton(alertDialogBean.neutral.text, (arg0, arg1) -> {
                            if (!TextUtils.isEmpty(alertDialogBean.neutral.url)) {
                                onRoute(alertDialogBean.neutral.url);
                            }
                            webViewListener.onPageStarted(alertDialogBean.neutral.text);

                        });
                    }

                    // With an icon URL, the dialog is shown only once Glide finishes, from either
                    // the ready or the failed callback, so a failed icon still shows the dialog
                    // without one. Without a URL it appears at once.
                    if (!TextUtils.isEmpty(alertDialogBean.icon)) {
                        Glide.with(getContext()).load(alertDialogBean.icon).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                builder.setIcon(resource);
                                final AlertDialog alert = builder.create();
                                alert.show();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                final AlertDialog alert = builder.create();
                                alert.show();
                            }

                        });
                    } else {
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions while building or showing are reported as error 1000 with their
                    // message. Code in the button handlers and Glide callbacks runs later, outside
                    // this try.
                    webViewListener.onReceivedError(1000, e.getMessage());
                }
            }
        });

    }

    @Override
    public void logout(String s, WebViewListener webViewListener) {
        // Leaves the page through the user manager's logout-to-login flow and does not report back
        // through the listener.
        UserManager.getInstance().logoutToLogin(getContext());
    }


    @Override
    public void clearTop(int count, WebViewListener webViewListener) {
        // The listener hears that the page finished only after the top count activities have been
        // asked to finish.
        UserManager.getInstance().finishTopActivities(count);
        webViewListener.onPageFinished();
    }

    @Override
    public UserBean getUserBean() {

        PartnerUserBean partnerUserBean = null;
        // Null while UserManager holds no user; otherwise a fresh bean is built on every call from
        // the session and device info.
        User user = UserManager.getInstance().user;
        if (user != null) {
            partnerUserBean = new PartnerUserBean();
            partnerUserBean.setUuid(AppInfo.getInstance().getDeviceId());
            partnerUserBean.setAvatarUrl(user.photo);
            // The channel is a fixed 18, while the market comes from the app's channel value.
            partnerUserBean.setChannel(18);
            partnerUserBean.setMarket(AppInfo.getInstance().getChannel());
            // TextUtils.equals tolerates a null sex, which falls through to 0 like every value
            // other than this one literal.
            if (TextUtils.equals(user.sex, "男")) {
                partnerUserBean.setSex(1);
            } else {
                partnerUserBean.setSex(0);
            }
            partnerUserBean.setToken(UserManager.getInstance().token);
            partnerUserBean.setUserId(user.userId);
            partnerUserBean.setUserName(user.name);
            partnerUserBean.setFunctionList(user.functionList);
            partnerUserBean.setUserType(user.userType);
            return partnerUserBean;
        }


        return partnerUserBean;
    }


    @Override
    public boolean onRoute(String s) {
        // The parent gets the first chance; only routes it declines are handled here.
        if (super.onRoute(s)) {
            return true;
        }
        // Uri.parse yields a null scheme for a string without one, so such a string fails this
        // case-insensitive check and goes to the ACTION_VIEW branch.
        if ("mogopartner".equalsIgnoreCase(Uri.parse(s).getScheme())) {
            // The app-scheme route is reported as handled at once, while the navigation itself
            // runs 50 ms later on the handler's thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Router.getInstance().build(s).navigate(getContext());
                }
            }, 50);
            return true;
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Any other scheme is offered to the system. When no app can open it, the
                // exception is caught, the thread pauses 100 ms, and false tells the caller the
                // route was not handled.
                getContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                return false;
            }
        }
    }
}
