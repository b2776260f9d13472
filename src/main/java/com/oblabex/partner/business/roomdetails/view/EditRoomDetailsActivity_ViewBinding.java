/*
 * Attaches EditRoomDetailsActivity to its layout. The constructor looks up the title, toolbar and
 * page-tips views into the activity's fields and routes clicks on the save button and the tip text
 * to save and onClick. unbind undoes each step. The two clickable views are kept in fields only so
 * their listeners can be removed later.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class EditRoomDetailsActivity_ViewBinding implements Unbinder {
    private EditRoomDetailsActivity target;

    private View btnSaveView;
    private View tvTipView;

    public EditRoomDetailsActivity_ViewBinding(final EditRoomDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPageTips = Utils.findRequiredViewAsType(source, R.id.tv_page_tips, "field 'tvPageTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
        btnSaveView = view;
        // The debouncing listener drops a click that follows another too quickly, so a fast double
        // tap calls save once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onClick'");
        tvTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditRoomDetailsActivity target = this.target;
        // unbind works only once. A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.title = null;
        target.toolbar = null;
        target.tvPageTips = null;

        // Removing the listeners ends the anonymous classes' hold on the activity once the views
        // drop their references.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        tvTipView.setOnClickListener(null);
        tvTipView = null;
    }
}
