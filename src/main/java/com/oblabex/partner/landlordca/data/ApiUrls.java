/*
 * Endpoint URLs for landlord CA signing, each made by adding a ca/v1 path to the shared sale path
 * prefix. As interface fields they are implicitly public static final, and LandlordCaApi posts to
 * all four.
 */
package com.oblabex.partner.landlordca.data;

import com.oblabex.partner.base.net2.ApiPaths;

public interface ApiUrls {
    /**
     * CA签署协议预览
     **/
    String previewUrl = ApiPaths.ApiPath.salePath + "ca/v1/landlordPreview";
    /**
     * 获取房东的签署信息
     **/
    String infoUrl = ApiPaths.ApiPath.salePath + "ca/v1/landlordInfo";
    /**
     * 确认签署
     **/
    String confirmUrl = ApiPaths.ApiPath.salePath + "ca/v1/landlordConfirm";
    /**
     * 发送短信验证码(CA合同)
     **/
    String sendMessageUrl = ApiPaths.ApiPath.salePath + "ca/v1/landlordCaSendMessage";
}
