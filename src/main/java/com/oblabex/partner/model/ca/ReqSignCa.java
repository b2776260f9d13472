/*
 * Serializable request whose only field selects the file type by code.
 */
package com.oblabex.partner.model.ca;

import java.io.Serializable;

public class ReqSignCa implements Serializable {

    //0.住宿安排付款账单 1.交付租金账单
    public int fileType;
}
