/*
 * Serializable holder pairing an action's numeric id with its display name.
 */
package com.oblabex.partner.model.common;

import java.io.Serializable;

/**
 * 操作流程时所需要的属性
 */
public class ActionModelVo implements Serializable {

    public Integer actionId; // 操作ID
    public String actionName; // 操作名称
}
