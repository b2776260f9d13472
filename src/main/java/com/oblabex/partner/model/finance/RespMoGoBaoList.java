/*
 * One page of MoGoBao rows, with paging info in RespPage and channel options in OtherParam.
 */
package com.oblabex.partner.model.finance;

import com.oblabex.partner.base.model.net.RespPage;

import java.io.Serializable;
import java.util.List;

public class RespMoGoBaoList implements Serializable {

    public RespPage page;
    public List<MoGoBao> list;
    public OtherParam otherParam;

}
