package com.oblabex.partner.model.room;

/**
 * @Description : 分页信息类   废弃
 */
@Deprecated
public class Page {

    /**当前页码*/
    public int currentPage;
    /**总页数*/
    public int totalPage;
    /**当前结果*/
    public int currentResult;
    /**分页长度*/
    public int showCount;
    /**总结果数*/
    public int totalResult;
    /** 是否有更多 */
    public boolean hasNextPage;

}
