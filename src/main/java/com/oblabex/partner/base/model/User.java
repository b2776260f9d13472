package com.oblabex.partner.base.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Serializable, so every type it references (UserOrg, UserDepartment, UserFunction, UserFixedInfo)
 * must be Serializable too.
 */
public class User implements Serializable {
    /**
     * 用户唯一标识
     */
    public String userId;

    /**
     * 登录用户 token
     */
    public String token;
    /**
     * 身份标识类型
     */
    public String identityType;

    /**
     * 身份标识
     */
    public String identityId;
    /**
     * 用户名
     */
    public String name;
    /**
     * 绑定手机号
     */
    public String phone;

    /**
     * 性别
     */
    public String sex;

    /**
     * E-mail
     */
    public String email;

    /**
     * 地址
     */
    public String address;

    /**
     * 出生日期
     */
    public String birthday;

    /**
     * 联系电话
     */
    public String contactPhone;

    public boolean certification; // 是否认证

    public String bankCard; //  银行卡

    public String photo; // 头像

    /**
     * 渠道包名
     */
    public String packageName;

    public String bankName;

    //账户类型  ROLE_LANDLORD=1,0房东  1吉市堡  2竞社堡  3SASS OR服务商 7无匹配关系
    public int acctType;


    public String mogoScore;//如果不是集市堡的房东，0分，不需要加号
    //集市堡标准包 1，5级包
    public int packageType;

    public ArrayList<UserOrg> orgList;

    public UserDepartment departmentList;

    public ArrayList<UserFunction> functionList;

    public Integer orgId;
    /**
     * Boxed but initialised to 0, so it is null only if explicitly set to null.
     */
    public Integer editPwdNum = 0;//重置update password次数 0没有重置过

    public boolean isSetPayPass = false;

    /**
     * 是否需要更新签署协议
     * 需要-false
     * 不需要-true
     */
    public boolean hasSignMogoContract;
    public boolean tradeVerify;

    /*"contractDate": "2017年11月01日",   //合同更新日期*/
    public String contractDate;

    public Integer lastOrgId;

    public String legalPerson;//法人姓名
    public Integer dataScope;//0-公司数据权限 1-个人权限

    public String zhimaIdentityId;//芝麻信用前台账号ID

    public String zhimaName;//芝麻信用用户姓名   加密的

    /**
     * BigDecimal keeps the amount exact, with no floating-point rounding.
     */
    public BigDecimal minRechargeMoney;//租房预收款最低充值金额

    /**
     * The default 0 is not one of the codes listed in this comment.
     */
    public Integer userType = 0;//账号类型,-1等于普通账号，-2等于集市堡三级账号，-3等于集市堡一级账号，-4等于集市堡二级账号  1 房东  2 员工

    public String testUser;

    public String licenseScheme;//电子执照申请所需提供的资料 0：无法申请执照 2：申请个人执照 3：申请企业执照 4：申请企业执照（暂未实现）

    public boolean hasLicense;//是否申请执照

    public int specialRoleType;//分库管理 默认0，1表示轻加盟的分库大区

    public UserFixedInfo fixedInfo;

    /**
     * These constants are compared against acctType. The codes 0, 1, 2, 3 and 7 match its comment.
     */
    public static final int LANDLORD = 0;
    public static final int ROLE_CHARGER = 1;
    public static final int JSB = 2;//标准管家
    public static final int SAAS = 3;
    public static final int OTHER = 7;



    /**
     * 判断是否要显示选择组件
     */
    public static boolean isShowDepartmentPicker(UserOrg item){
        // item and item.orgId must be non-null, because orgId is unboxed for the -1 check. A null
        // dataScope returns false.
        return item.orgId==-1 && item.dataScope != null && item.dataScope == 0;
    }

}
