/*
 * Carries one workbench tab's title, page key and permission code; it is Serializable, so it can
 * be written into an Intent or Bundle extra.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

/**
 * 工作台标签：标题、页面key和对应的权限code
 */
public class PermissionCodeVo implements Serializable {
    public String name;
    public String key;
    public String code;

    public PermissionCodeVo(String name, String key, String code) {
        this.name = name;
        this.key = key;
        this.code = code;
    }
}
