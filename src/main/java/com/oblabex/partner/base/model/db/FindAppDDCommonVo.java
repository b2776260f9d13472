/*
 * Serializable record for one common dictionary entry, with every field, sort and status included,
 * held as a string.
 */
package com.oblabex.partner.base.model.db;

import java.io.Serializable;

/**
 * 新版参数接口db
 */
public class FindAppDDCommonVo implements Serializable {

    public String id;
    public String fcode;
    public String code;
    public String value;
    public String keyPro;
    public String sort;
    public String enValue;
    public String status;
    public String groupName;
}
