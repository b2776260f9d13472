/*
 * Horizontal row of share buttons, one per Plat, inflated into ll_container of share_layot_share.
 * setData builds the row in one of two ways: from one BaseShare used by all listed platforms, or
 * from a map that gives each platform its own ShareContent. Each item gets its label and icon from
 * bindPlat and, when tapped, hands the content to PlatformSharer according to its shareType.
 * setWrap must come before setData, because widths are fixed while the items are built; the
 * listener is read at tap time.
 */
package com.garmetor.lib.share;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.lib.share.listener.ShareListener;
import com.garmetor.lib.share.model.BaseShare;
import com.garmetor.lib.share.model.Plat;
import com.garmetor.lib.share.model.ShareContent;
import com.garmetor.lib.share.model.ShareImage;
import com.garmetor.lib.share.model.ShareType;

import java.util.List;
import java.util.Map;

/**
 * 分享视图
 */
public class ShareView extends LinearLayout {

    //容器
    private LinearLayout container;
    /**
     * Pixel width of each item: a quarter of the screen by default, then narrowed or recomputed by
     * setData.
     */
    private int itemWidth;
    private BaseShare content;
    private ShareListener listener;
    /**
     * When true, the list form of setData splits the view's width evenly among all platforms.
     */
    private boolean wrap;
    private int width;

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //加载布局
        initView(context);
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.share_layot_share, this);
        this.container = (LinearLayout) root.findViewById(R.id.ll_container);
        // Four items across by default, e.g. a 1080 px screen gives 270 px items.
        itemWidth = getScreenWidth(context) / 4;
    }

    private void bindPlat(TextView txt, ImageView img, Plat plat) {
        switch (plat) {
            case Wechat: {
                txt.setText("微信好友");
                img.setImageResource(R.mipmap.share_img_wechat);
            }
            break;
            case WechatMoments: {
                txt.setText("朋友圈");
                img.setImageResource(R.mipmap.share_img_moments);
            }
            break;
            case QQ: {
                txt.setText("QQ");
                img.setImageResource(R.mipmap.share_img_qq);
            }
            break;
            case Sina: {
                txt.setText("微博");
                img.setImageResource(R.mipmap.share_img_sina);
            }
            break;
            case Dingding: {
                txt.setText("钉钉");
                img.setImageResource(R.mipmap.share_img_dingding);
            }
            break;
            case Alipay: {
                txt.setText("支付宝");
                img.setImageResource(R.mipmap.share_img_alipay);
            }
            break;
            case AlipayMoments: {
                txt.setText("生活圈");
                img.setImageResource(R.mipmap.share_img_alipay_moments);
            }
            break;
        }
    }

    public BaseShare getContent() {
        return content;
    }

    public void setData(BaseShare content) {

        this.content = content;

        // A null or empty list throws, so callers must fill platList before passing the content.
        final List<Plat> platList = content.platList;
        // 检测数据合法性
        if (platList == null || platList.size() == 0) {
            throw new NullPointerException("请设置渠道列表");
        }
        //移除所有子视图,防止重复添加
        container.removeAllViews();
        // More than four platforms narrows items to screen width / 4.5, e.g. 1080 px with 5
        // platforms gives 240 px each; with four or fewer, the current width is kept.
        if (content.platList.size() > 4) {
            itemWidth = (int) (getScreenWidth(getContext()) / 4.5);
        }
        if (this.wrap) {
            // Wrap mode overrides the rule above: it divides the laid-out width, or the screen
            // width before layout, by the platform count, e.g. 1080 / 6 = 180 px.
            width = this.getWidth() > 0 ? this.getWidth() : getScreenWidth(getContext());
            itemWidth = width/ content.platList.size();
        }
        //添加子视图
        for (int i = 0; i < content.platList.size(); i++) {
            // Copy of i, because the click lambda needs an effectively final index.
            final int idx = i;
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.share_item_platform, null, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
            TextView txt = (TextView) itemView.findViewById(R.id.txt);
            ImageView img = (ImageView) itemView.findViewById(R.id.img);
            bindPlat(txt, img, content.platList.get(i));
            container.addView(itemView, lp);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPlatClick(content.platList.get(idx));
                }
                // The cast must match shareType: SHARE_WEB content must be a ShareContent and
                // SHARE_IMG content a ShareImage, or the tap throws ClassCastException. Any other
                // type only triggers onPlatClick.
                if (content.shareType == ShareType.SHARE_WEB) {
                    PlatformSharer.shareContent(getContext(), (ShareContent) content, content.platList.get(idx), listener);
                } else if (content.shareType == ShareType.SHARE_IMG) {
                    PlatformSharer.shareImage(getContext(), (ShareImage) content, content.platList.get(idx), listener);
                }
            });
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    public void setData(Map<Plat, ShareContent> map) {
        // 检测数据合法性
        if (map == null || map.size() == 0) {
            throw new NullPointerException("请设置渠道列表");
        }
        //移除所有子视图,防止重复添加
        container.removeAllViews();
        // Same narrowing as the list form, but wrap is not applied here, and item order follows
        // the map's key iteration order.
        if (map.keySet().size() > 4) {
            itemWidth = (int) (getScreenWidth(getContext()) / 4.5);
        }
        //添加子视图
        for (Plat plat : map.keySet()) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.share_item_platform, null, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
            TextView txt = (TextView) itemView.findViewById(R.id.txt);
            ImageView img = (ImageView) itemView.findViewById(R.id.img);
            bindPlat(txt, img, plat);
            ShareContent content = map.get(plat);
            // onPlatClick is not called in this form, and both share types go through
            // shareContent.
            itemView.setOnClickListener(v -> {
                if (content.shareType == ShareType.SHARE_WEB) {
                    PlatformSharer.shareContent(getContext(), content, plat, listener);
                } else if (content.shareType == ShareType.SHARE_IMG) {
                    PlatformSharer.shareContent(getContext(), content, plat, listener);
                }
            });
            container.addView(itemView, lp);
        }
    }
}
