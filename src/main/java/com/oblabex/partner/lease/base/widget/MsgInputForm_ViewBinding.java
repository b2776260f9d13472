/*
 * Fills a MsgInputForm's title TextView and value EditText from the given view tree when
 * constructed, and sets both fields back to null in unbind.
 */
package com.oblabex.partner.lease.base.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.lease.base.R;

public class MsgInputForm_ViewBinding implements Unbinder
{
	private MsgInputForm target;

	public MsgInputForm_ViewBinding(MsgInputForm target, View source)
	{
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
	}

	@Override
	public void unbind()
	{
		MsgInputForm target = this.target;
		// A second unbind finds target already null and throws, so each binding object can be
		// cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.etValue = null;
	}
}
