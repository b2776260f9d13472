/*
 * Holds one serializable flag telling whether pay-password permission is granted.
 */
package com.oblabex.partner.business.user.data.model.resp;

import java.io.Serializable;

public class RespCheckingChildAccounts implements Serializable {
    public boolean hasPayPwdPermission;
}
