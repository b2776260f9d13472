package com.oblabex.partner.business.bill.view;

import com.garmetor.widget.mglinkedlist.Level;

import io.reactivex.functions.Function;

// Passes each level through NewBillListActivity and hands the same level on.
public final class LevelDispatcher implements Function {
    public static final LevelDispatcher INSTANCE = new LevelDispatcher();

    private LevelDispatcher() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        Level level = (Level) obj;
        NewBillListActivity.dispatchLevel(level);
        return level;
    }
}
