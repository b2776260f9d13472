/*
 * Share content: combined text, a list of image URLs and a poster image URL.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;
import java.util.List;

public class RespShareInfo implements Serializable {
    public String combinedText;
    public List<String> imageUrls;
    public String posterImgUrl;
}
