/*
 * Serializable request holder for one int, bannerId, naming a banner.
 */
package com.oblabex.partner.business.home.data.model.req;

import java.io.Serializable;

public class ReqBannerDetail implements Serializable {

    public int bannerId;

}
