/*
 * Holds the deposit-free level, its description, a score tip and a quota as text.
 */
package com.oblabex.partner.lease.sign.data.model;

import java.io.Serializable;

public class FreeDepositVo implements Serializable {

    public int freeDepositLevel;
    public String freeDepositLevelDesc;
    public String zhimaScoreTip;
    public String freeDepositQuota;
}
