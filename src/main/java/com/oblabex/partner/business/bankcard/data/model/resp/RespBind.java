/*
 * Response carrying a single flag that says whether binding succeeded.
 */
package com.oblabex.partner.business.bankcard.data.model.resp;

import java.io.Serializable;

/**
 * 绑定银行卡
 */

public class RespBind implements Serializable {

    public boolean result;//	bool	是否绑定成功

}
