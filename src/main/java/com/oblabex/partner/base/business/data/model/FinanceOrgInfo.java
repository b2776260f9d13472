/*
 * Plain holder of an organization's id and name plus four boolean switches, which all default to
 * 0, null or false.
 */
package com.oblabex.partner.base.business.data.model;

/**
 * Finance org info
 */

public class FinanceOrgInfo {
    public int orgId;
    public String orgName;
    public boolean openFinancePwd;
    public boolean openFinance;
    public boolean operateAuthority;
    public boolean openAccountNumPwd;
}
