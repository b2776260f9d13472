/*
 * Serializable response holding a redirect string and an integer type.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class RespFindRedirect implements Serializable{

    public String redirect;
    public int type;

}
