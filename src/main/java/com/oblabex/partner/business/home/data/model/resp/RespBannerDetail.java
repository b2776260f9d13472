/*
 * Serializable response wrapping a single BannerDetailBean in the field banner.
 */
package com.oblabex.partner.business.home.data.model.resp;

import com.oblabex.partner.business.home.data.model.BannerDetailBean;

import java.io.Serializable;

public class RespBannerDetail implements Serializable{

    public BannerDetailBean banner;

}
