/*
 * Public ArrayList of PicVo items, each with image paths and a review status.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.sales.PicVo;

import java.io.Serializable;
import java.util.ArrayList;

public class RespPicVo implements Serializable{
    public ArrayList<PicVo> list;
}
