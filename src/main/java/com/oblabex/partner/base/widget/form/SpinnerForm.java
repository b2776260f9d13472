/*
 * A selector-style field that shows a hinted TextView from layout_spinner_form and pairs the shown
 * text with a separate key. The constructor reads the sHint attribute before initView inflates the
 * layout, because the hint is applied there.
 */
package com.oblabex.partner.base.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.partner.base.R;

public class SpinnerForm extends RelativeLayout {

	private String hint;
	private TextView contentView;
	private Context context;
	private String itemKey;
	private String[] itemKeys;

	public SpinnerForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpinnerForm);
			if (typedArray != null) {
				int attrCount = typedArray.getIndexCount();
				for (int i = 0; i < attrCount; i++) {
					int attr = typedArray.getIndex(i);
					if (attr == R.styleable.SpinnerForm_sHint) {
						hint = typedArray.getString(attr);
					}
				}
				typedArray.recycle();
			}
		}

		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.layout_spinner_form, this);
		contentView = (TextView) findViewById(R.id.tv_spinner_content);
		contentView.setHint(hint);
	}

	public void setItem(String key, String value) {
		this.itemKey = key;
		// A null value becomes empty text. The key is stored as given, so getItemKey and getValue
		// come from separate sources.
		contentView.setText(value == null ? "" : value.trim());
	}

	public String getItemKey() {
		return itemKey;
	}

	public String[] getItemKeys() {
		return itemKeys;
	}

	public String getValue() {
		// Returns the shown text trimmed, or "" when only the hint is showing.
		return contentView.getText().toString().trim();
	}

	public void setValue(String value) {
		// Null is shown as empty text, and the stored key is left unchanged.
		value = value == null ? "" : value.trim();
		contentView.setText(value);
	}

}
