/*
 * Horizontal row for a friend list, with a check icon, a 64dp avatar and a single-line name, all
 * sized from the density the caller passes. bind fills the row from a FriendItem and picks between
 * a cached avatar and a network load depending on whether the list is being edited.
 */
package com.oblabex.partner.libs.lib_share.classic;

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

/**
 * 好友列表项目
 */
public class FriendListItem extends LinearLayout {
	private ImageView checkIcon;
	private AsyncImageView avatarView;
	private TextView nameView;
	private Bitmap checkedBitmap;
	private Bitmap uncheckedBitmap;

	public FriendListItem(Context context, float density) {
		super(context);

		// Each size is a dp value multiplied by density and truncated; at density 2.5 the padding
		// is 50 px and the minimum height is 240 px.
		int p20dp = (int) (20 * density);
		setPadding(p20dp, 0, p20dp, 0);
		setMinimumHeight((int) (96 * density));
		setBackgroundColor(0xffffffff);

		// 选中图标
		checkIcon = new ImageView(context);
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llParams.gravity = Gravity.CENTER_VERTICAL;
		addView(checkIcon, llParams);

		// 头像
		avatarView = new AsyncImageView(context);
		int p64dp = (int) (64 * density);
		llParams = new LinearLayout.LayoutParams(p64dp, p64dp);
		llParams.gravity = Gravity.CENTER_VERTICAL;
		int p24dp = (int) (24 * density);
		llParams.setMargins(p24dp, 0, p24dp, 0);
		addView(avatarView, llParams);

		// 名称
		nameView = new TextView(context);
		nameView.setTextColor(0xff000000);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		nameView.setSingleLine();
		llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		llParams.gravity = Gravity.CENTER_VERTICAL;
		// Weight 1 gives the name whatever width is left after the icon and the avatar.
		llParams.weight = 1;
		addView(nameView, llParams);

		// The bitmaps are looked up by resource name. When a name is not found (the id is not
		// positive), the field stays null and the check icon shows nothing for that state.
		int resId = ResHelper.getBitmapRes(getContext(), "ssdk_oks_classic_check_checked");
		if (resId > 0) {
			checkedBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		}
		resId = ResHelper.getBitmapRes(getContext(), "ssdk_oks_classic_check_default");
		if (resId > 0) {
			uncheckedBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		}
	}

	public void bind(FriendModels.FriendItem item, boolean isEditing) {
		nameView.setText(item.name);

		checkIcon.setImageBitmap(item.checked ? checkedBitmap : uncheckedBitmap);

		if (avatarView != null) {
			// While editing, no download is started: a cache miss or a recycled bitmap calls
			// execute with a null URL instead of the item's avatar URL.
			if (isEditing) {
				// 只从缓存读取头像
				Bitmap bitmap = BitmapProcessor.getBitmapFromCache(item.avatarUrl);
				if (bitmap == null || bitmap.isRecycled()) {
					avatarView.execute(null, 0);
				} else {
					avatarView.setImageBitmap(bitmap);
				}
			} else {
				avatarView.execute(item.avatarUrl, 0);
			}
		}
	}

}
