/*
 * Serializable confirmation result holding a single int state.
 */
package com.oblabex.partner.model.ca;

import java.io.Serializable;

public class RespConfirmSignCa implements Serializable {

    /**
     * 0-失败，1-成功
     */
    public int state;

}
