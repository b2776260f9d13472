/*
 * Verification result flag, with an accompanying error message string.
 */
package com.oblabex.partner.business.bankcard.data.model.resp;

import java.io.Serializable;

public class RespCountVerify implements Serializable {
    public boolean result;//	bool	[验证结果]
    public String errorMsg;//	string	[错误信息]
}
