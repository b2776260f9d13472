/*
 * Full-screen, focusable popup whose content comes from the subclass through createContentView,
 * which is called at the start of construction. That call runs before any subclass constructor
 * body or field initializer. A subclass field set inside it must therefore have no initializer, or
 * Java would overwrite the value afterwards.
 */
package com.oblabex.partner.business.bankcard.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
	
	public BasePopupWindow(Context context) {
		setContentView(createContentView(LayoutInflater.from(context)));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	protected abstract View createContentView(LayoutInflater inflater);
	
}
