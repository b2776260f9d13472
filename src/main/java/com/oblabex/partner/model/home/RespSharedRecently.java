/*
 * Reply on recent sharing: a boxed flag, a message and a day count.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class RespSharedRecently implements Serializable {

    public Boolean hasShared;
    public String message;
    public Integer days;
}
