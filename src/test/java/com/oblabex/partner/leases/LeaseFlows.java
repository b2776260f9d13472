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
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.oblabex.partner.R;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity;
import com.oblabex.partner.testing.AppTest;

/** Steps the lease tests share: reaching the sign form from the app's route and filling its rows. */
public abstract class LeaseFlows extends AppTest {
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
    public static int signedLease(int roomId, int contractType) {
        SignOrderInfo info = new SignOrderInfo();
        info.roomId = String.valueOf(roomId);
        info.contractType = contractType;
        info.renterName = "张三";
        info.phone = RENTER_PHONE;
        info.idCard = RENTER_ID;
        info.startDate = LocalDate.now().toString();
        info.endDate = LocalDate.now().plusYears(1).minusDays(1).toString();
        info.rentAmount = "2500";
        info.rentDateType = 1;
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
        waitUntil("the lease's actions", () -> find(detail.findViewById(R.id.action_buttons), TextView.class, "新增账单") != null);
        return detail;
    }

    /** The phone's media store (an outside host) holding one photo, as the gallery screen reads it. */
    public static class DeviceGallery extends android.content.ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            cursor.addRow(new Object[]{1L, path, "Camera"});
            return cursor;
        }

        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Puts a photo in the phone's gallery. */
    static java.io.File takeAPhoto() throws java.io.IOException {
        java.io.File photo = new java.io.File(app().getCacheDir(), "IMG_0001.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3983f2);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        DeviceGallery.path = photo.getPath();
        org.robolectric.Robolectric.setupContentProvider(DeviceGallery.class, "media");
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return photo;
    }

    /** In the gallery screen the app opened, checks the photo and finishes. */
    static PhotoSelectorActivity pickThePhoto() {
        PhotoSelectorActivity gallery = next(PhotoSelectorActivity.class);
        android.widget.GridView grid = gallery.findViewById(R.id.gv_photos);
        waitUntil("the phone's photos", () -> grid.getAdapter().getCount() == 1);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        click(grid.getChildAt(0).findViewById(R.id.cb_photo));
        click(gallery, R.id.btn_done);
        return gallery;
    }

    /** The result a finished screen gives back, as the system hands it over (through a parcel, so as a copy). */
    static android.content.Intent resultOf(Activity finished) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shadowOf(finished).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Clicks the button (or text) of the latest dialog. */
    static void dialogClick(String text) {
        View v = find(lastDialog().getWindow().getDecorView(), TextView.class, text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts(lastDialog().getWindow().getDecorView()));
        click(v);
    }

    /** The first lease's bills (deposit first, then the rents). */
    static java.util.List<JsonObject> bills() {
        return ReplacementServer.shared().store().table("bills").where("signedOrderId", lease().get("id").getAsString());
    }

    /** The texts of the form row with the label, or none while the form has no rows. */
    static java.util.List<String> rowTexts(Activity activity, String label) {
        RecyclerView list = activity.findViewById(R.id.rv_content);
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return java.util.Collections.emptyList();
        return texts(row(activity, R.id.rv_content, label));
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
        throw new AssertionError("no row " + label);
    }

    /** Lays the view out again in its own bounds (a scrolled list binds the rows it scrolled to). */
    static void layout(View v) {
        int w = v.getWidth() > 0 ? v.getWidth() : 480, h = v.getHeight() > 0 ? v.getHeight() : 800;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void typeRow(Activity activity, String label, String text) {
        find(row(activity, R.id.rv_content, label), EditText.class, null).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the renter's phone and lets the form's lookup of that renter (renterReg/v1/findRenterInfo) come back: its reply
     * writes the renter's name and ID number rows anew (empty for a new renter), so what is typed there before it arrives is lost.
     */
    static void typePhone(Activity form, String phone) {
        android.app.Dialog before = lastDialog();
        typeRow(form, "手机号码", phone);
        // the lookup's loading dialog, shown as it is sent and dismissed with the reply
        android.app.Dialog lookup = lastDialog() != before ? lastDialog() : null;
        waitUntil("the renter lookup", () -> ReplacementServer.shared().calls().contains("POST /papp-sale/renterReg/v1/findRenterInfo")
                && (lookup == null || !lookup.isShowing()));
    }

    static void check(Activity activity, String rowLabel, String option) {
        click(find(row(activity, R.id.rv_content, rowLabel), CheckBox.class, option));
    }

    /** Lets replies that are on their way arrive (idling the main looper for a short real time). */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitUntil("replies to arrive", () -> System.currentTimeMillis() > end);
    }

    /** Clicks the text's nearest clickable holder (a list row, a button). */
    static void clickText(View root, String text) {
        layout(root);
        View v = find(root, TextView.class, text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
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
