/*
 * Named room description template with a default flag and its text.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

public class RoomDescTemplateVo implements Serializable {
    public Integer id;
    public boolean isDef;
    public String tmplName;
    public String tmplVal;
}
