package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class ReqLeaseRefuseVo implements Serializable{

    //signedOrderId	否	Integer	合约id
    //rentPayType	否	Integer	支付方式 1=月 2=季 3=半年 4=年
    //refuseAmount	否	String	拒单金额
    //refuseReason	否	String	拒单原因
    //password	否	String	密码

    public String signedOrderId;
    /**
     * Boxed, so it stays null when no pay type is chosen.
     */
    public Integer rentPayType; //支付类型
    public String password;//密码（加密）
    public String refuseReason;// 拒单原因
    public String refuseAmount;// 拒单金额



}
