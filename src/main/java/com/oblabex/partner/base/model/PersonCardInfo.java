/*
 * Serializable identity card data: number, name, birthday, validity dates, address, three ImageVo
 * pictures and a sex code where 1 is male and 2 is female.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

/**
 * 身份证信息
 */
public class PersonCardInfo implements Serializable {

    public String cardID;

    public String name;

    public String birthday;

    public String enableStartDate;

    public String enableEndDate;

    public String address;

    public ImageVo faceImage;

    public ImageVo cardForwardImage;

    public ImageVo cardBackwardImage;

    // 1 male 2 female
    public int sex;

}
