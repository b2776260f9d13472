package com.oblabex.partner.model.reserve;

import java.io.Serializable;

/**
 * @desc ：已带看预约列表 ==》修改备注
 */

public class RespEditReservationRemark implements Serializable
{
  /**
   * 接口执行成功标志 成功：true 失败：false
   */
  public Boolean flag;
}
