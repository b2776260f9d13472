/*
 * Serializable contract and session status: whether a contract is signed, the online and service
 * end dates as strings, and two force flags.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class RespSignMogoContractStatus implements Serializable {
    public boolean hasSignMogoContract;
    public String onlineDate;//上线日期  时间需要格式化成2017年01月05日
    public String endDate;// 服务到期时间 时间需要格式化成2018年01月05日
    public boolean forceLogout;
    public boolean forceFlag;

}
