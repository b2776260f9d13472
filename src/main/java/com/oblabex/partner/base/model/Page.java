package com.oblabex.partner.base.model;

import java.io.Serializable;

public class Page implements Serializable {
    /**
     * "pageNum": 1,  //当前页
     * "pageSize": 20, //查询结果存储的容量
     */
    public int pageNum;
    /**
     * With total 80 and pageSize 20, totalPage is 4, as in the sample above.
     */
    public int pageSize;

    /**
     * "total":80,   //总结果数
     * "totalPage":4,   //总页数
     * "isEnd":0,    //0没有 1共有
     */
    public int total;
    public int totalPage;
    public int isEnd;
    /**
     * 下个页码
     */
    public int nextPage;

    public String pid;

}
