/*
 * Holds the single success flag that WegApi.checkAuthentication returns.
 */
package com.oblabex.partner.sdm.data.model.resp;

import java.io.Serializable;

public class RespGetSettingsAuthContent implements Serializable {

    public boolean success;

}
