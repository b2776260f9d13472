/*
 * Serializable key and value pair describing one uploaded image.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class RespUploadImageUrl implements Serializable {

    public String key;
    public String value;    //图片url
}
