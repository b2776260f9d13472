/*
 * A nullable share status code plus a list of ShareModelBean entries.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;
import java.util.List;

public class ShareBean implements Serializable {

    public Integer shareStatus;
    public List<ShareModelBean> shareModel;

}
