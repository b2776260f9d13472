/*
 * Response wrapping the list of SmsCommunity entries used for messaging.
 */
package com.oblabex.partner.model.user;

import java.util.List;

public class RespSmsCommunityList {

    public List<SmsCommunity> list;
}
