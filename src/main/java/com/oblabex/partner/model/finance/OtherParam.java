/*
 * Extra payload of RespMoGoBaoList, holding the list of MoGoBaoChannel options.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;
import java.util.List;

public class OtherParam implements Serializable {
    public List<MoGoBaoChannel> landloardMgbChannels;
}
