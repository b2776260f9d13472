/*
 * Serializable audit-check result with a reason text and a remark the sample shows as
 * comma-separated codes.
 */
package com.oblabex.partner.lease.base.data.model.resp;

import java.io.Serializable;

public class RespSaveRenterRegAuditCheck implements Serializable {

    /**
     * "auditReason": "承租人有不良行为,被拉进黑名单",
     * "auditRemark": "1,2,3,4"
     */
    public String auditReason;
    public String auditRemark;
}
