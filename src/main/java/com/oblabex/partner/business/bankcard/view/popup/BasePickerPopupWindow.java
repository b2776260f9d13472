/*
 * Base popup with a title, cancel and OK buttons and a MultiPicker area, inflated from one layout
 * and bound with ButterKnife. Subclasses fill mpAddress with picker columns after construction.
 * The cancel button and the backdrop both route to onCancel, and OK routes to onOK. Each one calls
 * dismiss() only when no listener is set, so a registered listener has to dismiss the popup
 * itself.
 */
package com.oblabex.partner.business.bankcard.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.business.bankcard.view.widget.multilepicker.MultiPicker;

public class BasePickerPopupWindow extends BasePopupWindow {

	@BindView(R.id.tvCancel)
	TextView tvCancel;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvOK)
	TextView tvOK;
	@BindView(R.id.mpAddress)
	MultiPicker mpAddress;

	private OnCancelListener cancelListener;
	private OnOkListener okListener;

	private View contentView;

	public BasePickerPopupWindow(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// Runs from the BasePopupWindow constructor, before this class's constructor body, so the
		// bound views exist once super(context) returns.
		contentView = inflater.inflate(R.layout.view_bank_card_address_picker, null);
		ButterKnife.bind(this, contentView);
		return contentView;
	}

	/**
	 * A click on the view behind the panel is handled the same way as cancel.
	 */
	@OnClick({R.id.tvCancel, R.id.backGroupView})
	void onCancel() {
		if (cancelListener != null) {
			cancelListener.onCancel();
		} else {
			dismiss();
		}
	}

	@OnClick(R.id.tvOK)
	void onOK() {
		if (okListener != null) {
			okListener.onOk();
		} else {
			dismiss();
		}
	}

	public void setOnCancelListener(OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setOnOkListener(OnOkListener okListener) {
		this.okListener = okListener;
	}

	public void setCancelVisible(boolean visible) {
		tvCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOkVisible(boolean visible) {
		tvOK.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public interface OnCancelListener {
		void onCancel();
	}

	public interface OnOkListener {
		void onOk();
	}

}
