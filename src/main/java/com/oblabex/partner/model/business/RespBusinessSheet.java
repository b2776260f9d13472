/*
 * Report response that combines Page paging info, column titles, BusinessSheetItemModel rows and a
 * single BusinessSheetTotalModel.
 */
package com.oblabex.partner.model.business;

import com.oblabex.partner.model.room.Page;

import java.io.Serializable;
import java.util.List;

/**
 * 经营报表
 */
public class RespBusinessSheet implements Serializable {

    public Page page;
    /**
     * 标题列表
     */
    public List<String> columnInfo;
    /**
     * 数值列表
     */
    public List<BusinessSheetItemModel> lists;
    /**
     * 合计
     */
    public BusinessSheetTotalModel totalInfo;
}
