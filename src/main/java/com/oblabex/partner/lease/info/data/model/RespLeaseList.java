/*
 * One page of lease rows: a Page object plus LeaseListBean entries.
 */
package com.oblabex.partner.lease.info.data.model;

import com.oblabex.partner.base.model.Page;

import java.io.Serializable;
import java.util.List;

public class RespLeaseList implements Serializable{

    public Page page;
    public List<LeaseListBean> dataList;

}
