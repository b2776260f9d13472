package com.oblabex.partner.business.user.view;

import android.widget.TextView;

import butterknife.BindView;

import com.oblabex.partner.R;

/**
 * Holds two bound text views, filled by its _ViewBinding.
 */
public class MessageOperatePopupWindow {
    @BindView(R.id.tv_all_read)
    TextView tvAllRead;
    @BindView(R.id.tv_clear)
    TextView tvClear;
}
