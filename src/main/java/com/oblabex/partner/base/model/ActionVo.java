/*
 * Serializable node of an action tree: each action carries display fields and may nest child
 * actions in childActionList.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;
import java.util.List;

public class ActionVo implements Serializable {
    public int id;
    public int style;
    public String actionUrl;
    public String funCode;
    public String iconUrl;
    public String title;

    public List<ActionVo> childActionList;

}
