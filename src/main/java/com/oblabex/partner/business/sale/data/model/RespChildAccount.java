/*
 * Response holding the list of sub-accounts, each a ChildAccount.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 子账户列表返回
 */

public class RespChildAccount implements Serializable {
    public List<ChildAccount> userInfoList;
}
