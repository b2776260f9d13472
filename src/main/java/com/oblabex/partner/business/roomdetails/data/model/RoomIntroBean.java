package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

/**
 * isDef is a plain field here; ModelInfo's bean exposes it through isIsDef.
 */
public class RoomIntroBean implements Serializable {
    /**
     * id : 1
     * tmplName : 自定义
     * isDef : false
     * tmplVal : 本房间中，有风格独特的装修和造型，里面一应俱全的家居新颖的家私，让你感受到温馨与时尚的魅力。
     */

    public int id;
    public String tmplName;
    public boolean isDef;
    public String tmplVal;
}
