/*
 * Request body carrying a single sign string for a brand name.
 */
package com.oblabex.partner.model.user;

public class ReqAddBrandName {

    public String sign;//用名称
}
