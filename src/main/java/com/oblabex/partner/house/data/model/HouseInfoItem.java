/*
 * Renders a room's detail panel from a HouseInfoBean and turns each entry of its button list into
 * a tappable text button. Header id and title come from the parent item, so the panel stays under
 * its community's sticky header. Binding fills the renter, up to two status slots and the button
 * row, then places the panel's arrow from positionType. Taps go through ButtonClickListener. It
 * stores the room id in a static field of HouseStatusInfoFragment and then opens a screen chosen
 * by the button id, reading extra values from data.parent.
 */
package com.oblabex.partner.house.data.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.bumptech.glide.Glide;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgarrowrectangleview.ArrowRectangleView;
import com.oblabex.partner.base.util.ShareHelper;
import com.oblabex.partner.house.HouseNavigatorHolder;
import com.oblabex.partner.house.HouseStatusInfoFragment;
import com.oblabex.partner.house.R;
import com.oblabex.partner.house.utils.TextHighlightUtils;

public class HouseInfoItem extends TreeItem<HouseInfoBean> {
    @Override
    public String getHeaderId() {
        return getParentItem().getHeaderId();
    }

    @Override
    public String getHeaderTitle() {
        return getParentItem().getHeaderTitle();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_house_status_info;
    }

    /**
     * Each view is set in both branches of every check because holders are recycled, and values
     * from the previous room would otherwise stay on screen.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_address, data.roomAddress);
        holder.setText(R.id.tv_price, data.displayPrice);
        TextView tvRenterName = (TextView) holder.getView(R.id.tv_renter_name);
        final Context context = tvRenterName.getContext();
        if (!TextUtils.isEmpty(data.renterName)) {
            tvRenterName.setText(data.renterName);
            // Clears any gender icon left by a recycled row before a new one may be attached.
            tvRenterName.setCompoundDrawables(null, null, null, null);
            if (data.renterSex != null && context != null) {
                Drawable gender = null;
                // A value of 1 selects the male icon and 2 the female one; any other value leaves
                // no icon.
                if (data.renterSex == 1) {
                    gender = context.getResources().getDrawable(R.mipmap.icon_gender_male);
                } else if (data.renterSex == 2) {
                    gender = context.getResources().getDrawable(R.mipmap.icon_gender_female);
                }
                if (gender != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; otherwise the icon has zero size.
                    gender.setBounds(0, 0, gender.getMinimumWidth(), gender.getMinimumHeight());
                    tvRenterName.setCompoundDrawables(gender, null, null, null);
                    tvRenterName.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 4));
                }
            }

        } else {
            tvRenterName.setCompoundDrawables(null, null, null, null);
            tvRenterName.setText("");
        }

        ImageView ivIcon1 = (ImageView) holder.getView(R.id.iv_icon_1);
        // INVISIBLE rather than GONE keeps a slot's space when a status has no icon or text.
        if (!TextUtils.isEmpty(data.rsIconFirst)) {
            Glide.with(ivIcon1.getContext()).load(data.rsIconFirst).into(ivIcon1);
            ivIcon1.setVisibility(View.VISIBLE);
        } else {
            ivIcon1.setVisibility(View.INVISIBLE);
        }

        TextView tvRoomStatus1 = (TextView) holder.getView(R.id.tv_room_status_1);
        if (!TextUtils.isEmpty(data.rsDescFirst)) {
            TextHighlightUtils.highlightKeyword(tvRoomStatus1, data.rsDescFirst, data.rsNumberFirst);
            tvRoomStatus1.setVisibility(View.VISIBLE);
        } else {
            tvRoomStatus1.setVisibility(View.INVISIBLE);
        }
        ImageView ivIcon2 = (ImageView) holder.getView(R.id.iv_icon_2);
        if (!TextUtils.isEmpty(data.rsIconSecond)) {
            Glide.with(ivIcon2.getContext()).load(data.rsIconSecond).into(ivIcon2);
            ivIcon2.setVisibility(View.VISIBLE);
        } else {
            ivIcon2.setVisibility(View.INVISIBLE);
        }
        TextView tvRoomStatus2 = (TextView) holder.getView(R.id.tv_room_status_2);
        if (!TextUtils.isEmpty(data.rsDescSecond)) {
            TextHighlightUtils.highlightKeyword(tvRoomStatus2, data.rsDescSecond, data.rsNumberSecond);
            tvRoomStatus2.setVisibility(View.VISIBLE);
        } else {
            tvRoomStatus2.setVisibility(View.INVISIBLE);
        }
        LinearLayout llHandle = (LinearLayout) holder.getView(R.id.ll_handle);
        // Buttons are rebuilt on each bind; without clearing, a recycled row would also keep the
        // previous room's buttons.
        llHandle.removeAllViews();
        if (data.buttonList != null && data.buttonList.size() > 0) {
            for (ButtonListBean bean : data.buttonList) {
                // buttonId is unboxed here, so each entry needs a non-null id.
                int type = bean.buttonId;
                int bgResId;
                int textColor;
                // Only id 2 uses the handle background with the primary colour. Ids 1, 6 and 7 use
                // the link colour, and 3, 4, 5 and any other id use black, all on the white
                // keyword background.
                switch (type) {
                    case 1:
                        bgResId = R.drawable.selector_keyword_white;
                        textColor = ContextCompat.getColor(context, R.color.link_text_color);
                        break;
                    case 2:
                        bgResId = R.drawable.selector_button_handle;
                        textColor = ContextCompat.getColor(context, R.color.colorPrimary);
                        break;
                    case 3:
                        bgResId = R.drawable.selector_keyword_white;
                        textColor = ContextCompat.getColor(context, R.color.black);
                        break;
                    case 4:
                        bgResId = R.drawable.selector_keyword_white;
                        textColor = ContextCompat.getColor(context, R.color.black);
                        break;
                    case 5:
                        bgResId = R.drawable.selector_keyword_white;
                        textColor = ContextCompat.getColor(context, R.color.black);
                        break;
                    case 6:
                        bgResId = R.drawable.selector_keyword_white;
                        textColor = ContextCompat.getColor(context, R.color.link_text_color);
                        break;
                    case 7:
                        bgResId = R.drawable.selector_keyword_white;
                        textColor = ContextCompat.getColor(context, R.color.link_text_color);
                        break;
                    default:
                        bgResId = R.drawable.selector_keyword_white;
                        textColor = ContextCompat.getColor(context, R.color.black);
                        break;
                }
                TextView textView = new TextView(context);
                // Each button is 86 by 32 dp with a 12 dp left gap, so each one takes 98 dp of row
                // width and three buttons take 294 dp.
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 86), DensityUtil.dpToPx(context, 32));
                params.setMargins(DensityUtil.dpToPx(context, 12), 0, 0, 0);
                textView.setBackgroundResource(bgResId);
                textView.setTextColor(textColor);
                textView.setTextSize(14);
                textView.setText(bean.buttonName);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                // The listener keeps the bean so the click handler can switch on its buttonId.
                textView.setOnClickListener(new ButtonClickListener(bean));

                llHandle.addView(textView);
            }
        }

        ((ArrowRectangleView) holder.getView(R.id.item_view)).setArrowOffsetScale(0.1666666667f + (float) data.positionType / 3f);

    }

    /**
     * Handles a tap on one generated button, reading the enclosing item's data at click time
     * rather than at bind time.
     */
    private class ButtonClickListener implements View.OnClickListener {
        private ButtonListBean button;

