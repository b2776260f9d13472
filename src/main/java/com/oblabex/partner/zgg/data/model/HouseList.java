/*
 * Serializable page of house records, with the channel's publish counts and paging information.
 */
package com.oblabex.partner.zgg.data.model;

import com.oblabex.partner.base.model.Page;

import java.io.Serializable;
import java.util.List;

public class HouseList implements Serializable {
    public List<HouseBean> dataList;
    public PublishInfo publishInfo;
    public Page page;

}
