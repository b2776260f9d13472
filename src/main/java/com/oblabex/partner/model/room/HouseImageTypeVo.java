/*
 * Describes one photo category for a house, with its name, usage text and image limit, and keeps
 * its photos in three lists: newly chosen images, already uploaded pictures, and names of removed
 * old ones. Every constructor that takes arguments chains into the six-argument one, which alone
 * assigns fields; the shorter forms pass 0 for maxImageCount and null for imageList. No
 * constructor creates picList or delPicList, so both stay null until assigned.
 */
package com.oblabex.partner.model.room;

import com.oblabex.partner.base.model.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseImageTypeVo implements Serializable {
    public int id;
    /**
     * 图片类型
     */
    public int picType;

    /**
     * 图片名称
     */
    public String picTypeName;

    /**
     * 图片使用说明
     */
    public String picTypeDescription;

    /**
     * 允许的图片数量
     */
    public int maxImageCount;

    /*
      组装数据用，暂时保存用户新选的照片添加到这里面，再放到对应的picList
     */
    public ArrayList<ImageVo> imageList;

    /*
     * 已上传的照片
     */
    public ArrayList<HousePicVo> picList;

    /**
     * 已经删除的老照片
     */
    public ArrayList<String> delPicList;

    public HouseImageTypeVo() {
    }

    public HouseImageTypeVo(int id, int picType, String picTypeName, String picTypeDescription) {
        // Example: (1, 2, name, desc) becomes (1, 2, name, desc, 0, null), leaving imageList null.
        this(id, picType, picTypeName, picTypeDescription, 0);
    }

    public HouseImageTypeVo(int id, int picType, String picTypeName, String picTypeDescription, int maxImageCount) {
        this(id, picType, picTypeName, picTypeDescription, maxImageCount, null);
    }

    public HouseImageTypeVo(int id, int picType, String picTypeName, String picTypeDescription, ArrayList<ImageVo> imageList) {
        this(id, picType, picTypeName, picTypeDescription, 0, imageList);
    }

    public HouseImageTypeVo(int id, int picType, String picTypeName, String picTypeDescription, int maxImageCount, ArrayList<ImageVo> imageList) {
        this.id = id;
        this.picType = picType;
        this.picTypeName = picTypeName;
        this.picTypeDescription = picTypeDescription;
        this.maxImageCount = maxImageCount;
        this.imageList = imageList;
    }
}
