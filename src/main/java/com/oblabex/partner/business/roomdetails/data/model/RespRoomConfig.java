/*
 * Holds three ArrayLists: config and emptyConfig of TmplValBean entries, and configTmpl of named
 * ConfigTmplBean templates.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRoomConfig implements Serializable {

    public ArrayList<TmplValBean> config;
    public ArrayList<TmplValBean> emptyConfig;
    public ArrayList<ConfigTmplBean> configTmpl;

}
