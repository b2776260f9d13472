package com.oblabex.partner.model.zmxy;

import java.io.Serializable;

public class RespFindZhimaScore implements Serializable {
    /**
     * When displayStatus is 0, errorMessage and info explain why nothing is shown.
     */
    public int    displayStatus;//是否可展示图标  0表示不可展示 1表示可以展示
    public String errorMessage;  //不可展示的原因
    public int    info;//没有芝麻分的原因
    public int    score;//芝麻分
    public String  userId; //用户ID
    public String  landlordName; //地主姓名
    public String  updateTime;  //报告生成时间
    public String  zhimaPage;//跳转URL之用
}
