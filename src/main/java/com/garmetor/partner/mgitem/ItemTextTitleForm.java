/*
 * A title row whose description and icon act as one tap target. An enabled flag both recolours the
 * description and decides whether taps are passed on. The constructor reads the title, icon and
 * description from XML, inflates the row into itself, finds the child views and binds them.
 * Binding fills the views, applies the enabled state and attaches click handlers to the
 * description and the icon. Each handler reads the flag and the listener only at tap time, so both
 * can change after construction.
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
public class ItemTextTitleForm extends LinearLayout {
	private Context context;
	private int imageId;
	private String title;
	private String subValue;
	private String imageUrl;
	/**
	 * Starts true, so a row is tappable and blue unless setEnable or applyState turns it off.
	 */
	private boolean enabled = true;//是否可点击
	TextView titleView;

	ImageView statusIcon;
	TextView subValueView;

	public ItemTextTitleForm(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemTextTitleForm(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemTextTitleForm);
			if (a != null) {
				int indexCount = a.getIndexCount();
				for (int i = 0; i < indexCount; i++) {
					int attr = a.getIndex(i);
					if (attr == R.styleable.ItemTextTitleForm_itemTitleTitle) {
						title = a.getString(attr);
					} else if (attr == R.styleable.ItemTextTitleForm_itemTitleSrc) {
						imageId = a.getResourceId(attr, 0);
					} else if (attr == R.styleable.ItemTextTitleForm_itemTitleSubValue) {
						subValue = a.getString(attr);
					}
				}
			}
			a.recycle();
		}
		View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_layout_text_title_form_item, this);
		titleView = inflate.findViewById(R.id.tv_title_item);
		statusIcon = inflate.findViewById(R.id.iv_status_item);
		subValueView = inflate.findViewById(R.id.tv_subValue_item);
		bindViews();
	}

	private void bindViews() {
		titleView.setText(title);
		setSubValue(subValue);

		if (!TextUtils.isEmpty(imageUrl)) {
			BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(imageUrl).asBitmap();
			request.error(R.mipmap.img_empty);
			request.placeholder(R.mipmap.img_empty);
			request.into(statusIcon);
		} else {
			if (imageId != 0) {
				statusIcon.setImageResource(imageId);
			}
		}
		// Applies the starting colour. Because setEnable passes icon id 0, the icon set just above
		// is left as it is.
		setEnable(enabled);

		subValueView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enabled) {
					if (subTitleClickListener != null) {
						subTitleClickListener.onClick();
					}
				}
			}
		});


		// The icon forwards to the same listener as the description, so a tap on either one
		// produces a single onClick.
		statusIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enabled) {
					if (subTitleClickListener != null) {
						subTitleClickListener.onClick();
					}
				}
			}
		});
	}

	public String getSubValue() {
		return subValue;
	}

	public String getTitle() {
		return title;
	}


	public void setEnable(boolean flag) {
		// Id 0 tells applyState to keep the current icon.
		applyState(flag, 0);
	}

	/**
	 * Sets the flag and the description colour: blue when enabled, the hint colour when not. A
	 * non-zero imageId also replaces the icon and is stored, while zero leaves the icon alone.
	 */
	public void applyState(boolean enabled, int imageId) {
		this.enabled = enabled;
		if (enabled) {
			subValueView.setTextColor(getResources().getColor(R.color.item_text_value_blue));
		} else {
			subValueView.setTextColor(getResources().getColor(R.color.item_text_title_hint));
		}

		if (imageId != 0) {
			this.imageId = imageId;
			statusIcon.setImageResource(imageId);
		}
	}

	public void setSubColor(int resid) {
		// The argument goes straight to setTextColor, so it is taken as a colour value. The next
		// applyState or setEnable call replaces it.
		subValueView.setTextColor(resid);
	}

	public void setSubValue(String subValue) {
		this.subValue = subValue;
		// Null or empty text hides the description with GONE, which also removes it as a tap
		// target.
		if (TextUtils.isEmpty(subValue)) {
			subValueView.setVisibility(GONE);
		} else {
			subValueView.setVisibility(VISIBLE);
		}
		subValueView.setText(this.subValue);
	}

	public void setTitle(int resid) {
		// Resolved to a string first so that getTitle returns the text.
		title = getResources().getString(resid);
		titleView.setText(title);
	}

	/**
	 * Read only when a tap happens. While it is null, taps do nothing.
	 */
	private OnSubTitleClickListener subTitleClickListener;

	public void setOnSubTitleClickListener(OnSubTitleClickListener l) {
		subTitleClickListener = l;
	}

	public interface OnSubTitleClickListener {
		void onClick();
	}
}
