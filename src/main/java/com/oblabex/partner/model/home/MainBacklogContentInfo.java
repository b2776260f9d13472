/*
 * One to-do entry in MainBacklogInfo.content: an amount and count, an isEmpty flag with emptyText,
 * and prefix and body texts for display.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

/**
 * 描述：首页待办内容
 */
public class MainBacklogContentInfo implements Serializable {

    public String amount;

    public String num;

    /**
     * 项目名称
     */
    public String type;
    public String state;

    public boolean isEmpty;

    public String emptyText;

    public String contentPrefixText;

    public String contentText;

}
