/*
 * Request parameter carrying the appDD version for a lookup.
 */
package com.oblabex.partner.base.model.db;

public class ReqFindAppDDParam {

  /**
   * appDD版本号
   */
  public String appDDVersion;
}
