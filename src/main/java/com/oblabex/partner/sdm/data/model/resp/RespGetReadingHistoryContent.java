/*
 * Reading history page from WegApi.readingHistory, holding a total and the ReadingHistoryBean
 * entries.
 */
package com.oblabex.partner.sdm.data.model.resp;

import com.oblabex.partner.sdm.data.model.ReadingHistoryBean;

import java.io.Serializable;
import java.util.List;

public class RespGetReadingHistoryContent implements Serializable {

    public int total;
    public List<ReadingHistoryBean> list;
}
