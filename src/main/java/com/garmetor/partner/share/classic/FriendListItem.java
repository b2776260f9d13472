/*
 * Builds one row of a friend-selection list in code, laying out a check icon, an avatar and a
 * single-line name horizontally, with sizes scaled by the density passed in. The constructor
 * decodes the checked and unchecked bitmaps once per row. bindItem then fills the row from a
 * FriendListAdapter.FriendItem: it picks the icon bitmap by item.checked and loads the avatar
 * either from the cache or by URL.
 */
package com.garmetor.partner.share.classic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.tools.gui.AsyncImageView;
import com.mob.tools.gui.BitmapProcessor;
import com.mob.tools.utils.ResHelper;

public class FriendListItem extends LinearLayout {
	private ImageView iconView;
    private AsyncImageView avatarView;
	private TextView nameView;
	private Bitmap uncheckedBitmap;
	private Bitmap checkedBitmap;
	
	public FriendListItem(Context context, float density) {
		super(context);
		// Sizes are base values times density, truncated to int; at density 2.0 the padding is 40
		// px and the minimum height 192 px.
		int padding = (int) (20 * density);
		setPadding(padding, 0, padding, 0);
		int height = (int) (96 * density);
		setMinimumHeight(height);
		setBackgroundColor(0xffffffff);
		
		// 左侧的选择按钮
		iconView = new ImageView(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.CENTER_VERTICAL;
		addView(iconView, llp);
		
		// 中间的头像
        avatarView = new AsyncImageView(context);
		// At density 2.0 the avatar is 128 px square, with 48 px margins on both sides.
		int avatarWidth = (int) (64 * density);
		llp = new LinearLayout.LayoutParams(avatarWidth, avatarWidth);
		llp.gravity = Gravity.CENTER_VERTICAL;
		int margin = (int) (24 * density);
		llp.setMargins(margin, 0, margin, 0);
		addView(avatarView, llp);
		
		// 右侧的名称
		nameView = new TextView(context);
		nameView.setTextColor(0xff000000);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		nameView.setSingleLine();
		llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.CENTER_VERTICAL;
		// Weight 1 lets the name take the width left after the icon and the avatar.
		llp.weight = 1;
		addView(nameView, llp);
		
		// 选中时的位图
		int resId = ResHelper.getBitmapRes(context, "ssdk_oks_classic_check_checked");
		// Only a positive resource id is decoded; otherwise the bitmap stays null and
		// setImageBitmap later shows no icon.
		if (resId > 0) {
			checkedBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		}
		resId = ResHelper.getBitmapRes(getContext(), "ssdk_oks_classic_check_default");
		if (resId > 0) {
			uncheckedBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		}
	}
	
	public void bindItem(FriendListAdapter.FriendItem item, boolean pageScrolling) {
		nameView.setText(item.name);
		iconView.setImageBitmap(item.checked? checkedBitmap: uncheckedBitmap);
		if (avatarView == null) {
			return;
		}
		// While the page scrolls, only a cached, unrecycled bitmap is shown; otherwise execute
		// receives a null URL instead of item.iconUrl.
		if (pageScrolling) {
			Bitmap bm = BitmapProcessor.getBitmapFromCache(item.iconUrl);
			if (bm == null || bm.isRecycled()) {
				avatarView.execute(null, 0);
			} else {
				avatarView.setImageBitmap(bm);
			}
		} else {
			// When scrolling has stopped, the avatar is requested by its URL.
			avatarView.execute(item.iconUrl, 0);
		}
	}
}
