/*
 * Serializable page of activity records together with its paging information.
 */
package com.oblabex.partner.zgg.data.model;

import com.oblabex.partner.base.model.Page;

import java.io.Serializable;
import java.util.List;

public class ActivityList implements Serializable {
    public List<ActivityBean> dataList;

    public Page page;
}
