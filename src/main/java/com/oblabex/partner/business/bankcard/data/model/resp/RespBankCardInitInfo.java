/*
 * Initial data for binding a card: whether a pay password exists, the holder and account-type
 * lists, and province data through cardInfo.
 */
package com.oblabex.partner.business.bankcard.data.model.resp;

import com.oblabex.partner.business.bankcard.data.model.AcctBean;
import com.oblabex.partner.business.bankcard.data.model.CardInfoBean;
import com.oblabex.partner.business.bankcard.data.model.HolderBean;

import java.io.Serializable;
import java.util.ArrayList;

public class RespBankCardInitInfo implements Serializable {

    public boolean hasPayPassword;
    public ArrayList<HolderBean> holderList;
    public ArrayList<AcctBean> acctList;

    public CardInfoBean cardInfo;
}
