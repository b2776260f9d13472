package com.garmetor.widget.mglinkedlistview;

import java.util.List;

/**
 * An entry of the linked (parent/child) lists: its name, its child entries and whether it is
 * selected.
 */
public interface LinkedItem<T extends LinkedItem<T>> {
    String getName();

    List<T> getLevels();

    boolean isSelected();

    void setSelected(boolean selected);
}
