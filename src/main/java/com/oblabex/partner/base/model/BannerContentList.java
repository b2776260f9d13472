/*
 * Serializable page of BannerVo items in dataList, with their paging state in page.
 */
package com.oblabex.partner.base.model;

import com.oblabex.partner.base.business.data.model.BannerVo;

import java.io.Serializable;
import java.util.List;

public class BannerContentList implements Serializable {

    public List<BannerVo> dataList;
    public Page page;
}
