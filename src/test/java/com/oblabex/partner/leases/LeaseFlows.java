package com.oblabex.partner.leases;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.router.core.Router;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.lease.base.data.model.resp.RespSaveRenterReg;
import com.oblabex.partner.lease.sign.data.model.SignOrderInfo;
import com.oblabex.partner.lease.sign.remote.api.SignApi;

import java.time.LocalDate;

import server.core.ReplacementServer;
import java.util.concurrent.atomic.AtomicInteger;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity;
import com.oblabex.partner.testing.AppTest;

/** Steps the lease tests share: reaching the sign form from the app's route and filling its rows. */
abstract class LeaseFlows extends AppTest {
    static final String RENTER_PHONE = "13900000009";
    static final String RENTER_ID = "110105199003071239";

    /** Signs in and opens the sign form for a room through the app's router. */
    SignOrder_BaseInfoActivity openSignForm(int roomId) {
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///signorder/b/baseinfo?roomId=" + roomId).navigate(home);
        SignOrder_BaseInfoActivity form = next(SignOrder_BaseInfoActivity.class);
        RecyclerView rows = form.findViewById(R.id.rv_content);
        waitUntil("the sign form", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return form;
    }

    /** Registers a year's lease on the room through the app's sign call (contractType 2 e-contract, 3 paper); returns its id. */
    int signedLease(int roomId, int contractType) {
        SignOrderInfo info = new SignOrderInfo();
        info.roomId = String.valueOf(roomId);
        info.contractType = contractType;
        info.renterName = "张三";
        info.phone = RENTER_PHONE;
        info.idCard = RENTER_ID;
        info.startDate = LocalDate.now().toString();
        info.endDate = LocalDate.now().plusYears(1).minusDays(1).toString();
        info.rentAmount = "2500";
        info.deposit = "2500";
        AtomicInteger id = new AtomicInteger();
        SignApi.getInstance().saveRenterReg(info, new DialogCallback<RespSaveRenterReg>() {
            @Override
            public void onSuccess(RespSaveRenterReg saved) {
                id.set(saved.data);
            }
        });
        waitUntil("the lease to be signed", () -> id.get() > 0);
        return id.get();
    }

    /** Signs in, registers a lease on room 1 and opens its detail through the app's route. */
    LeaseDetailActivity openDetail(int contractType) {
        Activity home = signIn();
        int id = signedLease(1, contractType);
        Router.getInstance().build("mogopartner:///lease/detail?id=" + id).navigate(home);
        LeaseDetailActivity detail = next(LeaseDetailActivity.class);
        waitUntil("the lease's actions", () -> find(detail.getWindow().getDecorView(), android.widget.Button.class, "新增账单") != null);
        return detail;
    }

    /** Clicks the button (or text) of the latest dialog. */
    static void dialogClick(String text) {
        View v = find(lastDialog().getWindow().getDecorView(), TextView.class, text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts(lastDialog().getWindow().getDecorView()));
        click(v);
    }

    static JsonObject lease() {
        return ReplacementServer.shared().store().table("leases").rows().get(0);
    }

    /** The form row (of a RecyclerView of rows) that shows the label, scrolled into view. */
    static View row(Activity activity, int listId, String label) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(label)) return holder.itemView;
        }
        throw new AssertionError("no row " + label + " in " + texts(activity.getWindow().getDecorView()) + " count " + list.getAdapter().getItemCount()
                + " vis " + list.isShown() + " children " + list.getChildCount() + " h " + list.getHeight());
    }

    /** Lays the view out again in its own bounds (a scrolled list binds the rows it scrolled to). */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void typeRow(Activity activity, String label, String text) {
        find(row(activity, R.id.rv_content, label), EditText.class, null).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void check(Activity activity, String rowLabel, String option) {
        click(find(row(activity, R.id.rv_content, rowLabel), CheckBox.class, option));
    }

    /** The first view of the type under root (with the text, when given). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
