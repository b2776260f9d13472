/*
 * Response holding a nullable integer status for a white list check.
 */
package com.oblabex.partner.base.business.data.model.resp;

import java.io.Serializable;

public class WhiteListStatus implements Serializable {

    public Integer status;
}
