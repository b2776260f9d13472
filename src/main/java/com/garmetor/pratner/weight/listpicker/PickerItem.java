package com.garmetor.pratner.weight.listpicker;

/**
 * An entry that a list picker can show: the pickers display getName() and mark the chosen one.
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
