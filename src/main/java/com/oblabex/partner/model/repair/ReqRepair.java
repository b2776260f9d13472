/*
 * Serializable repair list query holding filters and paging, starting at page 1 with 20 rows.
 */
package com.oblabex.partner.model.repair;

import java.io.Serializable;

public class ReqRepair  implements Serializable {

    public String communityId;
    public String reportDateStart;
    public String reportDateEnd;
    public String roomNum;
    public String temp;
    public int status;
    public int currentPage=1;
    public int showCount=20;

    /**
     * Clears the filters and returns to page 1; status and showCount keep their values.
     */
    public void reset(){
        communityId=null;
        currentPage=1;
        reportDateEnd=null;
        reportDateStart=null;
        roomNum=null;
        temp = null;
    }
    /**
     * 判断是否有选中的值
     */
    public boolean hasSelection(){
        // temp and status do not count as a selection.
        if(communityId!=null || null!=roomNum || null != reportDateStart || null != reportDateEnd){
            return true;
        }
        return false;
    }
}
