package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description：集中式户型编辑和删除请求vo
 */

public class ReqEditCenterFlatPrototype implements  Serializable{
    /** 修改户型 **/
   public  ArrayList<PrototypeInfo> editPrototypes;
   /** 删除户型 id集 **/
    public Integer []delPrototypeIds;
}
