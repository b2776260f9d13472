package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * saleContractId uses the same 0 to 4 code list as SignInfoVo.saleContractId.
 */
public class ReqPrepareSignOrder implements Serializable {

    // 房间id
    public Integer roomId;
    //合同类型，0 所有 1 一对一 2 整租 3 转租 4 恢复订单
    public Integer saleContractId;

}
