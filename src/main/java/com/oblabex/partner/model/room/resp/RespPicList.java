/*
 * Same shape as RespPicVo, but its PicVo list is package-private.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.sales.PicVo;

import java.io.Serializable;
import java.util.ArrayList;

public class RespPicList implements Serializable{
    ArrayList<PicVo> list;
}
