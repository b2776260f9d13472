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

import com.bumptech.glide.Glide;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgarrowrectangleview.ArrowRectangleView;
import com.oblabex.partner.base.util.ShareHelper;
import com.oblabex.partner.house.HouseNavigatorHolder;
import com.oblabex.partner.house.HouseStatusInfoFragment;
import com.oblabex.partner.house.R;
import com.oblabex.partner.house.utils.HouseTextUtils;

/**
 * Expanded detail row under a room; renders status text, icons and action buttons.
 */
public class HouseInfoItem extends com.baozi.treerecyclerview.item.a_2<HouseInfoBean> {
    @Override
    public String f() {
        return d().f();
    }

    @Override
    public String g() {
        return d().g();
    }

    @Override
    protected int h() {
        return R.layout.item_house_status_info;
    }

    /**
     * Every branch sets visibility or clears content because holders are reused. The last step
     * places the arrow at 1/6 + positionType/3, so 0, 1 and 2 give 1/6, 1/2 and 5/6, the centres
     * of three equal columns.
     */
    @Override
    public void i(com.baozi.treerecyclerview.a.c_2 holder) {
        holder.f(R.id.tv_address, a.roomAddress);
        holder.f(R.id.tv_price, a.displayPrice);
        TextView tvRenterName = (TextView) holder.c(R.id.tv_renter_name);
        final Context context = tvRenterName.getContext();
        if (!TextUtils.isEmpty(a.renterName)) {
            tvRenterName.setText(a.renterName);
            // 1 shows the male icon, 2 the female one; other values add none.
            if (a.renterSex != null && context != null) {
                Drawable gender = null;
                if (a.renterSex == 1) {
                    gender = context.getResources().getDrawable(R.mipmap.icon_gender_male);
                } else if (a.renterSex == 2) {
                    gender = context.getResources().getDrawable(R.mipmap.icon_gender_female);
                }
                if (gender != null) {
                    gender.setBounds(0, 0, gender.getMinimumWidth(), gender.getMinimumHeight());
                    tvRenterName.setCompoundDrawables(gender, null, null, null);
                    tvRenterName.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 4));
                }
            }

        } else {
            // Clears the icon and text left from a previously bound room.
            tvRenterName.setCompoundDrawables(null, null, null, null);
            tvRenterName.setText("");
        }

        ImageView ivIcon1 = (ImageView) holder.c(R.id.iv_icon_1);
        if (!TextUtils.isEmpty(a.rsIconFirst)) {
            Glide.with(ivIcon1.getContext()).load(a.rsIconFirst).into(ivIcon1);
            ivIcon1.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the slot's space so the layout does not shift.
            ivIcon1.setVisibility(View.INVISIBLE);
        }

        TextView tvRoomStatus1 = (TextView) holder.c(R.id.tv_room_status_1);
        if (!TextUtils.isEmpty(a.rsDescFirst)) {
            HouseTextUtils.setStatusText(tvRoomStatus1, a.rsDescFirst, a.rsNumberFirst);
            tvRoomStatus1.setVisibility(View.VISIBLE);
        } else {
            tvRoomStatus1.setVisibility(View.INVISIBLE);
        }
        ImageView ivIcon2 = (ImageView) holder.c(R.id.iv_icon_2);
        if (!TextUtils.isEmpty(a.rsIconSecond)) {
            Glide.with(ivIcon2.getContext()).load(a.rsIconSecond).into(ivIcon2);
            ivIcon2.setVisibility(View.VISIBLE);
        } else {
            ivIcon2.setVisibility(View.INVISIBLE);
        }
        TextView tvRoomStatus2 = (TextView) holder.c(R.id.tv_room_status_2);
        if (!TextUtils.isEmpty(a.rsDescSecond)) {
            HouseTextUtils.setStatusText(tvRoomStatus2, a.rsDescSecond, a.rsNumberSecond);
            tvRoomStatus2.setVisibility(View.VISIBLE);
        } else {
            tvRoomStatus2.setVisibility(View.INVISIBLE);
        }
        LinearLayout llHandle = (LinearLayout) holder.c(R.id.ll_handle);
        // Buttons are rebuilt on every bind; without this a reused row would accumulate old ones.
        llHandle.removeAllViews();
        if (a.buttonList != null && a.buttonList.size() > 0) {
            for (ButtonListBean bean : a.buttonList) {
                int type = bean.buttonId;
                int bgResId;
                int textColor;
                // Ids 1, 6 and 7 use the link color, 2 uses the primary color on the handle
                // background, and all others are black.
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
                // Each button is 86x32 dp with a 12 dp left margin, converted to pixels for this
                // context.
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 86), DensityUtil.dpToPx(context, 32));
                params.setMargins(DensityUtil.dpToPx(context, 12), 0, 0, 0);
                textView.setBackgroundResource(bgResId);
                textView.setTextColor(textColor);
                textView.setTextSize(14);
                textView.setText(bean.buttonName);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                textView.setOnClickListener(new ButtonClickListener(bean));

                llHandle.addView(textView);
            }
        }

        ((ArrowRectangleView) holder.c(R.id.item_view)).setArrowOffsetScale(0.1666666667f + (float) a.positionType / 3f);

    }

    /**
     * Holds the clicked button so onClick can branch on its buttonId.
     */
    private class ButtonClickListener implements View.OnClickListener {
        private ButtonListBean button;

        ButtonClickListener(ButtonListBean buttonBean) {
            this.button = buttonBean;
        }

        @Override
        public void onClick(View v) {
            // Recorded before any navigation, for every button id including unknown ones.
            HouseStatusInfoFragment.clickedRoomId = a.roomId;
            Context context = v.getContext();
            switch (button.buttonId) {
                case 1:
                    // Without a flatsTag nothing opens; any tag other than 1 counts as joint.
                    if (a.flatsTag != null) {
                        boolean isJoint = a.flatsTag != 1;
                        HouseNavigatorHolder.getInstance().openRenterInfo(context, a.roomId, isJoint);
                    }
                    break;
                case 2:
                    // Cases 2 to 5 read their ids and decoration data from parent, so it must be
                    // set.
                    HouseNavigatorHolder.getInstance().openRent(context, a.parent.roomId);
                    break;
                case 3:
                    HouseNavigatorHolder.getInstance().openBookOrder(context, a.parent.bookOrderId);
                    break;
                case 4:
                    HouseNavigatorHolder.getInstance().openDecoration(context, a.roomId, a.parent.publishFlag, a.parent.decoDaysByNow, a.parent.decoStartTime, a.parent.decoEndTime);
                    break;
                case 5:
                    HouseNavigatorHolder.getInstance().openSignedOrder(context, a.parent.signedOrderId);
                    break;
                case 6:
                    // Sharing needs an Activity; any other context silently does nothing.
                    if (context instanceof Activity) {
                        ShareHelper.shareRoom((Activity) context, a.roomId);
                    }
                    break;
                case 7:
                    // Query values are joined unencoded here, then the whole link is encoded once
                    // so its ? and & stay inside the route's url parameter.
                    String btAnchor = "https://h5.rental.example/minisite/hardware/bindHardware?roomId=" + a.roomId +
                            "&flatId=" + a.parent.flatsId +
                            "&communityId=" + a.parent.communityId;
                    String oldReferRoute = "mogopartner:///MGWebkit?url=" + Uri.encode(btAnchor);
                    Router.getInstance().build(oldReferRoute)
                            .navigation(context);
                    break;
                default:
                    break;
            }
        }
    }
}
