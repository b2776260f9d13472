/*
 * Shows a share sheet for one room, identified by an int roomId that the router injects from the
 * launching intent. On creation it binds the views, creates a PhotoSharePresenter and asks it for
 * share info. Results come back through the SharePosterView callbacks, which fill the poster URL,
 * copy text and image list that onClick later reads. Each button checks that its data is present
 * before acting, so a tap before the data arrives only shows a toast. The content panel is hidden
 * after a link share starts and shown again when a RoomShareSingleEvent with visiable set arrives
 * over EventBus.
 */
package com.oblabex.partner.business.room.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.CallbackDispatcher;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.event.RoomShareSingleEvent;
import com.oblabex.partner.base.util.ShareHelper;
import com.oblabex.partner.business.room.contract.SharePosterPresenter;
import com.oblabex.partner.business.room.contract.SharePosterView;
import com.oblabex.partner.business.room.presenter.PhotoSharePresenter;
import com.oblabex.partner.model.room.resp.RespShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route("/room/single/share")
public class RoomShareSingleActivity extends BaseActivity implements SharePosterView, View.OnClickListener, PlatformActionListener {

    /**
     * Package-private, not private, so RoomShareSingleActivity_Router.bind can assign it from the
     * intent extras; it stays 0 when the extra is absent, which onCreate treats as no room.
     */
    int roomId;

    private LinearLayout contentLayout;
    private LinearLayout bgLayout;
    private TextView copyTextView;
    private ImageView shareImageView;
    private TextView saveImageTextView;
    private LinearLayout wechatLayout;
    private LinearLayout momentsLayout;
    private LinearLayout sinaLayout;
    private LinearLayout linkLayout;
    private LinearLayout posterLayout;

    /**
     * Filled by onShareDetailLoaded and handed to presenter.savePosters; it is replaced only when
     * a response carries at least one URL, so a later response with no images keeps the earlier
     * list.
     */
    private List<String> imageUrls = new ArrayList<>();

    private String copyText;
    private String posterImgUrl;
    /**
     * Created in init, so it is still null if onCreate finished early for roomId 0, which is why
     * onDestroy checks it.
     */
    private SharePosterPresenter presenter;

    /**
     * Routes all eight tappable views to onClick, which dispatches on view id; it must run after
     * init has looked the views up, or these calls hit null fields.
     */
    private void bindClickListeners() {
        bgLayout.setOnClickListener(this);
        copyTextView.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        posterLayout.setOnClickListener(this);
        saveImageTextView.setOnClickListener(this);
    }

    @Override
    public void setPresenter(SharePosterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShareDetailError(String str) {
        if (!TextUtils.isEmpty(str)) {
            ToastUtils.showToast(str);
        }
        finish();
    }

    @Override
    public void onShareInfoLoaded(RespShareInfo shareInfo) {
        if (shareInfo == null) return;
        if (!TextUtils.isEmpty(shareInfo.posterImgUrl)) {
            posterImgUrl = shareInfo.posterImgUrl;
        }
    }

    @Override
    public void init() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        bgLayout = (LinearLayout) findViewById(R.id.ll_bg);
        copyTextView = (TextView) findViewById(R.id.tv_copy_txt);
        shareImageView = (ImageView) findViewById(R.id.iv_share_image);
        saveImageTextView = (TextView) findViewById(R.id.tv_save_imge);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_share_wechat);
        momentsLayout = (LinearLayout) findViewById(R.id.ll_share_moments);
        sinaLayout = (LinearLayout) findViewById(R.id.ll_share_sina);
        linkLayout = (LinearLayout) findViewById(R.id.ll_share_link);
        posterLayout = (LinearLayout) findViewById(R.id.ll_share_poster);

        bindClickListeners();

