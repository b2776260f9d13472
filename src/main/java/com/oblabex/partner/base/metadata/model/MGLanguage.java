/*
 * Holds global display text as public string fields, read through MetadataCache.getLanguage. It is
 * Serializable, not Parcelable, and has no methods. Only oneKeyPushMsg and sign_order_lateFeesWarn
 * carry built-in text at construction. Every other field starts null, so code that reads them must
 * handle null.
 */
package com.oblabex.partner.base.metadata.model;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;

import java.io.Serializable;

/**
 * 全局的文本数据  都从oss上拿
 */
public class MGLanguage extends BaseMetaData implements Serializable {
    // 房源发布注意事项
    public String sass_room_publish_notice;

    public String zgg_sass_room_publish_notice;

    // 新年分享新浪微博活动文案
    public String zgg_activity_share_sina_content;

    // 新年分享微信活动文案
    public String zgg_activity_share_wechat_content;


    public String credit_rent_guide_msg;

    public String signOrderResult_Finish_Dialog_Prompt;
    public String signOrderResult_Paper_Finish_Dialog_Prompt;

    //一键推广文案
    public String oneKeyPushMsg = "1、让其在线交租——可将您的欠款率降低78%，准时收租率提高90%以上\n2、3秒完成新租约合同签署";

    //滞纳金提示文案
    public String sign_order_lateFeesWarn = "您已开启滞纳金功能，线下收租请及时操作收款。推荐在线收租，收款自动确认，资金安全到账。";

    public String addBillResult_QRCode_Info;
    public String addBillResult_QRCode_Info_Prompt;
    public String addBillResult_QRCode_Send_Info;
    public String addGatheringMoneyResult_QRCode_Info;
    public String addGatheringMoneyResult_QRCode_Info_Prompt;
    public String signOrderResult_QRCode_Info;
    public String signOrderResult_QRCode_Info_Prompt;
    public String signOrderResult_QRCode_Send_Info;
    public String signOrderResult_Paper_QRCode_Info;
    public String signOrderResult_Paper_QRCode_Info_Prompt;
    public String signOrderResult_Paper_QRCode_Send_Info;
    public String bonus_station_msg;
    /**
     * 实勘dialog
     */
    public String room_info_real_notice_dialog_msg;
    /**
     * Paired with room_info_real_notice_dialog_msg above; neither field has a built-in default.
     */
    public String room_info_real_notice_dialog_sure;
    //房源发布页面的水电费说明
    public String room_cost_tips_content;

}
