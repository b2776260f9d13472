package com.oblabex.partner.model.zmxy;

/**
 * Holds the authorization URL, app_id and params together with their sign.
 */
public class RespZhimaParams {

    public String url;          //授权接口
    public String app_id;       //产品授权用的
    public String params;     //用来请求服务端的参数
    public String sign;         //签名
    public String userId;      //当前品牌ID
}
