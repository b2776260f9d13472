/*
 * Shows a room sharing screen with two modes: a poster web page (picture mode, the default) and a
 * text block filled from the presenter's share info. In picture mode the platform buttons ask the
 * presenter for a share link, and the poster image is shared from onShareLinkLoaded. In text mode
 * they share the displayed text directly through ShareSDK to WeChat, Moments or Sina Weibo. The
 * mode is switched by two toggle buttons or by a RoomShareAllEvent on the EventBus, and both paths
 * change the same four views. onCreate sets the layout, injects routing, registers for events and
 * then runs init, which binds views, sizes buttons, loads the web page and requests the share
 * info.
 */
package com.oblabex.partner.business.room.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garmetor.hybrid.mgwebkit.FileChooserHost;
import com.garmetor.hybrid.mgwebkit.JsBridgeHandler;
import com.garmetor.hybrid.mgwebkit.MGWebChromeClient;
import com.garmetor.hybrid.mgwebkit.MGWebView;
import com.garmetor.hybrid.mgwebkit.MGWebViewClient;
import com.garmetor.hybrid.mgwebkit.WebActivityView;
import com.garmetor.hybrid.mgwebkit.WebkitFacade;
import com.garmetor.hybrid.mgwebkit.model.NavBack;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.hybrid.mgwebkit.model.StatusStyle;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.event.RoomShareAllEvent;
import com.oblabex.partner.base.session.CallbackDispatcher;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.ShareHelper;
import com.oblabex.partner.business.room.contract.ShareView;
import com.oblabex.partner.business.room.contract.SharePresenter;
import com.oblabex.partner.business.room.presenter.RoomSharePresenter;
import com.oblabex.partner.model.room.resp.RespShareInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/room/all/share")
public class RoomShareAllActivity extends BaseActivity implements ShareView, WebActivityView, MGWebView.Callback, View.OnClickListener, PlatformActionListener {
    private Toolbar toolbar;
    /**
     * Created in init and also replaceable through setPresenter; destroyed in onDestroy if set.
     */
    private SharePresenter presenter;

    /**
     * Built once from the configured H5 host when the activity is constructed, and loaded into
     * webView by setupWebView.
     */
    private final String posterUrl = ServerConfig.h5Host+"/minisite/partnerApp/poster_shop";
    private MGWebView webView;

    /**
     * 1-图片分享
     * 2-信息分享
     */
    private int shareMode = SHARE_MODE_PIC;
    private static final int SHARE_MODE_PIC = 1;
    private static final int SHARE_MODE_TXT = 2;

    /**
     * Set only when a bridge class is available and creating and initialising it throws nothing.
     * Otherwise it stays null, and getBridge returns null.
     */
    JsBridgeHandler jsDispatcher;

    private LinearLayout wechatLayout;
    private LinearLayout momentsLayout;
    private LinearLayout sinaLayout;
    private LinearLayout linkLayout;
    private LinearLayout txtShareLayout;
    private LinearLayout imgShareLayout;
    private LinearLayout posterLayout;
    private LinearLayout textLayout;
    private TextView shareText;
    private TextView copyButton;

    /**
     * Pixel width given to every share button in init.
     */
    private int itemWidth;

    private void bindClickListeners() {
        copyButton.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        txtShareLayout.setOnClickListener(this);
        imgShareLayout.setOnClickListener(this);
        posterLayout.setOnClickListener(this);
    }

