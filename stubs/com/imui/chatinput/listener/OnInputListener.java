/* Stand-in for the IMUI chat widget library (not served): what the chat input reports. */
package com.imui.chatinput.listener;

public interface OnInputListener {
    /** @return whether the text was taken (the input is cleared then) */
    boolean onSendTextMessage(CharSequence input);

    /** The menu below the input was opened or closed. */
    boolean switchMenuMode(boolean menuMode);
}
