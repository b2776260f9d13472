/*
 * Adapts a bill period to the LinkedNode tree of the linked list view. The overridden accessors
 * expose a display name, a selection flag and child levels, while start, end and billId carry the
 * period's own data.
 */
package com.oblabex.partner.bill.data.model;

import com.garmetor.widget.mglinkedlistview.core.LinkedNode;

import java.io.Serializable;
import java.util.List;

public class BillLevel extends LinkedNode<BillLevel> implements Serializable {

    private boolean selected;
    private String periodText;
    /**
     * Only stored and returned here; nothing in this class updates it when child levels change
     * selection.
     */
    private int selectCount;
    private List<BillLevel> childLevel;
    public int billId;

    /**
     * 开始时间
     */
    public String start;
    /**
     * 结束时间
     */
    public String end;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getLevels, which
     * returns exactly what was passed, null included.
     */
    public void setLevel(List<BillLevel> levels) {
        childLevel = levels;
    }

    /**
     * The name is kept in periodText, which is what getName returns to the tree view.
     */
    public void setName(String name) {
        this.periodText = name;
    }

    public void setSelectCount(int count){
        this.selectCount = count;
    }

    public int getSelectCount(){
        return selectCount;
    }

    @Override
    public List<BillLevel> getLevels() {
        return childLevel;
    }

    @Override
    public String getName() {
        return periodText;
    }
}
