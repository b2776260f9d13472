/*
 * Paging counters totalAccount, totalPage and currentPage, each a plain int.
 */
package com.oblabex.partner.base.model.net;

import java.io.Serializable;

public class RespPage implements Serializable {

    public int totalAccount;
    public int totalPage;
    public int currentPage;
}
