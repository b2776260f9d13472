/*
 * Serializable response wrapping a list of AdEntity records.
 */
package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;
import java.util.List;

public class RespAd implements Serializable {

    public List<AdEntity> ls_SpeakerInfo;

}
