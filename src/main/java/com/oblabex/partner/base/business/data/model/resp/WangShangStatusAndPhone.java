/*
 * Status lookup result carrying a flag and the phone that receives verification codes.
 */
package com.oblabex.partner.base.business.data.model.resp;

import java.io.Serializable;

/**
 * Description: 网商银行状态查询结果
 */

public class WangShangStatusAndPhone implements Serializable {

    public boolean v3;

    /**
     * 验证码手机号
     */
    public String verifyCodePhone;

}
