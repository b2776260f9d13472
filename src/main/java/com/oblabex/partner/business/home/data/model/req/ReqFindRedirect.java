/*
 * Serializable request body carrying a single code string.
 */
package com.oblabex.partner.business.home.data.model.req;

import java.io.Serializable;

public class ReqFindRedirect implements Serializable {

    public String code;

}
