/*
 * Serializable pair of role name lists, one for company roles and one for other roles.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;
import java.util.List;

public class UserDepartment implements Serializable {
    /**
     * companyRoleList : []
     * otherRoleList : ["员驲"]
     */

    public List<String> companyRoleList;
    public List<String> otherRoleList;
}
