/*
 * Request body carrying only a displayStatus string, set either through the constructor or
 * directly.
 */
package com.oblabex.partner.model.zmxy;

public class ReqZhimaStatus {
    public String displayStatus;//状态

    public ReqZhimaStatus() {
    }

    public ReqZhimaStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }
}
