package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

/**
 * Description：智能信息
 */

public class SmartInfoBean implements Serializable {

  /**
   0 没有智能门锁 ，1 有智能门锁
   可多选，checked:0,  未选中，1、选中
   */
  public int isExistSmartLock;
  /**
   <option value="1">【立即发送】密码发放-立即发码及时下发</option>
   <option value="2">【合同生效】密码发放-合同生效日0:00:00及时下发</option>
   <option value="3">【不发送】密码发放-不在墨锁系统下发参数</option>
   */
  public Integer smartLockSendPwType;
  /**
   * The text shown for smartLockSendPwType. The code is boxed and can be null, while
   * isExistSmartLock reads 0 when absent.
   */
  public String smartLockSendPwTypeDesc;
  /**
   <option value="2">【入住时间后2天】冻结天数-入住时间第2天0:00:00</option>
   <option value="3">【入住时间后3天】冻结天数-入住时间第3天0:00:00</option>
   <option value="4">【入住时间后4天】冻结天数-入住时间第4天0:00:00</option>
   <option value="5">【入住时间后5天】冻结天数-入住时间第5天0:00:00</option>
   <option value="6">【入住时间后6天】冻结天数-入住时间第6天0:00:00</option>
   <option value="7">【入住时间后7天】冻结天数-入住时间第7天0:00:00</option>
   <option value="8">【入住时间后8天】冻结天数-入住时间第8天0:00:00</option>
   <option value="9">【入住时间后9天】冻结天数-入住时间第9天0:00:00</option>
   <option value="10">【入住时间后10天】冻结天数-入住时间第10天0:00:00</option>
   <option value="11">【入住时间后11天】冻结天数-入住时间第11天0:00:00</option>
   <option value="12">【入住时间后12天】冻结天数-入住时间第12天0:00:00</option>
   <option value="13">【入住时间后13天】冻结天数-入住时间第13天0:00:00</option>
   <option value="14">【入住时间后14天】冻结天数-入住时间第14天0:00:00</option>
   <option value="15">【入住时间后15天】冻结天数-入住时间第15天0:00:00</option>
   <option value="16">【入住时间后16天】冻结天数-入住时间第16天0:00:00</option>
   <option value="17">【入住时间后17天】冻结天数-入住时间第17天0:00:00</option>
   <option value="18">【入住时间后18天】冻结天数-入住时间第18天0:00:00</option>
   <option value="19">【入住时间后19天】冻结天数-入住时间第19天0:00:00</option>
   <option value="20">【入住时间后20天】冻结天数-入住时间第20天0:00:00</option>
   <option value="21">【入住时间后21天】冻结天数-入住时间第21天0:00:00</option>
   <option value="22">【入住时间后22天】冻结天数-入住时间第22天0:00:00</option>
   <option value="23">【入住时间后23天】冻结天数-入住时间第23天0:00:00</option>
   <option value="24">【入住时间后24天】冻结天数-入住时间第24天0:00:00</option>
   <option value="25">【入住时间后25天】冻结天数-入住时间第25天0:00:00</option>
   <option value="26">【入住时间后26天】冻结天数-入住时间第26天0:00:00</option>
   <option value="27">【入住时间后27天】冻结天数-入住时间第27天0:00:00</option>
   <option value="28">【入住时间后28天】冻结天数-入住时间第28天0:00:00</option>
   <option value="29">【入住时间后29天】冻结天数-入住时间第29天0:00:00</option>
   <option value="30">【入住时间后30天】冻结天数-入住时间第30天0:00:00</option>
   <option value="31">【不冻结】冻结天数-入住时间第27天0:00:00</option>
   */
  public Integer smartLockFreezePwDays;
  /**
   * The text shown for smartLockFreezePwDays. The code is an Integer, so null is possible and must
   * be checked before unboxing.
   */
  public String smartLockFreezePwDaysDesc;
}
