/*
 * Request body naming one buyback record by id, together with its integer channel.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;

public class ReqMoGoBaoBuyBack implements Serializable {
    /**
     * buybackId : 3
     * mgbChannel : 1
     */

    public Integer buybackId;
    public Integer mgbChannel;
}
