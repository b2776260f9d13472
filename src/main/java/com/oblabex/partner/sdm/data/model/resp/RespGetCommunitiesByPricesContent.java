/*
 * Organizations returned by WegApi.getCommunitiesByPrices, each with flags for whether its prices
 * can be configured and whether they already are, and the communities nested under it.
 */
package com.oblabex.partner.sdm.data.model.resp;

import java.io.Serializable;
import java.util.List;

public class RespGetCommunitiesByPricesContent implements Serializable {

    public List<OrganizationsBean> organizations;

    public static class OrganizationsBean {

        public String orgName;
        public int orgId;
        public boolean canConfigPrice;
        public boolean priceConfigured;
        public List<CommunitiesBean> communities;
    }

    public static class CommunitiesBean {
        public int communityId;
        public String communityName;
    }
}
