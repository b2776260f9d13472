/*
 * Carries the data for one room's signing screen: renter details, room and shared-space fittings,
 * rent and payment-period terms, the contract template and number, deposit-waiver flags, fee
 * lists, photos and flags for which parts may be edited. It is made only of public fields with no
 * logic, so values are set and read directly. Object fields stay null until assigned, while
 * primitive fields default to false or 0.
 */
package com.oblabex.partner.model.sales;

import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.lease.base.data.model.ContractTempletBean;
import com.oblabex.partner.lease.base.data.model.FitmentBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * B签数据
 * 非长租:直接复制黑卡数据
 * 长租:复制绿卡/白卡数据
 */
public class BSignInfoVo implements Serializable {
    //是否发送短信
    public boolean sendMsgEnable;
    //他人代签 false，非代签 true
    public boolean denotedMe;
    // 房间ID
    public Integer roomId;
    //是否有小程序方式
    public boolean hadSmart;
    //可签署方式 0:都不能，1:电子签约，2:手写特殊
    public int canSignContractMethod;
    //签约经办人
    public String signedManager;
    //签约经办人ID
    public String signedManagerId;
    //签约经办人Phone
    public String signedManagerPhone;
    //签约经办人身份（1:租客看房人 2:租客非看房人 3:托管经纪人其他员工 4:非托管经纪人）
    public int signedManagerType;
    /**
     * 租客
     */
    public RenterInfoVo renterInfo;
    //房间地址
    public String roomAddress;
    //租客所有图片
    public ArrayList<ImageVo> imageList;
    public ArrayList<ImageVo> allImageList;
    //房源信息-房物配置
    public ArrayList<FitmentBean> roomFitmentList;
    //房源信息-共享空间配置
    public ArrayList<FitmentBean> flatFitmentList;
    //订单Id
    public Integer signedOrderId;
    //定金
    public BigDecimal depositMoney;
    //年付 每月租金
    public BigDecimal rentMoney;
    //合同开始时间
    public String startDate;
    //合同到期时间
    public String endDate;
    //合同首次截止日
    public String firstCutDate;
    //合同开始付款时间
    public String startPayDate;
    //租金付款方式
    public int payTypeId;
    //付款方式描述
    public String payTypeDescription;
    //付款周期长度
    public int paydeadline;
    //付款周期类型
    public int payDateType;
    //付款日期
    public String payDateValue;
    //房费总价
    public int payment;
    //房东合同模板
    public ContractTempletBean contractTemplet;
    //合同编号
    public String contractOffNum;
    //是否免蒙房租
    public boolean roomFreeDeposit;
    //是否免蒙保证金
    public boolean signedFreeDeposit;
    //免蒙应收保证金
    public BigDecimal freeDepositMoney;
    //备注
    public String remark;
    //预交费
    public ArrayList<RentFeeItemVo> landlordFeesList;
    //电子合同开关状态
    public Boolean eContractRight;

    /**
     * 签约周期长度标准
     */
    public String allowOverDays;
    /**
     * 签约周期长度提示文案
     */
    public String allowOverDesc;
    /**
     * 签约照片
     */
    public ArrayList<PicVo> contractPicList;
    //待删除数组
    public ArrayList<String> removePicIds;

    //编辑可编辑模块
    public EditEnableModels editEnableModels;

    //免蒙签约超过分期数量
    public int foregiftPeriodsNum;

    /**
     * Boxed, so null can stand for "not set" apart from any number; unboxing it while null throws
     * NullPointerException.
     */
    public Integer contractType;

    public String zhimaScoreTip;

    //合同上传到/Root/contractFile文件夹下的名称
    public String contractUploadFolderName;

    //费用项，包含金额
    public ArrayList<Integer> landlordFeesIds;
    /**
     * This is the LandlordFeeVo imported from com.oblabex.partner.lease.info.data.model, because a
     * single-type import takes precedence over the same-named class in this package. The two types
     * are not interchangeable, so a list of this package's LandlordFeeVo cannot be assigned here.
     */
    public ArrayList<LandlordFeeVo> fees;

    /**
     * 短信签署：pwdSend,短信密码签署；othersSend,他人代签（仅针对小区开启了代签知情同意书配置的小区签约）
     */
    public String pwdSendType;
    //签约短信描述
    public String pwdSendDesc;

    /**
     * This is a non-static inner class, so each instance needs an enclosing BSignInfoVo, created
     * as outer.new EditEnableModels(), and keeps a reference to it. Java serialization of one of
     * these also writes out that outer object. Its flags are boxed Boolean, so null means unset
     * and is distinct from false.
     */
    public class EditEnableModels implements Serializable {
        //租客信息是否启用编辑
        public Boolean renterInfoEditable;
        //电子合同租客信息
        public Boolean eRenterInfoEditable;
        //是否允许编辑手机号码
        public Boolean renterPhoneEditable;
        //签约信息（合同号、房间显示）
        public Boolean orderInfoEditable;
    }
}
