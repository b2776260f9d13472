/*
 * Subclasses supply only getName; the selection flag starts false and changes only through
 * setSelected.
 */
package com.oblabex.partner.business.bankcard.view.widget.multilepicker;

/**
 * 选择器中的一项：显示名称和选中状态
 */
public abstract class PickerItem {

	private boolean selected;

	public abstract String getName();

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
