package com.oblabex.partner.business.book.data.model.req;

import java.io.Serializable;

/**
 * Description（预约人列表）
 */
public class ReqBookList implements Serializable {

    /**
     * 	公寓ID
     */
    public Integer communityId;

    /**
     * 		预约人
     */
    public String bookedName;
    /**
     * 	预约人电话
     */
    public String cellPhone;
    /**
     * 	预约人门牌号
     */
    public String roomNum;
    /**
     * 	预约人状态
     */
    public Integer status;
    /**
     * 	预约开始时间
     */
    public String createDateBegin;
    /**
     * 	预约结束时间
     */
    public String createDateEnd;
    /**
     * 		当前页
     */
    public Integer currentPage;
    /**
     * 		页显示信息数
     */
    public Integer showCount;

}
