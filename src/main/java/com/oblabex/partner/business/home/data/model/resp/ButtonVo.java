/*
 * Serializable action entry pairing a title and URL with a nullable boxed actionId.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class ButtonVo implements Serializable {

    public String actionTitle;
    public String actionUrl;
    public Integer actionId;


}
