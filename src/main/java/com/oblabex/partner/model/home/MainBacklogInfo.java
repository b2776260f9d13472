/*
 * To-do panel with a boxed status code, a title and its list of MainBacklogContentInfo entries.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;
import java.util.List;

public class MainBacklogInfo implements Serializable {
    /**
     * 状态,0不展示，1本期代办，2历史待办
     */
    public Integer status;

    /**
     * 标题
     */
    public String title;

    /**
     * 待办内容
     */
    public List<MainBacklogContentInfo> content;
}
