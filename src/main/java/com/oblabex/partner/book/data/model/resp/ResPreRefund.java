/*
 * Pre-refund response holding a serial number, the tenant's phone and a flag.
 */
package com.oblabex.partner.book.data.model.resp;

import java.io.Serializable;

public class ResPreRefund implements Serializable {
    public String serialNumber;//  流水号
    public String phoneNum;//   租客手机号 手机加密的，不用掩码
    public boolean netBusinessFlag;
}
