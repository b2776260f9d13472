package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;
import java.util.List;

public class RespAccountInfo implements Serializable {

    /**
     * amount : 25000.00
     * deductedAmount : 1000.00
     * white : true
     * statusText : 账户正常
     * failPreAuthoriseTxt : 请尽快补足余额
     * mogoScoreText : 1000
     * agreement :
     * viewStatus : 0 1 2 3 4
     * <p>
     * 0 正常（便利贴）
     * 1 不足（便利贴）
     * 2 黑名单（便利贴）
     * 3 不足冻结（红色提示）
     * 4 黑名单冻结（红色提示）
     * <p>
     * rights : []
     */

    public String amount;
    public String deductedAmount;
    /**
     * Primitive, so it is false when the payload leaves it out.
     */
    public boolean white;
    public String statusText;
    public String failPreAuthoriseTxt;
    public String mogoScoreText;
    public String agreement;
    /**
     * Boxed, so it is null when absent; check before unboxing or switching on the documented 0 to
     * 4 codes.
     */
    public Integer viewStatus;
    public List<RightsItem> rights;


}
