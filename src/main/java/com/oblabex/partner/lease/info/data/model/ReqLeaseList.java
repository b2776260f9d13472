package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class ReqLeaseList implements Serializable{

    //    REQUEST  参数
    //searchKey	false	Integer	检索类型1=全部
    //searchValues	false	String	查询value (若searchKey=1,则值为空)
    //contractType	false	int	合同类型
    //signedOrderType	false	string	租单类型,多个 用逗号分割
    //renewStatus	false	int	续约状态1=申请重新，2=申请解约（searchKey=2时有效）
    //signedStartTimeStart	false	string	租单开始开始时间，格式：yyyy-MM-dd
    //signedEndTimeStart	false	string	租单开始结束时间，格式：yyyy-MM-dd
    //signedStartTimeEnd	false	string	租单结束时间，格式：yyyy-MM-dd
    //signedEndTimeEnd	false	string	租单结束结束时间，格式：yyyy-MM-dd
    //signedOrderBizType	false	string	租单大类类型 5个 所有流程


    public String searchKey;//检索类型

    public String searchValues;

    public String renewStatus;
    public String contractType;
    public String signedStartTimeStart;

    public String signedEndTimeStart;
    public String signedStartTimeEnd;

    public String signedEndTimeEnd;
    public String signedOrderType;//租单类型
    public String bizType;

    /**
     * Defaults to "20". Every field here is a string, so numbers and yyyy-MM-dd dates must be
     * formatted before sending.
     */
    public String pageSize = String.valueOf(20);

    /**
     * No default, so it stays null until the caller sets a page.
     */
    public String pageNum;


}
