/*
 * Response holding only the integer operateFlag, which is 0 unless set.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;

/**
 * 房东申请页跳转
 */

public class RespHasRenterEmbedScanVo implements Serializable {
    public int operateFlag;
}
