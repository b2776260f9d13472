/*
 * Holds redirect and page address strings read through MetadataCache.getRedirect. Most fields
 * start null. Three are built at construction from ServerConfig.h5Host, so they use whatever value
 * that field holds when the object is created.
 */
package com.oblabex.partner.base.metadata.model;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;
import com.oblabex.partner.base.ServerConfig;

import java.io.Serializable;

public class RedirectData extends BaseMetaData implements Serializable {

    public String helpCenterRedirect;
    public String whiteListOpenAccountRedirect;//白名单账户开通
    public String frozenAccountGuideRedirect;//账户冻结说明
    public String partnerRegisterRedirect;

    //资源包购买
    public String zggPackageBuyRedirect;
    //可用月租金
    public String realMonthPayMoreRedirect;
    public String houseImageCameraGuideRedirect;    //相机引导

    //顶部Banner
    public String zggTopBannerRedirect;

    //精准房源按名称或地段分类入口
    public String trafficPerceptionRedirect;

    public String accountUpgradeRedirect; // 创业合伙人升级协议

    public String caProtocolRedirect;
    public String serviceProvidersListRedirect;

    public String ratingGuideRedirect;  //评级说明指引地址

    /**
     * Plain concatenation: the h5 host followed by the fixed path to the QR code page.
     */
    public String landlordPayQRCodePageUrl = ServerConfig.h5Host + "/minisite/moneyqrcode/moneyqrcode.html";

    //SAAS系统隐私协议
    public String saasPrivacyPolicy;
    public String saasServiceProtocol;

    public String deviceConfigUrl;
    public String housePublicMoreInfoRedirect;

    /**
     * String.format puts h5Host in place of %s. The result is an app route whose url parameter is
     * the host plus the checkout path; the next field does the same with a different path.
     */
    public String checkoutRoomH5Redirect = String.format("mogopartner:///MGWebkit?url=%s/minisite/partnerStaticProject/checkout", ServerConfig.h5Host);
    public String settleUpRoomH5Redirect = String.format("mogopartner:///MGWebkit?url=%s/minisite/partnerStaticProject/checkout_checkoutAndAccounts", ServerConfig.h5Host);

    //合同保险协议
    public String contractInsuranceRedirect;

    public String mogoBeanRedirect;

    public String mogoScoreRedirect;

    //在线收款指引
    public String payOnlineGuideRedirect;
}
