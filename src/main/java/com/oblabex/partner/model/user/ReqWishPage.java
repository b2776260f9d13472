package com.oblabex.partner.model.user;

import java.io.Serializable;

/**
 * 类描述: 分页
 */

public class ReqWishPage implements Serializable{
    /**
     * Pages start at 1 with ten items each, so a first request needs no setup.
     */
    public int currentPage = 1;//页数
    public int showCount = 10;//每页显示量
}
