/*
 * Validation outcome that passes by default until a check clears isCorrected.
 */
package com.oblabex.partner.model.room;

public class CheckInputVo {
    public boolean isCorrected = true;//是否检查通过

    /**
     * 错误提示语
     */
    public String errTip;
}
