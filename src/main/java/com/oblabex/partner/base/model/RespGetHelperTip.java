/*
 * Serializable helper tip response with post channel and title, tip title, module id and name,
 * page and id, all as strings.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class RespGetHelperTip implements Serializable {

    public String postChannelId;
    public String postTitle;
    public String title;
    public String moduleId;
    public String moduleName;
    public String page;
    public String id;
}
