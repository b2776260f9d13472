/*
 * Flat summary fields; hasLift is a boxed Boolean, so null means unset.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class FlatsInfoVo implements Serializable{
    public String flatsId;
    public String flatsName;
    public String address;
    public String area;
    public Boolean hasLift;
}
