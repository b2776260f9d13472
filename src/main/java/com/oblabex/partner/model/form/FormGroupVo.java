/*
 * A titled group of form items, with step number, step name and view id for laying the group out.
 */
package com.oblabex.partner.model.form;

import com.oblabex.partner.lease.base.widget.FormItemVo;

import java.util.ArrayList;

public class FormGroupVo {

    public String groupId;
    public String groupName;
    /**
     * Starts empty rather than null, so items can be added at once; it holds the FormItemVo from
     * lease.base.widget, not model.form.
     */
    public ArrayList<FormItemVo> formItems = new ArrayList<>();
    public int stepNum;
    public String stepName;
    public int viewId;

    /**
     * 分组的提示
     */
    public String groupHint;
}
