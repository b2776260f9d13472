/*
 * Serializable community entry with a name, an orgIds string, and a boxed id and count.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class CommunitsBean implements Serializable{
    public String communityName;
    public String orgIds;
    public Integer communityId;
    public Integer count;
}
