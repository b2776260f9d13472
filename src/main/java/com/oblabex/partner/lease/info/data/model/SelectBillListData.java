package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.util.List;

public class SelectBillListData implements Serializable{

    /**
     * 是否被选中，默认未选中
     */
    private boolean isSelected;

    /**
     * isSelected is the only private field; read and write it through this getter and setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /*    stageName	true	string	标题名称
        showTiltleName	true	string	示例
             selectNum	true	int	已选个数
        billList	true	array	账单数据*/
    public String stageName;
    public String showTiltleName;
    /**
     * Primitive, so it reads 0 when the count is not set.
     */
    public int selectNum;
    public List<LeaseDetailBillItem> billList;
}
