/*
 * Picture with id, full and small image paths, and review status; the two-argument constructor
 * leaves imagePathSmall null and verifyStatus at 0, the pending code.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class PicVo implements Serializable {
    public String id;
    public String imagePath;
    public String imagePathSmall;
    public int verifyStatus;//	图片审核状态（0=待审核，1=通过，2=拒绝）
    public String verifyStatusName;//	审核状态名称描述
    public PicVo(){

    }
    public PicVo(String id, String imagePath){
        this.id = id;
        this.imagePath = imagePath;
    }

}
