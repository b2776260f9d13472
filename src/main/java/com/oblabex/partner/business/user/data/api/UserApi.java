package com.oblabex.partner.business.user.data.api;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.model.ReqLogin;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net2.ApiPaths.ApiPath;
import com.oblabex.partner.model.common.ReqSendMsg;
import com.oblabex.partner.model.common.RespSendMsg;
import com.oblabex.partner.model.user.ReqEditPhone;
import com.oblabex.partner.model.user.ReqSetLoginPwd;
import com.oblabex.partner.model.user.ReqSetPayPwd;
import com.oblabex.partner.model.user.ReqUserFunction;
import com.oblabex.partner.model.user.RespUserFunction;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户相关
 */

public interface UserApi {

    /***
     * 修改个人头像
     */
    String updateUserPicUrl = ApiPath.repoPath + "user/v1/updateUserPic";

    /**
     * 实名认证
     */
    String certificationUrl = ApiPath.repoPath + "user/certification";
    /**
     * 检测是否设置支付密码
     */
    String checkSetPayPwdRoleUrl = ApiPath.repoPath + "userInfo/checkSetPayPwdRole";

    /**
     * 提交意见反馈
     */
    String suggestionAddUrl = ApiPath.repoPath + "suggestion/add";

    /**
     * 根据手机号查询用户信息
     */
    String findUserByMobileUrl = ApiPath.repoPath + "user/findUserByMobile";
    /**
     * 获取分值和相关信息
     */
    String findMogoScoreInfoUrl = ApiPath.salePath + "mogoscoreV2/v1/findMogoScoreInfo";
    /**
     * 发送消息
     */
    String smsSendUrl = ApiPath.hostPath + "sms/v1/send";
    /**
     * 个人信息
     */
    String findUserFixedUrl = ApiPath.repoPath + "userInfo/findUserFixed";
    /**
     * 获取用户扩展信息
     */
    String findUserExtensionUrl = ApiPath.repoPath + "userInfo/findUserExtension";
    /**
     * 获取登录注册状态
     */
    String getUserStatusUrl = ApiPath.repoPath + "userApi/v1/getUserStatus";
    /**
     * 获取绑卡用户信息
     */
    String getBindCardUserInfoUrl = ApiPath.repoPath + "bindCardCheck/getBindCardUserInfo";
    /**
     * 修改签名
     */
    String updateBrandNameUrl = ApiPath.repoPath + "lord/updateBrandName";
    /**
     * 查询结清状态
     */
    String getPayOffStatusUrl = ApiPath.salePath + "orderPayOff/getPayOffStatus";

    /**
     * 设置支付密码
     */
    @POST("papp-host/user/setPayPwd")
    Observable<RespBase<Object>> setPayPwd(@Body ReqSetPayPwd req);

    /**
     * 验证登录密码
     */
    @POST("papp-host/user/checkLoginPwd")
    Observable<RespBase<Object>> checkLoginPwd(@Body JsonObject req);

    /**
     * 查询用户权限
     */
    @POST("papp-repo/perm/v1/query")
    Observable<RespBase<RespUserFunction>> queryUserFunction(@Body ReqUserFunction req);

    /**
     * 发送消息
     */
    @POST("mesg/sendMsg")
    Observable<RespBase<RespSendMsg>> sendMsg(@Body ReqSendMsg req);

    /**
     * 修改登录密码
     */
    @POST("papp-repo/user/setLoginPwd")
    Observable<RespBase<Object>> setLoginPwd(@Body ReqSetLoginPwd req);

    /**
     * 登录
     */
    @POST("papp-repo/user/v1/appLogin")
    Observable<RespBase<User>> appLogin(@Body ReqLogin req);

    /**
     * 修改联系方式
     */
    @POST("papp-repo/user/updateContactPhone")
    Observable<RespBase<Object>> updateContactPhone(@Body ReqEditPhone req);
}
