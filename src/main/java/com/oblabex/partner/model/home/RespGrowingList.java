/*
 * Response wrapper around a list of GrowingListBean entries.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;
import java.util.List;

public class RespGrowingList implements Serializable {
    public List<GrowingListBean> list;
}
