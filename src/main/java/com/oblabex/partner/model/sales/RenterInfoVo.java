/*
 * Renter profile used during signing: identity, contact, verification and credit-score fields,
 * several image lists, and a separate name and ID number held for electronic-contract checks.
 */
package com.oblabex.partner.model.sales;

import com.oblabex.partner.base.model.ImageVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class RenterInfoVo implements Serializable {
    //租客认证状态
    public Integer renterValidated;
    /**
     * These are plain strings with no format checks in this class, and boxed fields such as
     * renterValidated may be null.
     */
    public String name;
    public int sex;
    public String identityType;
    public String identityId;
    public String cellphone;
    //租客照片，撑满眼睛
    public ArrayList<ImageVo> imageList;
    public ArrayList<ImageVo> allImageList;
    //证件照
    public ArrayList<ImageVo> identityImageList;
    //用户来源ID
    public Integer sourceTypeId;
    //用户来源描述
    public String sourceTypeName;
    //芝麻分
    public Integer zhimaScore;
    //电子合约使用
    public BigDecimal freeDepositLimit;
    //非撑满眼睛
    public ArrayList<String> userCardImgUrlList;
    //待删除路径
    public ArrayList<String> removePicIds;
    //芝麻分级别
    public Integer zhimaScoreLevel;
    //芝麻分级别描述
    public String zhimaScoreLevelDesc;

    //电子合约签约使用，用来做判断的租客姓名和证件号码
    public String eName;
    public String eIdentityId;
}
