/*
 * Named template of TmplValBean entries, each a name, key and val, with an id and a def flag.
 * RespRoomConfig returns a list of these under configTmpl.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;
import java.util.List;

public class ConfigTmplBean implements Serializable {
    /**
     * id : 1
     * tmplVal : [{"name":"钥匙","key":"SCBJ","val":1},{"name":"宽带钥匙","key":"BB_KEY","val":1},{"name":"淋浴房钥匙","key":"YY_KEY","val":1}]
     * tmplName : 自定义
     * def : true
     */

    public int id;
    public String tmplName;
    public boolean def;
    public List<TmplValBean> tmplVal;
}
