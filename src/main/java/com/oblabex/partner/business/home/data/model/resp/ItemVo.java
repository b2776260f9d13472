/*
 * Serializable pair of strings, itemLabel and itemDesc, held in lead item lists.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class ItemVo implements Serializable {

    public String itemLabel;
    public String itemDesc;

}
