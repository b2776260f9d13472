package com.oblabex.partner.model.user;

import java.io.Serializable;

/**
 * Display fields arrive preformatted as strings; title_price holds rent text, not a number.
 */
public class WishHistory implements Serializable{
        public Integer roomId;//房源id

        public String title_price;//房租

        public String title_roomBasicInfo;//租型 roomStyle

        public String title_roomOtherInfo;//面积、装修程度

        public String  bkgrdImgUrl;//背景图片

        public Integer rentType;//租型 0整租 1合租

    }
