/*
 * Response holding a room's images as a plain list of strings.
 */
package com.oblabex.partner.model.spread;

import java.io.Serializable;
import java.util.List;

public class RespFindRoomImageList implements Serializable{
    public List<String> imageList;//图片
}