        // The room id is sent as a string, e.g. roomId 42 becomes "42"; results arrive through the
        // SharePosterView callbacks.
        presenter = new PhotoSharePresenter(this);
        presenter.loadShareInfo(roomId + "");

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bg:
                finish();
                break;
            case R.id.tv_copy_txt:
                // copyText is only set by onShareDetailLoaded. Until then the copy button just
                // shows a toast.
                if (TextUtils.isEmpty(copyText)) {
                    ToastUtils.showToast("暂无复制内容");
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context
                        .CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", copyText);
                if (cmb != null) {
                    cmb.setPrimaryClip(clipData);
                }
                ToastUtils.showToast("复制成功");
                break;
            case R.id.tv_save_imge:
                if (imageUrls.isEmpty()) {
                    ToastUtils.showToast("暂无图片");
                    return;
                }
                // The list passed is the one this activity holds, and the check above guarantees
                // it is non-empty here.
                presenter.savePosters(imageUrls);
                break;
            case R.id.ll_share_wechat:
                // All three platform shares need posterImgUrl, which only onShareInfoLoaded sets.
                if (TextUtils.isEmpty(posterImgUrl)) {
                    ToastUtils.showToast("暂无分享图片");
                    return;
                }
                ShareHelper.shareImageByPlatform(getContext(), Wechat.NAME, posterImgUrl, this);

                break;
            case R.id.ll_share_moments:
                if (TextUtils.isEmpty(posterImgUrl)) {
                    ToastUtils.showToast("暂无分享图片");
                    return;
                }
                ShareHelper.shareImageByPlatform(getContext(), WechatMoments.NAME, posterImgUrl, this);

                break;
            case R.id.ll_share_sina:
                if (TextUtils.isEmpty(posterImgUrl)) {
                    ToastUtils.showToast("暂无分享图片");
                    return;
                }
                // Weibo is shared directly through ShareSDK instead of ShareHelper, with only the
                // image URL set on the share params.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImageUrl(posterImgUrl);
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                // A null platform from ShareSDK is reported to the user as Weibo being missing or
                // too old.
                if(weibo == null) {
                    Toast.makeText(this, "目前您的新浪微博版本过低或未安装，需要安装新浪微博才能使用", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (weibo != null) {
                    weibo.setPlatformActionListener(this); // 设置分享事件回调
                    weibo.share(sp);
                }
                break;
            case R.id.ll_share_link:
                ShareHelper.fetchAndShareSingle(this, roomId);
                // Hides the content panel once the link share starts; onRefreshEvent shows it
                // again when a RoomShareSingleEvent with visiable true is posted.
                contentLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_share_poster:
                // Notifies CallbackDispatcher with this activity, code 0 and the room id as a
                // string; this screen stays open.
                CallbackDispatcher.getInstance().notifyEvent(this, 0, roomId + "");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, whose findViewById calls read from it.
        setContentView(R.layout.activity_room_share_single);
        // Fills roomId from the intent extras, so it must come before the roomId check below.
        Router.inject(this);

        // Registered before the early-finish path so the unregister in onDestroy has a matching
        // registration even when the screen closes at once.
        EventBus.getDefault().register(this);

        // 0 means the extra was absent, since bind then leaves the default, or was passed as 0;
        // either way the screen closes before init runs.
        if (roomId == 0) {
            ToastUtils.showToast("暂无此房源");
            finish();
            return;
        }

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RoomShareSingleEvent event) {
        if (event == null || !event.visiable) return;

        if (contentLayout != null && contentLayout.getVisibility() == View.GONE)
            contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShareDetailLoaded(RespShareInfo shareInfo) {
        // A null response or an empty combinedText hides the panel and closes the screen.
        // Otherwise the panel is shown and the text and any images are stored for onClick.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.combinedText)) {
            contentLayout.setVisibility(View.GONE);
            finish();
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        copyText = shareInfo.combinedText;
        if (shareInfo.imageUrls != null && shareInfo.imageUrls.size() > 0) {
            imageUrls.clear();
            imageUrls.addAll(shareInfo.imageUrls);
        }
        // Loads only a poster URL that onShareInfoLoaded already stored. This method never sets it.
        if (!TextUtils.isEmpty(posterImgUrl)) {
            Glide.with(this).load(posterImgUrl).into(shareImageView);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
