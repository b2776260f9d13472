package com.oblabex.partner.base.model;

/**
 * Implements neither Serializable nor Parcelable, so it cannot be put into an Intent or Bundle as
 * it is.
 */
public class ShareInfoForSingle {
    public String h5ShareTitle;// h5房源分享标题
    public String h5ShareContent;//h5房源分享内容
    public String xcxShareTitle;// 小程序房源分享标题
    public String wxOriginalId;// 小程序原始id
    public String weiboShareContent;//微博分享内容

    public String roomId;//房源id
    public String roomAddress;//房源地址
    public String roomPrice;//房间价格
    public String roomPreviewUrl;//房间图片
    public String roomImageCover;//房源分享Logo
    public String roomShareH5Url;//h5房源分享连接
    public String roomShareXcxUrl;//小程序房源分享链接

}
