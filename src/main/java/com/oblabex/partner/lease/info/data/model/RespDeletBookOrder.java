package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Deposit uses BigDecimal to keep the amount exact. bookOrderId is boxed, but roomId is not.
 */
public class RespDeletBookOrder implements Serializable{

    //    deposit	true	Number	定金金额

    public BigDecimal deposit;

    public Integer bookOrderId;

    public int roomId;

    public int offLinePaidFlag; //是否线下收款 0-否 1-是


}
