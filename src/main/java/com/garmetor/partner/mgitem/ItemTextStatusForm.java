/*
 * A layout row that shows a title, an optional status icon and an optional description. The
 * constructor reads the title, icon resource and description from XML attributes. It then inflates
 * the row layout into itself, finds the three child views and calls updateViews to fill them. The
 * fields keep the last values, so the getters return what the views show.
 */
package com.garmetor.partner.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.graphics.Bitmap;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * 只显示状态，和描述
 */
public class ItemTextStatusForm extends LinearLayout {
	private Context context;
	private int imageId;
	private String title;
	private String subValue;
	private String imageUrl;
	TextView titleView;

	ImageView statusIcon;
	TextView subValueView;

	public ItemTextStatusForm(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemTextStatusForm(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemTextStatusForm);
			if (a != null) {
				int indexCount = a.getIndexCount();
				// Only attributes actually written in the XML are visited, so any that are left
				// out keep their defaults: null text and icon id 0.
				for (int i = 0; i < indexCount; i++) {
					int attr = a.getIndex(i);
					if (attr == R.styleable.ItemTextStatusForm_itemStatusTitle) {
						title = a.getString(attr);
					} else if (attr == R.styleable.ItemTextStatusForm_itemStatusSrc) {
						imageId = a.getResourceId(attr, 0);
					} else if (attr == R.styleable.ItemTextStatusForm_itemStatusSubvalue) {
						subValue = a.getString(attr);
					}
				}
			}
			a.recycle();
		}

		// Passing this as the root attaches the inflated children to this layout, so the lookups
		// below search those children.
		View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_layout_text_status_form_item, this);
		titleView = inflate.findViewById(R.id.tv_title_item);
		statusIcon = inflate.findViewById(R.id.iv_status_item);
		subValueView = inflate.findViewById(R.id.tv_subValue_item);
		// Must run after the three views are found, because it writes the attribute values into
		// them.
		updateViews();
	}

	private void updateViews() {
		titleView.setText(title);
		setSubValue(subValue);
		// A non-empty imageUrl takes priority over imageId. Both Glide paths use img_empty as the
		// placeholder and the error image.
		if (!TextUtils.isEmpty(imageUrl)) {
			BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(imageUrl).asBitmap();
			request.error(R.mipmap.img_empty);
			request.placeholder(R.mipmap.img_empty);
			request.into(statusIcon);
		} else {
			if (imageId != 0) {
				statusIcon.setImageResource(imageId);
			} else {
				// With neither a URL nor an icon id, the icon still goes through a Glide request
				// whose placeholder and error image are img_empty.
				BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load("").asBitmap();
				request.error(R.mipmap.img_empty);
				request.placeholder(R.mipmap.img_empty);
				request.into(statusIcon);
			}
		}
	}

	public String getSubValue() {
		return subValue;
	}

	public String getTitle() {
		return title;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
		statusIcon.setImageResource(imageId);
	}

	public void setSubValue(String subValue) {
		this.subValue = subValue;
		// Null or empty text removes the description from the layout with GONE instead of leaving
		// a blank gap.
		if (TextUtils.isEmpty(subValue)) {
			subValueView.setVisibility(GONE);
		} else {
			subValueView.setVisibility(VISIBLE);
		}
		subValueView.setText(this.subValue);
	}

	public void setTitle(int resid) {
		// Kept as a resolved string so that getTitle returns the text rather than the id.
		this.title = context.getString(resid);
		titleView.setText(resid);
	}
}
