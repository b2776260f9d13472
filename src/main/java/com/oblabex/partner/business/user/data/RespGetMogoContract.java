/*
 * Serializable response holding a contract URL and a signing status code.
 */
package com.oblabex.partner.business.user.data;

import java.io.Serializable;

public class RespGetMogoContract implements Serializable {

    public String contractUrl;

    /**
     * 签署状态
     */
    public int status;

}
