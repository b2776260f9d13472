/*
 * Serializable extra user data: a payment QR code URL, its share URL and a nullable hasCreditRent
 * integer.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class UserFixedInfo implements Serializable {

    public String payQrCodeUrl; //互助收款二维码
    public String payQrCodeShareUrl; //互助收款地址
    public Integer hasCreditRent;
}
