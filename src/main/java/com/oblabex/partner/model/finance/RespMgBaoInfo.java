package com.oblabex.partner.model.finance;

/**
 * 魔购宝主页信息
 */
public class RespMgBaoInfo {

    /**
     * statusInfo : 剩余，接桩，rest_credits
     * depositAmount : 保证金 余额
     * creditPaydescription : 授信不通知
     * frozenAmount : 冻结余额
     * restCredits : 魔购宝 授信额度
     * creditPayStatus : 1:"开通授信成功",
     2:"开通授信不通知成功",
     3:"您当前不符合魔购宝申请条件",
     4:"当前配置项没有服务费，提交申请时需要用户输入服务费",
     5:"当前授信额度为0或负数，默认开通，返回一个成功状态码",
     6:"开通魔购宝业务",
     7:"返回魔购宝在途授信时，弹的Dialog(提交申请时请勿显示)",
     8: showMogobao=true 弹窗提示，不能申请魔购宝
     * 9 后台异常
     * 10 点击魔购申请弹框提示需要用户自己输入服务费
     showMogobao : false
     * butInfo : 开通
     */




    public String statusInfo;
    public String depositAmount;
    public String creditPaydescription;
    public String frozenAmount;
    public String restCredits;

    public String mogoBaoPage;
    public String mogoMouthPayPage;

    /**
     * This is a primitive int, so an unset value reads 0, which is not one of the codes listed
     * above.
     */
    public int creditPayStatus;
    /**
     * Boxed, so it can be null as well as true or false. Check it before unboxing.
     */
    public Boolean showMogobao;

    // 业务按钮 如果开通了  1   开通授信不通知 2    开通授信且通知 3
    // 当前服务费有才传 精确的数量
    // 当前没有服务费时 开通授信不通知固定提交服务费为0
    // 当服务费为0时，设为不通知授信
    public int canLoan;

    // 业务按钮状态 1点击跳到便捷赎楼划流 2开通      3 已开通        4跳转到魔购通选择页面-重复提交业务  5跳转到魔购通选择页面-没有开通埋点用
    // 当前服务费有才传 精确的数量  0时
    // 当授信额度==0时 开通授信不通知app 默认调接口开通此功能 ，返回一个成功状态码
    public int butInfo;

}
