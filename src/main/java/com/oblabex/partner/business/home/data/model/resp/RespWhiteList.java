/*
 * Serializable response with two boolean flags, both false when absent.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class RespWhiteList implements Serializable {

    public boolean inWhiteList;
    public boolean needOpenAccount;


}
