/*
 * Callback that receives the GroupItemBean behind a clicked group cell.
 */
package com.oblabex.partner.business.home.view.widget;

import com.oblabex.partner.business.home.data.model.GroupItemBean;

public interface TodoItemClickListener {
    void onItemClick(GroupItemBean bean);
}
