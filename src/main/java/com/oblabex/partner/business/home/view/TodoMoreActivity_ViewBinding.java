package com.oblabex.partner.business.home.view;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.widget.TodoGroupView;

public class TodoMoreActivity_ViewBinding implements Unbinder {
    private TodoMoreActivity target;

    public TodoMoreActivity_ViewBinding(TodoMoreActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is absent or the view is of another type.
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        target.todoGroupView = Utils.findRequiredViewAsType(source, R.id.todoGroupView, "field 'todoGroupView'", TodoGroupView.class);
    }

    @Override
    public void unbind() {
        TodoMoreActivity target = this.target;
        // A second unbind throws, because the first has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svContent = null;
        target.todoGroupView = null;
    }
}
