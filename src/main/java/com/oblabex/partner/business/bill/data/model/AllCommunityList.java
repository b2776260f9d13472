/*
 * Holds one page of Level entries together with its Page paging record, and is Serializable so it
 * can be passed between components.
 */
package com.oblabex.partner.business.bill.data.model;

import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.model.room.Page;

import java.io.Serializable;
import java.util.List;

public class AllCommunityList implements Serializable {

    public Page page;

    public List<Level> list;

}
