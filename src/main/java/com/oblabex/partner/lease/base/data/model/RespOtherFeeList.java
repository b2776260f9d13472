/*
 * Serializable response wrapper whose data field carries the OtherFeeBean fee items.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;
import java.util.List;

public class RespOtherFeeList implements Serializable {

    /**
     代参数: 费用项目数组
     */
    public List<OtherFeeBean> data;

    public RespOtherFeeList() {
    }
}
