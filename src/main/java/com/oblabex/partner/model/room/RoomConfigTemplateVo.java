/*
 * Named room config template with a default flag and its list of config entries.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomConfigTemplateVo implements Serializable {
    public Integer id;
    public boolean isDef;
    public String tmplName;
    public ArrayList<RoomConfig> tmplVal;

}
