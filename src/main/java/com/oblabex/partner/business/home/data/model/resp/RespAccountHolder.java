/*
 * Serializable response holding one boolean flag, hasMogoAccount, which is false when unset.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class RespAccountHolder implements Serializable {

    public boolean hasMogoAccount;


}