    private void setupWebView() {
        // The chrome client, page client and callback are all attached before loadUrl, so the
        // first page load already goes through them.
        final FileChooserHost listener = WebkitFacade.getFileChooserListener(this);
        final MGWebChromeClient client = new MGWebChromeClient(this);
        client.setFileChooserListener(listener);

        webView.setWebChromeClient(client);
        webView.setWebViewClient(new MGWebViewClient(this));
        webView.setCallback(this);

        if(WebkitFacade.getBridgeClass()!=null){
            try {
                // The bridge class is instantiated through its no-argument constructor,
                // initialised with this activity and exposed to page scripts as
                // JSMessageDispatcher. Any exception is printed, and the page still loads without
                // the bridge.
                jsDispatcher = (JsBridgeHandler) WebkitFacade.getBridgeClass().newInstance();
                jsDispatcher.init(this);
                webView.addJavascriptInterface(jsDispatcher,"JSMessageDispatcher");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webView.loadUrl(posterUrl);
    }

    @Override
    public void onShareLinkLoaded(int type, RespShareInfo info) {
        // A null result is ignored silently, and a result without a poster image URL shows a
        // toast. Only after both checks does the type choose the platform.
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.posterImgUrl)) {
            ToastUtils.showToast("暂无分享图片");
            return;
        }

        // 1-微信 2-朋友圈 3-新浪微博
        switch (type) {
            // WeChat and Moments delegate to ShareHelper with this activity as the share listener.
            // Weibo builds its share params here with only the image URL set. Any other type does
            // nothing.
            case 1:
                ShareHelper.shareImageByPlatform(getContext(), Wechat.NAME, info.posterImgUrl, this);
                break;
            case 2:
                ShareHelper.shareImageByPlatform(getContext(), WechatMoments.NAME, info.posterImgUrl, this);
                break;
            case 3:
                Platform.ShareParams sp3 = new Platform.ShareParams();
                sp3.setImageUrl(info.posterImgUrl);

                // A missing Weibo platform shows an install-or-upgrade toast and shares nothing.
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (weibo == null) {
                    Toast.makeText(this, "目前您的新浪微博版本过低或未安装，需要安装新浪微博才能使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (weibo != null) {
                    // 设置分享事件回调
                    weibo.setPlatformActionListener(this);
                    // 执行图文分享
                    weibo.share(sp3);
                }
                break;
        }
    }

    @Override
    public void setPresenter(SharePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The empty overrides in this class drop their calls, so page progress, titles, menus,
     * styling, orientation, result codes and share outcomes have no effect on this screen.
     */
    @Override
    public void setLoadingProgress(int progress) {

    }

    @Override
    public void setProgressVisible(int visible) {

    }

    @Override
    public void onWebTitleChange(String title) {

    }

    @Override
    public void onWebUrlChange(String url) {

    }

    @Override
    public void updateBackButton() {

    }

    @Override
    public void setDefaultTitle(String defaultTitle) {

    }

    @Override
    public void setMenu(NavMenu rightMenu) {

    }

    @Override
    public void setRightMenu(NavMenu rightMenu) {

    }

    @Override
    public void setBackMenu(NavBack backMenu) {

    }

    @Override
    public void reloadPage() {

    }

    @Override
    public void closeWindow() {

    }

    @Override
    public MGWebView getWebView() {
        // Returns the view found in init, so it is null before init has run.
        return webView;
    }

    @Override
    public void onShareMessage(String message) {
        // Messages from the share side are shown as toasts, and a null or empty message is
        // skipped.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void applyStatusStyle(StatusStyle style) {

    }

    @Override
    public void setToolbarColor(int page_bg_color) {

    }

    @Override
    public void setResultCode(int code) {

    }

    @Override
    public void setOrientation(Integer value) {

    }

    @Override
    public Context getContext() {
        // This activity is the context passed to the ShareHelper calls in onShareLinkLoaded.
        return this;
    }

    @Override
    public void setResultWithIntent(int resultCode, Intent intent) {

    }

    @Override
    public void setNavVisible(boolean visible) {

    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public void setTitleText(String titleText) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void onShareInfoReady(RespShareInfo shareInfo) {
        // Only non-empty text replaces the text view's content, so an empty response keeps the
        // previous text. The text-mode buttons read this view at click time.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.combinedText)) {
            shareText.setText(shareInfo.combinedText);
        }
    }

    @Override
    public JsBridgeHandler getBridge() {
        return jsDispatcher;
    }

    @Override
    public void init() {
        shareMode = SHARE_MODE_PIC;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar("空房分享", toolbar);
        webView = (MGWebView) findViewById(R.id.mg_webview);
        textLayout = (LinearLayout) findViewById(R.id.ll_txt);
        shareText = (TextView) findViewById(R.id.tv_txt);
        copyButton = (TextView) findViewById(R.id.tv_copy_txt);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_share_wechat);
        momentsLayout = (LinearLayout) findViewById(R.id.ll_share_moments);
        sinaLayout = (LinearLayout) findViewById(R.id.ll_share_sina);
        linkLayout = (LinearLayout) findViewById(R.id.ll_share_link);
        txtShareLayout = (LinearLayout) findViewById(R.id.ll_share_txt);
        imgShareLayout = (LinearLayout) findViewById(R.id.ll_share_img);
        posterLayout = (LinearLayout) findViewById(R.id.ll_share_poster);

        // Example: a 1080 px wide screen at 3x density has 20 dp = 60 px, so each button is (1080
        // - 60) / 5 = 204 px. Integer division drops any remainder.
        itemWidth = (ScreenUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 20.0F)) / 5;
        wechatLayout.getLayoutParams().width = itemWidth;
        momentsLayout.getLayoutParams().width = itemWidth;
        sinaLayout.getLayoutParams().width = itemWidth;
        linkLayout.getLayoutParams().width = itemWidth;
        txtShareLayout.getLayoutParams().width = itemWidth;
        imgShareLayout.getLayoutParams().width = itemWidth;
        posterLayout.getLayoutParams().width = itemWidth;

        // Listeners are bound before the presenter exists. Because init runs on the main thread,
        // no click can be handled before the presenter is assigned below and asked for the share
        // info.
        setupWebView();
        bindClickListeners();

        presenter = new RoomSharePresenter(this);
        presenter.loadShareInfo();
    }

