/*
 * Request carrying a single flats type, boxed from the int constructor argument.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

public class ReqFlatsType implements Serializable {

    public ReqFlatsType(int flatsType) {
        this.flatsType=flatsType;

    }
    public Integer flatsType ;
}
