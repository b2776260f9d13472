/*
 * Bottom sheet that inflates a share layout and passes share data to its ShareView through
 * setShareData.
 */
package com.oblabex.partner.base.dialog;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmetor.lib.share.ShareView;
import com.garmetor.lib.share.model.BaseShare;
import com.garmetor.lib.share.model.Plat;
import com.oblabex.partner.base.R;

import java.util.ArrayList;
import java.util.List;

public class ShareBottomSheetDialog extends BottomSheetDialog {
    private ShareView shareView;

    public ShareBottomSheetDialog(Context context) {
        super(context);

        View view = View.inflate(context, R.layout.dialog_bottom_share, null);
        setContentView(view);

        List<Plat> platforms = new ArrayList<>();
        // setShareData depends on this lookup from the inflated layout.
        shareView = (ShareView)view.findViewById(R.id.share);
        initPlatforms();
    }

    /**
     * Builds a list of seven share platforms in a fixed order, starting with Wechat and ending
     * with AlipayMoments.
     */
    private void initPlatforms() {
        List<Plat> list = new ArrayList<>();
        list.add(Plat.Wechat);
        list.add(Plat.WechatMoments);
        list.add(Plat.QQ);
        list.add(Plat.Sina);
        list.add(Plat.Dingding);
        list.add(Plat.Alipay);
        list.add(Plat.AlipayMoments);
    }

    public void setShareData(BaseShare shareData) {
        shareView.setData(shareData);
    }
}
