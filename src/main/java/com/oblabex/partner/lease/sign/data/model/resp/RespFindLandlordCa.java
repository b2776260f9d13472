/*
 * Holds two integer flags, with their meanings given in the comment above them.
 */
package com.oblabex.partner.lease.sign.data.model.resp;

import java.io.Serializable;

public class RespFindLandlordCa implements Serializable{

    /**
     * isApplyCa : 是否申请开通过电子合同服务1已申请/0未申请
     * isOpenCa : 是否开通成功电子服务0未开通/1已开通
     */

    public int isApplyCa;
    public int isOpenCa;

}
