/*
 * Shows a one-key share menu for a list of share models. shareContent hands the list to
 * showShareMenu, which builds the menu, hides three platforms and installs a callback. At share
 * time that callback fills the WeChat params from the list. The presenter holds only its view,
 * which also supplies the context for the menu.
 */
package com.oblabex.partner.presenter.push;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.alipay.moments.AlipayMoments;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.oblabex.partner.business.contract.push.PushPresenter;
import com.oblabex.partner.business.contract.push.PushView;
import com.oblabex.partner.model.room.ShareModel;

import java.util.List;

public class PushPresenterImpl implements PushPresenter {

    private PushView view;

    public PushPresenterImpl(PushView shareView) {
        // Registering with the view here means the view holds its presenter from construction on.
        this.view = shareView;
        view.setPresenter(this);
    }

    /**
     * No state is set up or held, so start and destroy have nothing to do.
     */
    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    /**
     * A null model leaves sp untouched; otherwise all four fields are copied without checks.
     */
    private void fillShareParams(Platform.ShareParams sp, ShareModel model) {
        if (model != null) {
            sp.setTitle(model.title);
            sp.setText(model.content);
            sp.setImageUrl(model.imageUrl);
            sp.setUrl(model.url);
            sp.setShareType(4);
        }
    }

    /**
     * A null list shows no menu; QQ, Alipay and Alipay Moments are hidden from it.
     */
    private void showShareMenu(final List<ShareModel> models) {
        if (models != null) {
            // A new menu is built for each call, so no settings carry over between shares.
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.addHiddenPlatform(QQ.NAME);
            oks.addHiddenPlatform(Alipay.NAME);
            oks.addHiddenPlatform(AlipayMoments.NAME);
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                // Only the two WeChat targets are customised; any other platform keeps its default
                // params.
                @Override
                public void onShare(Platform platform, Platform.ShareParams sp) {
                    // first model for WeChat friends, second for WeChat moments
                    if (Wechat.NAME.equals(platform.getName())) {
                        // The size checks let a short list work. With one model, WeChat friends
                        // gets it and WeChat moments keeps its default params.
                        if (models.size() > 0 && models.get(0) != null) {
                            fillShareParams(sp, models.get(0));
                        }
                    } else if (WechatMoments.NAME.equals(platform.getName())) {
                        if (models.size() > 1 && models.get(1) != null) {
                            fillShareParams(sp, models.get(1));
                        }
                    }
                }
            });
            // The menu opens on the view's context, so the view needs a live context when
            // shareContent runs.
            oks.show(view.getContext());
        }
    }

    @Override
    public void shareContent(List<ShareModel> shares) {
        if (shares != null) {
            showShareMenu(shares);
        }
    }
}
