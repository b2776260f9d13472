/*
 * Shows a share sheet of platform and style buttons, driven by static state that one of three
 * factory methods fills just before the dialog is shown. onCreate reads the preview and skip_other
 * arguments, onCreateView inflates the layout, and initViews finds and sizes every button.
 * updateVisibility then reveals buttons by mode and by the keys of platContents. A platform tap
 * hands its ShareContent to PlatformSharer with the dialog as listener, so the outcome returns to
 * onSuccess, onFailure or onCancel. Because the state is static, all instances share it: a second
 * factory call overwrites the first, and onDismiss clears most of it.
 */
package com.oblabex.partner.base.share;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmetor.lib.share.PlatformSharer;
import com.garmetor.lib.share.listener.ShareListener;
import com.garmetor.lib.share.model.Plat;
import com.garmetor.lib.share.model.ShareContent;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.model.event.RoomShareAllEvent;
import com.oblabex.partner.base.model.event.RoomShareSingleEvent;
import com.oblabex.partner.base.session.CallbackDispatcher;
import com.oblabex.partner.base.session.ToastUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 多平台分享弹窗
 */
public class ShareDialog extends DialogFragment implements ShareListener {

    //分享类型:平台分享,链接分享,位图分享
    private static final int SHARE_MODE_PLAT = 1;
    private static final int SHARE_MODE_URL = 2;
    private static final int SHARE_MODE_BITMAP = 3;

    //单次分享内容
    private static ShareContent shareData;
    //各平台对应的分享内容
    private static Map<Plat, ShareContent> platContents;

    //图片链接
    private static String imageUrl;
    //位图
    private static Bitmap imageBitmap;
    //分享文字
    private static String shareText;
    //当前分享类型
    private static int shareMode;
    //分享业务类型
    private static int shareSubType;

    /**
     * Background around the preview; tapping it dismisses the dialog.
     */
    private LinearLayout picBg;
    private ImageView picView;
    /**
     * Shown only when bindPlatButton receives the matching Plat; otherwise they keep the
     * visibility set in the layout.
     */
    private LinearLayout wechatButton, momentsButton, sinaButton, qqButton, dingdingButton,
            alipayButton, alipayMomentsButton;//支持的分享平台:微信,微信朋友圈,微博,QQ,钉钉,支付宝,支付宝朋友圈
    private LinearLayout linkButton, txtButton, imgButton, imgTxtButton, posterButton;//支持的分享样式:仅链接,文字,图片,图文,海报
    private View dividerLine;//分割线

    //是否需要预览图片
    private boolean showPreview = true;

    //是否显示其他分享方式
    private boolean skipOther = true;

    //每项宽度
    private int itemWidth;

    /**
     * 链接分享
     * @param shareSubType 分享来源业务类型
     */
    public static ShareDialog newUrlShare(String url, int shareSubType, Map<Plat, ShareContent> contents) {
        // Sets no arguments, so preview and skip_other both stay true; a shareSubType of 1 or 2
        // later reveals the text and image buttons.
        ShareDialog shareDialog = new ShareDialog();
        imageUrl = url;
        platContents = contents;
        shareMode = SHARE_MODE_URL;
        ShareDialog.shareSubType = shareSubType;
        return shareDialog;
    }

    /**
     * 位图分享
     */
    public static ShareDialog newBitmapShare(String text, Bitmap bitmap, Map<Plat, ShareContent> contents) {
        // Also sets no arguments, so the bitmap is previewed and the poster button can appear;
        // shareSubType is not touched here.
        ShareDialog shareDialog = new ShareDialog();
        shareText = text;
        imageBitmap = bitmap;
        platContents = contents;
        shareMode = SHARE_MODE_BITMAP;
        return shareDialog;
    }

