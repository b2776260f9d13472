package com.oblabex.partner.lease.info.data.model;

import com.oblabex.partner.bill.data.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class ReqSaveContractPic implements Serializable {

    //  REQUEST  参数
    //signedOrderId	是	Integer	合约ID
    //contractId	是	Integer	合同编号
    //imageType	是	Integer	图片类型1、合同图片2、退房单图片

    public Integer signedOrderId;
    /**
     * The ids and imageType are boxed and required. A null value means the field was never set.
     */
    public Integer contractId;
    public Integer imageType;
    public List<ImageBean> picListStr;      //图片


}
