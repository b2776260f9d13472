/*
 * Serializable user model that adds a list of UserFunction entries and an integer user type to
 * what UserBean already holds, exposed through plain getters and setters with no checks.
 */
package com.oblabex.partner.widget.hybrid.model;

import com.garmetor.hybrid.mgjsservice.model.UserBean;
import com.oblabex.partner.base.model.UserFunction;

import java.io.Serializable;
import java.util.ArrayList;

public class PartnerUserBean extends UserBean implements Serializable
{

    ArrayList<UserFunction> functionList;

    public ArrayList<UserFunction> getFunctionList() {
        return functionList;
    }

    public Integer getUserType() {
        return userType;
    }

    Integer userType;

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getFunctionList.
     */
    public void setFunctionList(ArrayList<UserFunction> functionList) {
        this.functionList = functionList;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
