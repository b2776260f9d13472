/* Stand-in for the IMUI chat widget library (not served): the chat input's extra button was pressed. */
package com.imui.chatinput.emoji.listener;

import android.content.Context;

public interface OnExtraOperateListener {
    void extraClick(Context context);
}
