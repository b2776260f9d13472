/*
 * Serializable response holding one int status code, applySaasStatus, which is 0 when unset.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class AccountUpgradeUserStatus implements Serializable{

    public int applySaasStatus;

}
