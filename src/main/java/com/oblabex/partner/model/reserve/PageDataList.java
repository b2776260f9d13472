/*
 * Serializable reservation list payload whose items use the PageDataBean type from the
 * reserve.data.model package. A count-only query fills withoutDeal instead.
 */
package com.oblabex.partner.model.reserve;

import com.oblabex.partner.reserve.data.model.PageDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * @desc ：预定详情，各种时间类型的列表的类型。
 */

public class PageDataList implements Serializable
{
    public List<PageDataBean> pageData;
    /**
     * 0 : 根据状态查询  1: 查询未操作的预约单总数
     * 如果是1，则pageData为null。将未处理的预定数赋值到withoutDeal，
     */
    public Integer withoutDeal;
}