    @Override
    public void onClick(View v) {
        // The text is read on every click, including mode toggles, so each sharing branch uses
        // what the text view shows at that moment.
        String shareContent = shareText.getText().toString();
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                if (shareMode == SHARE_MODE_PIC) {
                    // In picture mode this only requests a link with the platform code. The actual
                    // share happens later in onShareLinkLoaded, whose switch uses the same codes
                    // 1, 2 and 3.
                    presenter.loadShareLink(1);
                } else {
                    // With no text yet, the tap only re-requests the share info and shares
                    // nothing, so the user must tap again once the text has arrived.
                    if (TextUtils.isEmpty(shareContent)) {
                        presenter.loadShareInfo();
                        return;
                    }

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_TEXT);
                    sp.setText(shareContent);
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    // A platform whose client is not valid shows a toast, and a null platform
                    // skips sharing without any message. The Moments branch below follows the same
                    // pattern.
                    if (wechat != null && !wechat.isClientValid()) {
                        Toast.makeText(this, "目前您的微信版本过低或未安装微信，需要安装微信才能使用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (wechat != null) {
                        wechat.setPlatformActionListener(this);
                        wechat.share(sp);
                    }
                }
                break;
            case R.id.ll_share_moments:
                if (shareMode == SHARE_MODE_PIC) {
                    presenter.loadShareLink(2);
                } else {
                    if (TextUtils.isEmpty(shareContent)) {
                        presenter.loadShareInfo();
                        return;
                    }

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_TEXT);
                    sp.setText(shareContent);
                    Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
                    if (wechatMoment != null && !wechatMoment.isClientValid()) {
                        Toast.makeText(this, "目前您的微信版本过低或未安装微信，需要安装微信才能使用", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    if (wechatMoment != null) {
                        wechatMoment.setPlatformActionListener(this);
                        wechatMoment.share(sp);
                    }
                }
                break;
            case R.id.ll_share_sina:
                if (shareMode == SHARE_MODE_PIC) {
                    presenter.loadShareLink(3);
                } else {
                    if (TextUtils.isEmpty(shareContent)) {
                        presenter.loadShareInfo();
                        return;
                    }
                    // The Weibo text share sets only the text and sets no explicit share type,
                    // unlike the two WeChat branches.
                    Platform.ShareParams sp3 = new Platform.ShareParams();
                    sp3.setText(shareContent);

                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    if (weibo == null) {
                        Toast.makeText(this, "目前您的新浪微博版本过低或未安装，需要安装新浪微博才能使用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (weibo != null) {
                        // 设置分享事件回调
                        weibo.setPlatformActionListener(this);
                        // 执行文字分享
                        weibo.share(sp3);
                    }
                }
                break;
            case R.id.ll_share_link:
                // The current mode is passed to ShareHelper along with this activity.
                ShareHelper.fetchAndShareAllRoom(this, shareMode);
                break;
            case R.id.ll_share_txt:
                // These two toggle cases set the same four views as onSwitchMode, so changing the
                // view set of either mode means changing all three places together.
                shareMode = SHARE_MODE_TXT;
                webView.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
                txtShareLayout.setVisibility(View.GONE);
                imgShareLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_share_img:
                shareMode = SHARE_MODE_PIC;
                webView.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
                txtShareLayout.setVisibility(View.VISIBLE);
                imgShareLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_share_poster:
                // Forwards event code 0 with an empty payload to the shared CallbackDispatcher,
                // with this activity as the source.
                CallbackDispatcher.getInstance().notifyEvent(this, 0, "");
                break;
            case R.id.tv_copy_txt:
                if (TextUtils.isEmpty(shareContent)) {
                    ToastUtils.showToast("暂无复制内容");
                    return;
                }
                // The clip is plain text labelled "text". A null clipboard service skips setting
                // the clip.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData cd = ClipData.newPlainText("text", shareContent);
                if (cm != null) {
                    cm.setPrimaryClip(cd);
                }
                ToastUtils.showToast("复制成功");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_share_all);
        // The layout is set before injection and init so every findViewById in init finds its
        // view. Registration lets onSwitchMode receive RoomShareAllEvent until onDestroy
        // unregisters.
        Router.inject(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further event delivery to this activity, and the presenter is
        // destroyed only if one was created.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMode(RoomShareAllEvent event) {
        // Any non-null event flips the mode, whatever the event carries. The annotation delivers
        // it on the main thread, which the visibility changes require.
        if (event == null) {
            return;
        }

        if (shareMode == SHARE_MODE_PIC) {
            shareMode = SHARE_MODE_TXT;
            webView.setVisibility(View.GONE);
            textLayout.setVisibility(View.VISIBLE);
            txtShareLayout.setVisibility(View.GONE);
            imgShareLayout.setVisibility(View.VISIBLE);
        } else {
            shareMode = SHARE_MODE_PIC;
            webView.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
            txtShareLayout.setVisibility(View.VISIBLE);
            imgShareLayout.setVisibility(View.GONE);
        }
    }
}
