/*
 * Serializable result with an int status and an error message text.
 */
package com.oblabex.partner.model.ca;

import java.io.Serializable;

public class RespCaMsg implements Serializable {

    //是否生成成功
    public int status;
    public String errorMsg;


}
