/*
 * An EditText that shares vertical drags with its scrolling parent, and whose text can be replaced
 * in code without notifying its registered TextWatcher. While the text can scroll, touch handling
 * claims the gesture. It hands the gesture back at the top or bottom edge, or after a 20 px drag
 * with no scroll. dispatchTouchEvent resets that state at each new press.
 */
package com.garmetor.widget.mgitem.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class OnlyInputChangeEditText extends AppCompatEditText {
   private boolean atScrollEnd = false;
   private boolean hasScrolled = false;
   private int scrollRange;
   private float downRawY = 0.0F;
   private TextWatcher textWatcher;

   public OnlyInputChangeEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public boolean dispatchTouchEvent(MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         this.atScrollEnd = false;
         this.hasScrolled = false;
         this.downRawY = 0.0F;
      }

      return super.dispatchTouchEvent(event);
   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // This is the largest vertical scroll offset: content height plus padding minus view height,
      // e.g. 600 + 20 − 300 = 320. It is zero or less when the text fits.
      this.scrollRange = this.getLayout().getHeight() + this.getTotalPaddingTop() + this.getTotalPaddingBottom() - this.getMeasuredHeight();
   }

   protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
      super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
      this.hasScrolled = true;
      // at the top or bottom, hand the scroll back to the parent
      if (vert == this.scrollRange || vert == 0) {
         this.getParent().requestDisallowInterceptTouchEvent(false);
         this.atScrollEnd = true;
      }

   }

   public boolean onTouchEvent(MotionEvent event) {
      boolean handled = super.onTouchEvent(event);
      if (!this.atScrollEnd) {
         // Unless an edge was reached during this gesture, ask the ancestors not to take the
         // events, so the text scrolls itself.
         this.getParent().requestDisallowInterceptTouchEvent(true);
      }

      if (event.getAction() == MotionEvent.ACTION_MOVE) {
         // downRawY was reset to 0 on the press, so the first move records the starting point.
         if (this.downRawY == 0.0F) {
            this.downRawY = event.getRawY();
         }

         // A drag of more than 20 px with no scroll means the text cannot move, e.g. start 500 and
         // now 470 gives 30, so the parent may take over.
         if (Math.abs(this.downRawY - event.getRawY()) > 20.0F && !this.hasScrolled) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
         }
      }

      return handled;
   }

   public void setNewText(CharSequence text) {
      TextWatcher watcher = this.textWatcher;
      if (watcher != null) {
         this.removeTextChangedListener(watcher);
      }

      this.setText(text);
      if (this.textWatcher != null) {
         // Re-attach after the current message has run. Removing first keeps the watcher from
         // being registered twice.
         this.post(new Runnable() {
            public void run() {
               OnlyInputChangeEditText editText = OnlyInputChangeEditText.this;
               editText.removeTextChangedListener(editText.textWatcher);
               editText.addTextChangedListener(editText.textWatcher);
            }
         });
      }

   }

   /**
    * Null is ignored. A new watcher replaces the previous one and is the one that setNewText
    * detaches and re-attaches.
    */
   public void setOnTextChangeListener(TextWatcher watcher) {
      if (watcher != null) {
         TextWatcher oldWatcher = this.textWatcher;
         if (oldWatcher != null) {
            this.removeTextChangedListener(oldWatcher);
         }

         this.addTextChangedListener(watcher);
         this.textWatcher = watcher;
      }

   }
}