        ButtonClickListener(ButtonListBean buttonBean) {
            this.button = buttonBean;
        }

        @Override
        public void onClick(View v) {
            // Runs on every tap, including ids that fall through to the default branch.
            HouseStatusInfoFragment.pendingCommunityId = data.roomId;
            Context context = v.getContext();
            switch (button.buttonId) {
                case 1:
                    // Without a flatsTag nothing opens; a tag of 1 opens the promotion as not
                    // joint, and any other tag opens it as joint.
                    if (data.flatsTag != null) {
                        boolean isJoint = data.flatsTag != 1;
                        HouseNavigatorHolder.getInstance().openPromotion(context, data.roomId, isJoint);
                    }
                    break;
                case 2:
                    // Ids 2 to 5 and 7 read data.parent, which HouseBean.setHouseInfoBeans fills
                    // in; it must be non-null for them.
                    HouseNavigatorHolder.getInstance().openRoomDetail(context, data.parent.roomId);
                    break;
                case 3:
                    HouseNavigatorHolder.getInstance().openContractDetail(context, data.parent.bookOrderId);
                    break;
                case 4:
                    HouseNavigatorHolder.getInstance().openHouseList(context, data.roomId, data.parent.publishFlag, data.parent.decoDaysByNow, data.parent.decoStartTime, data.parent.decoEndTime);
                    break;
                case 5:
                    HouseNavigatorHolder.getInstance().openHouseDetail(context, data.parent.signedOrderId);
                    break;
                case 6:
                    // Sharing needs an Activity, so a tap whose view context is not one does
                    // nothing.
                    if (context instanceof Activity) {
                        ShareHelper.fetchAndShareSingle((Activity) context, data.roomId);
                    }
                    break;
                case 7:
                    // The page address carries the room id, the parent's flats id and its
                    // community id as query parameters.
                    String btAnchor = "https://h5.rental.example/minisite/hardware/bindHardware?roomId=" + data.roomId +
                            "&flatId=" + data.parent.flatsId +
                            "&communityId=" + data.parent.communityId;
                    // Uri.encode escapes the ? and & of the page address, so they stay inside the
                    // route's single url parameter instead of splitting it.
                    String oldReferRoute = "mogopartner:///MGWebkit?url=" + Uri.encode(btAnchor);
                    Router.getInstance().build(oldReferRoute)
                            .navigate(context);
                    break;
                default:
                    break;
            }
        }
    }
}
