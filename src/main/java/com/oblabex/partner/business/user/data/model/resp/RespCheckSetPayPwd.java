/*
 * Response holder carrying one boolean about the pay-password role.
 */
package com.oblabex.partner.business.user.data.model.resp;

import java.io.Serializable;

/**
 * 金额权限校验
 */
public class RespCheckSetPayPwd implements Serializable {
    public boolean hasSetPayPwdRole;
}
