/*
 * Turns share-channel items into clickable views and sends each click to a share action. In
 * createDataLoader, bindView fills in the icon, name and recommend mark, and sets a click handler.
 * That handler sets shareClicked, calls share, and then notifies the caller's listener. share
 * picks an action by shareType: type 3 goes to the poster listener, and types 2 and 1 open a
 * one-key share dialog for WeChat or Alipay. This instance is the SDK callback, so every share
 * outcome ends in a toast.
 */
package com.oblabex.partner.base.holder;

import android.view.View;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.garmetor.partner.AppAuthHelper;
import com.garmetor.widget.mgchannelview.ChannelItemFactory;
import com.garmetor.widget.mgchannelview.loader.DataLoader;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.business.data.model.ShareChannelVo;
import com.oblabex.partner.base.session.ToastUtils;

import java.util.HashMap;

/**
 * 分享channel
 */
public class ShareChannelDataLoaderCreator implements PlatformActionListener {

    /**
     * Only ever set to true here, so once any channel has been clicked, isShareClicked stays true
     * for the life of this instance.
     */
    private boolean shareClicked;


    /**
     * Null when the no-argument constructor is used; a type 3 share then does nothing.
     */
    private OnPosterShareListener posterListener;

    public void share(ShareChannelVo shareChannelVo){
        // A shareType other than 1, 2 or 3 matches no case and does nothing.
        switch (shareChannelVo.shareType){
            //代表是分享海报
            case 3:
                if (posterListener != null){
                    posterListener.onPosterShare();
                }
                break;
            case 2:
                showShareMenu(Wechat.NAME,shareChannelVo.shareTitle,shareChannelVo.content,shareChannelVo.shareImageUrl, shareChannelVo.shareUrl);
                break;
            case 1:
                showShareMenu(Alipay.NAME,shareChannelVo.shareTitle,shareChannelVo.content,shareChannelVo.shareImageUrl, shareChannelVo.shareUrl);
                break;
        }
    }

    public DataLoader createDataLoader(final OnShareChannelClickListener listener) {
        return new DataLoader<ShareChannelVo>() {

            @Override
            public View bindView(ChannelItemFactory.ItemViewHolder holder, final ShareChannelVo vo) {
                //设置图片
                Glide.with(holder.iconView.getContext())
                        .load(vo.shareTypeImg)
                        .into(holder.iconView);
                holder.nameView.setText(vo.shareTypeText);
                // A recommend value of 0 hides the mark; any other value shows the recommend icon.
                // INVISIBLE keeps the mark's layout space, so item layouts line up whether or not
                // they are recommended.
                if (vo.recommend==0){
                    //不需要推荐
                    holder.markView.setVisibility(View.INVISIBLE);
                }else {
                    holder.markView.setVisibility(View.VISIBLE);
                    holder.markView.setImageResource(R.mipmap.ic_recommend);
                }



                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareClicked = true;
                        // The clicked view is tagged with its shareType before the share starts.
                        v.setTag(vo.shareType);
                        share(vo);

                        // The listener runs after share, so it is called even while the share
                        // dialog is opening.
                        if (listener != null) {
                            listener.onChannelClick(vo);
                        }
                    }
                });
                return null;
            }
        };
    }

    public boolean isShareClicked() {
        return shareClicked;
    }



    /**
     * The parameter names do not match their use: text becomes the title and media becomes the
     * body text. share passes shareTitle as text and content as media, so the title and content
     * land in the right places.
     */
    public void showShareMenu(String platform, String text, String media,  String path, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(path);
        oks.setUrl(url);

        // text是分享文本
        oks.setText(media);
        // title标题
        oks.setTitle(text);
        oks.setPlatform(platform);
        // Setting this instance as the callback routes the outcome to onCancel, onComplete or
        // onError below.
        oks.setCallback(this);

        // Uses the application context from AppAuthHelper, so the dialog does not depend on a
        // caller's Activity.
        oks.show(AppAuthHelper.getAppContext());
    }


    public interface OnShareChannelClickListener {
        void onChannelClick(ShareChannelVo shareChannelVo);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Tells the user the share was cancelled.
        ToastUtils.showToast("取消分享");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Tells the user the share succeeded.
        ToastUtils.showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Tells the user the share failed.
        ToastUtils.showToast("分享失败");
    }

    public interface OnPosterShareListener {
        void onPosterShare();
    }

    public ShareChannelDataLoaderCreator(OnPosterShareListener onPosterShareListener) {
        posterListener = onPosterShareListener;
    }

    public ShareChannelDataLoaderCreator() {
    }
}
