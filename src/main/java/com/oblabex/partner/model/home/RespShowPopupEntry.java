/*
 * Reply deciding whether to show a popup, with its picture and questionnaire-record page
 * addresses.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class RespShowPopupEntry implements Serializable {

    public boolean showPopup;
    //图片地址
    public String popupPicUrl;
    //请求问卷调查记录地址
    public String qaRecordPageUrl;

}
