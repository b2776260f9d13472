/*
 * Response pairing an integer type code with a redirect string.
 */
package com.oblabex.partner.base.business.data.model.resp;

import java.io.Serializable;

public class RespFindRedirect implements Serializable {
    public int type;
    public String redirect;

}
