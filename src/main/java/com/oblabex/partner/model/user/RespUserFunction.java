/*
 * Response listing the user's function codes as UserFunction entries, plus a specialRoleType code
 * in which 0 means an ordinary role.
 */
package com.oblabex.partner.model.user;

import com.oblabex.partner.base.model.UserFunction;

import java.io.Serializable;
import java.util.ArrayList;

public class RespUserFunction implements Serializable{
    public ArrayList<UserFunction> fcodes;
    public int specialRoleType;//特殊功能 0表示普通
}
