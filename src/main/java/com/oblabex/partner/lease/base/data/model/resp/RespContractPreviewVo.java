/*
 * Serializable response whose data string is the preview address that previewContract opens in a
 * web page.
 */
package com.oblabex.partner.lease.base.data.model.resp;

import java.io.Serializable;

/**
 * Description：合同预览的数据要用这个model接收
 */
public class RespContractPreviewVo implements Serializable {

  public String data;
}
