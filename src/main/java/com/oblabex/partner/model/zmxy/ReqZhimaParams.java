/*
 * Request parameters for score authorization. The three constructors fill no fields, only
 * displayStatus, or name plus identity ID, and every field they skip stays null.
 */
package com.oblabex.partner.model.zmxy;

public class ReqZhimaParams {
    public String userName; //真实姓名
    public String identityId;//身份证号码
    public String userId;//品牌ID
    public String displayStatus;//状态

    public ReqZhimaParams() {
    }

    public ReqZhimaParams(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public ReqZhimaParams(String userName, String identityId) {
        this.userName = userName;
        this.identityId = identityId;
    }
}
