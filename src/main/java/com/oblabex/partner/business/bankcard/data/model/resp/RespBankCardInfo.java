package com.oblabex.partner.business.bankcard.data.model.resp;

import java.io.Serializable;

public class RespBankCardInfo implements Serializable {
    /**
     * Primitive boolean, so it reads false unless set.
     */
    public boolean hasBind;//bool	是否已经绑定
    public String bankName;//string	银行名
    public String cardTypeName;//	string	卡类型
    public String lastFourNumber;//	string	末四位
    public String userBankCardId;//	银行卡Id

}
