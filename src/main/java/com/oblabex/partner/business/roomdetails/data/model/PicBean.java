/*
 * One picture record with full and small image paths, and a numeric verifyStatus with its text
 * label verifyStatusName. PictureBean holds two lists of these.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class PicBean implements Serializable{
    /**
     * id : 8819
     * imagePath : MA-JMMT/e195d9960a223384674b619e8a2f6e1b20884281.jpg
     * imagePathSmall : MA-JMMT/e195d9960a223384674b619e8a2f6e1b20884281.jpg@!small_2
     * verifyStatus : 3
     * verifyStatusName : 审核中
     */

    public int id;
    public String imagePath;
    public String imagePathSmall;
    public int verifyStatus;
    public String verifyStatusName;
}
