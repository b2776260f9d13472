/*
 * Serializable response wrapping one list of PushMessageBean entries, named mesgList.
 */
package com.oblabex.partner.business.home.data.model.resp;

import com.oblabex.partner.business.home.data.model.PushMessageBean;

import java.io.Serializable;
import java.util.List;

public class RespPushMessage implements Serializable {


    public List<PushMessageBean> mesgList;

}