    /**
     * Turns preview and skip_other off through arguments, so no picture shows and the divider and
     * poster button keep their layout visibility.
     */
    public static ShareDialog newPlatformShare(Map<Plat, ShareContent> contents) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("preview", false);
        bundle.putBoolean("skip_other", false);
        shareDialog.setArguments(bundle);
        platContents = contents;
        shareMode = SHARE_MODE_PLAT;
        return shareDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a no-title style plus the share animation style before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.share_dialog_fragment_in_out);
        // Missing arguments or keys leave both flags true; of the factories, only newPlatformShare
        // sets them, both to false.
        if (getArguments() != null) {
            showPreview = getArguments().getBoolean("preview", true);
            skipOther = getArguments().getBoolean("skip_other", true);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_share_view, container, false);
        // initViews must run first because updateVisibility uses the button fields it assigns.
        initViews(root);
        updateVisibility(inflater);
        return root;
    }

    /**
     * Works in three passes: platform buttons from the shared content, mode-specific style
     * buttons, then the preview image. Views it leaves untouched keep the layout's visibility.
     */
    private void updateVisibility(LayoutInflater inflater) {
        if (shareData != null) {
            List<Plat> platList = shareData.platList;
            if (platList != null && !platList.isEmpty()) {
                txtButton.setVisibility(View.GONE);
                imgButton.setVisibility(View.GONE);
                posterButton.setVisibility(View.GONE);

                for (Plat platType : shareData.platList) {
                    bindPlatButton(inflater.getContext(), platType, shareData);
                }
                if (skipOther) {
                    dividerLine.setVisibility(View.VISIBLE);
                    if (shareMode == SHARE_MODE_BITMAP) {
                        posterButton.setVisibility(View.VISIBLE);
                        posterButton.setOnClickListener(v -> CallbackDispatcher.getInstance().notifyEvent(inflater.getContext(), 0, shareText));
                    } else {
                        posterButton.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Each key of platContents shows its button, wired to that key's own ShareContent; keys
        // that bindPlatButton does not recognize add nothing.
        if (platContents != null && !platContents.isEmpty()) {
            Iterator<Plat> platTypes = platContents.keySet().iterator();
            while (platTypes.hasNext()) {
                Plat platType = platTypes.next();
                ShareContent shareContent = platContents.get(platType);
                bindPlatButton(inflater.getContext(), platType, shareContent);
            }

            // With skip_other true the divider appears. The poster button appears only in bitmap
            // mode, where a tap passes 0 and shareText to CallbackDispatcher.
            if (skipOther) {
                dividerLine.setVisibility(View.VISIBLE);

                if (shareMode == SHARE_MODE_BITMAP) {
                    posterButton.setVisibility(View.VISIBLE);
                    posterButton.setOnClickListener(v -> CallbackDispatcher.getInstance().notifyEvent(inflater.getContext(), 0, shareText));
                } else {
                    posterButton.setVisibility(View.GONE);
                }
            }
        }

        // Example: newUrlShare with shareSubType 1 hides the link button and shows text and image,
        // each posting RoomShareAllEvent and dismissing; with shareSubType 3 all three are hidden.
        if (shareMode == SHARE_MODE_PLAT) {
            linkButton.setVisibility(View.GONE);
            txtButton.setVisibility(View.GONE);
            imgButton.setVisibility(View.GONE);
        } else if (shareMode == SHARE_MODE_URL) {
            linkButton.setVisibility(View.GONE);
            if (shareSubType == 1 || shareSubType == 2) {
                txtButton.setVisibility(View.VISIBLE);
                imgButton.setVisibility(View.VISIBLE);
                txtButton.setOnClickListener(v -> {
                    EventBus.getDefault().post(new RoomShareAllEvent());
                    dismiss();
                });
                imgButton.setOnClickListener(v -> {
                    EventBus.getDefault().post(new RoomShareAllEvent());
                    dismiss();
                });
            } else {
                txtButton.setVisibility(View.GONE);
                imgButton.setVisibility(View.GONE);
            }
        } else if (shareMode == SHARE_MODE_BITMAP) {
            // Bitmap mode swaps the style row for the image-text button, whose tap only closes the
            // dialog.
            linkButton.setVisibility(View.GONE);
            txtButton.setVisibility(View.GONE);
            imgButton.setVisibility(View.GONE);
            imgTxtButton.setVisibility(View.VISIBLE);
            imgTxtButton.setOnClickListener(v -> dismiss());
        }

        // A bitmap wins over an image URL; with neither, the image view is visible but empty.
        if (showPreview) {
            picView.setVisibility(View.VISIBLE);
            if (imageBitmap != null) {
                picView.setImageBitmap(imageBitmap);
            } else if (imageUrl != null) {
                // Glide loads asynchronously, tied to this fragment's lifecycle through
                // with(this), and the target sets the drawable once it is ready.
                Glide.with(this)
                        .load(imageUrl)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                picView.setImageDrawable(resource);
                            }
                        });
            }
        } else {
            picView.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        picBg = (LinearLayout) view.findViewById(R.id.ll_pic_bg);
        picBg.setOnClickListener(v -> dismiss());
        picView = (ImageView) view.findViewById(R.id.iv_pic);
        wechatButton = (LinearLayout) view.findViewById(R.id.ll_share_wechat);
        momentsButton = (LinearLayout) view.findViewById(R.id.ll_share_moments);
        sinaButton = (LinearLayout) view.findViewById(R.id.ll_share_sina);
        qqButton = (LinearLayout) view.findViewById(R.id.ll_share_qq);
        dingdingButton = (LinearLayout) view.findViewById(R.id.ll_share_dingding);
        alipayButton = (LinearLayout) view.findViewById(R.id.ll_share_alipay);
        alipayMomentsButton = (LinearLayout) view.findViewById(R.id.ll_share_alimoments);
        linkButton = (LinearLayout) view.findViewById(R.id.ll_share_link);
        txtButton = (LinearLayout) view.findViewById(R.id.ll_share_txt);
        imgButton = (LinearLayout) view.findViewById(R.id.ll_share_img);
        imgTxtButton = (LinearLayout) view.findViewById(R.id.ll_share_img_txt);
        posterButton = (LinearLayout) view.findViewById(R.id.ll_share_poster);

        dividerLine = view.findViewById(R.id.view_divider_line);

        // Five items share the screen width minus a 20dp margin, using integer division. Example:
        // 1080 px wide, with 20dp equal to 60 px, gives (1080 - 60) / 5 = 204 px each.
        int screenWidth = ScreenUtil.getScreenWidth(view.getContext());
        final int viewMargin = DensityUtil.dpToPx(view.getContext(), 20.0F);
        int itemCount = 5;
        itemWidth = (screenWidth - viewMargin) / itemCount;

        // The root is not laid out yet, so writing the width on each layout params object takes
        // effect at the first layout.
        wechatButton.getLayoutParams().width = itemWidth;
        momentsButton.getLayoutParams().width = itemWidth;
        sinaButton.getLayoutParams().width = itemWidth;
        qqButton.getLayoutParams().width = itemWidth;
        dingdingButton.getLayoutParams().width = itemWidth;
        alipayButton.getLayoutParams().width = itemWidth;
        alipayMomentsButton.getLayoutParams().width = itemWidth;
        linkButton.getLayoutParams().width = itemWidth;
        txtButton.getLayoutParams().width = itemWidth;
        imgButton.getLayoutParams().width = itemWidth;
        imgTxtButton.getLayoutParams().width = itemWidth;
        posterButton.getLayoutParams().width = itemWidth;
    }

    /**
     * Builds one listener per call, capturing the context, platform and content, so each button
     * shares exactly what was bound to it. Binding the same platform again replaces its listener.
     */
    private void bindPlatButton(final Context context, Plat shareType, ShareContent shareContent) {
        View.OnClickListener clickListener = v -> {
            PlatformSharer.shareContent(context, shareContent, shareType, ShareDialog.this);
        };
        switch (shareType) {
            case Wechat:
                wechatButton.setVisibility(View.VISIBLE);
                wechatButton.setOnClickListener(clickListener);
                break;
            case WechatMoments:
                momentsButton.setVisibility(View.VISIBLE);
                momentsButton.setOnClickListener(clickListener);
                break;
            case Sina:
                sinaButton.setVisibility(View.VISIBLE);
                sinaButton.setOnClickListener(clickListener);
                break;
            case QQ:
                qqButton.setVisibility(View.VISIBLE);
                qqButton.setOnClickListener(clickListener);
                break;
            case Alipay:
                alipayButton.setVisibility(View.VISIBLE);
                alipayButton.setOnClickListener(clickListener);
                break;
            case AlipayMoments:
                alipayMomentsButton.setVisibility(View.VISIBLE);
                alipayMomentsButton.setOnClickListener(clickListener);
                break;
            case Dingding:
                dingdingButton.setVisibility(View.VISIBLE);
                dingdingButton.setOnClickListener(clickListener);
                break;
            // Any other Plat value shows no button.
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // During a configuration change the shared statics are kept, so the recreated dialog can
        // rebuild the same buttons.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        // Posted on every dismiss outside a configuration change, whatever the share outcome,
        // with visiable=true, refresh=false and finish=false.
        EventBus.getDefault().post(new RoomShareSingleEvent(true, false, false));
        // Clearing drops the bitmap, text and content maps; shareMode and shareSubType keep their
        // values until the next factory call.
        shareData = null;
        platContents = null;
        imageUrl = null;
        imageBitmap = null;
        shareText = null;
    }

    @Override
    public void onFailure(Plat shareType) {
        // The dialog stays open so the user can pick a platform again.
        ToastUtils.showToast("分享失败，请重试");
    }

    /**
     * Cancelling leaves the dialog open and does nothing else.
     */
    @Override
    public void onCancel(Plat shareType) {
    }

    @Override
    public void onSuccess(Plat shareType) {
        // Resets CallbackDispatcher first; dismissal then runs onDismiss, which posts the room
        // event and clears the statics.
        CallbackDispatcher.getInstance().notifyReset();
        dismiss();
    }

    @Override
    public void onPlatClick(Plat shareType) {

    }

    /**
     * Adds the fragment with an empty tag; commitAllowingStateLoss avoids the exception a plain
     * commit throws after the activity has saved its state.
     */
    public void showDialog(Activity context) {
        FragmentTransaction fragmentTransaction = context.getFragmentManager().beginTransaction();
        fragmentTransaction.add(this, "");
        fragmentTransaction.commitAllowingStateLoss();
        fragmentTransaction.show(this);
    }
}
