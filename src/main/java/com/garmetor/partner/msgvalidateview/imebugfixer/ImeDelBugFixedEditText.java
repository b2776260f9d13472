/*
 * Routes soft-keyboard backspace to a listener. Every input connection the edit text creates is
 * wrapped. The wrapper turns a one-character backward delete into a delete key press. Once a
 * listener is set, it hands delete key-down events to that listener instead of the editor.
 */
package com.garmetor.partner.msgvalidateview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class ImeDelBugFixedEditText extends AppCompatEditText {
    private OnDelKeyListener keyListener;

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Input methods may delete through deleteSurroundingText instead of key events, so both paths
     * are funneled into sendKeyEvent and the listener sees them alike.
     */
    private class DelKeyInputConnection extends InputConnectionWrapper {
        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                // Example: a call with (1, 0) becomes a down/up pair of delete keys, and the up
                // event is only sent if the down returned true.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }


        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // Without a listener the key falls through to the wrapped connection, so the
                // editor deletes as usual.
                if (keyListener != null) {
                    keyListener.onDeleteKey();
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }


    }

    public void setDelKeyEventListener(OnDelKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        return new DelKeyInputConnection(inputConnection, true);
    }

    public interface OnDelKeyListener {
        void onDeleteKey();
    }

}
