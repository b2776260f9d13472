/*
 * Response wrapping the user's organizations as a list of UserOrg entries.
 */
package com.oblabex.partner.model.user;

import com.oblabex.partner.base.model.UserOrg;

import java.io.Serializable;
import java.util.ArrayList;

public class RespUserOrg implements Serializable{
    public ArrayList<UserOrg> orgs;
}
