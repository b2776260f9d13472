/*
 * Serializable result pairing an image URL with a nullable Boolean applied flag.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class CodeInfo implements Serializable {

    public String imageUrl;
    public Boolean hasApplied;

}
