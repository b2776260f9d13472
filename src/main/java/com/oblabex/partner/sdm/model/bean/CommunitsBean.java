/*
 * Serializable community record with public id, name and count; the Integer fields may be null.
 */
package com.oblabex.partner.sdm.model.bean;

import java.io.Serializable;

public class CommunitsBean implements Serializable {

    public Integer count;
    public String communityName;
    public Integer communityId;
}
