package com.oblabex.partner.model.common;

import com.oblabex.partner.base.model.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *   家居图(6张)
 *   物业证(2张)
 *   房产证(2张)
 *   LOGO(5张)
 */
public class SectionImageVo implements Serializable {

    public int picType;// 房源PicType 。1代表房源大区。2代表公区、3代表房号小区（户型图）  4代表开发商上传房源、5代表房产证 、6代表物业证明 、8代表审核未通过房源
    public String name; // 显示标题
    public String description; // 描述，例如 上传件时candrop 。 说是 可以删除这些主要的
    /**
     * Nothing in this class checks imageList size against this limit.
     */
    public int maxImageCount; // 最大的限制传送数目
    public ArrayList<ImageVo> imageList; // vm.roomPicTotal.data[0].list

    public SectionImageVo() {}

    /**
     * picType is not set here and stays 0, which matches none of the listed types; set it
     * separately.
     */
    public SectionImageVo(String name, String description, int maxImageCount, ArrayList<ImageVo> imageList) {
        this.name = name;
        this.description = description;
        this.maxImageCount = maxImageCount;
        this.imageList = imageList;
    }
}
