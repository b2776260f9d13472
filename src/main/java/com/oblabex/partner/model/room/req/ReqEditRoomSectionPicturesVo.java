/*
 * One picture section within a picture edit request: section id, section type and its HousePicVo
 * images.
 */
package com.oblabex.partner.model.room.req;

import com.oblabex.partner.model.room.HousePicVo;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqEditRoomSectionPicturesVo implements Serializable {

   public int  sectionId;//-1 全景图
    public String  sectionType;//封面图 ：logo,卧室图：bedroom,厨房图：kitchen,厕所图：toilet,阳台图：balcony
    public ArrayList<HousePicVo> imageList;
}
