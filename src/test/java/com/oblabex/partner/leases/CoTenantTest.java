/*
 * Covers adding a lease's co-tenants from its detail screen. It covers the name check, storing the
 * picked sex, uploading ID photos through the photo screen and what the row's rights allow.
 * openCoTenants goes from the detail's renter tab to the list, and openAddCoTenant opens the add
 * form from there. Each photo test starts the photo screen from the form. Because Robolectric does
 * not return activity results by itself, the test then passes that screen's result back to the
 * form.
 */
package com.oblabex.partner.leases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblabex.parnter.lease.view.RenterIdPhotoActivity;
import com.oblabex.parnter.lease.view.RenterMangeActivity;
import com.oblabex.parnter.lease.view.RenterOperateActivity;
import com.oblabex.partner.R;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A lease's co-tenants and their ID photos. */
public class CoTenantTest extends LeaseFlows {

    /** From the lease's renter tab to the co-tenant list. */
    RenterMangeActivity openCoTenants() {
        // openDetail and lease come from LeaseFlows; lease gives the store row these assertions
        // compare against.
        LeaseDetailActivity detail = openDetail(3);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The pager is moved to its third page and the third fragment is taken, so this relies on
        // the fragment list following the pager's page order.
        View renters = detail.getSupportFragmentManager().getFragments().get(2).getView();
        // Waits until the tab shows the "0人" text before tapping it, since the tab fills in
        // asynchronously.
        waitUntil("the renters", () -> texts(renters).contains("0人"));
        clickText(renters, "0人");
        return next(RenterMangeActivity.class);
    }

    /** The co-tenant list's "add" menu. */
    RenterOperateActivity openAddCoTenant() {
        // The add action is a menu item, clicked through the activity's shadow rather than a view.
        shadowOf(openCoTenants()).clickMenuItem(R.id.message_text);
        return next(RenterOperateActivity.class);
    }

    static void pickSex(RenterOperateActivity form, String sex) {
        click(form.findViewById(R.id.wll_sex_lease).findViewById(R.id.tv_value_item));
        // The sex choices open in a popup window, not a dialog, so they are found through the
        // application's latest popup.
        PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
        clickText(picker.getContentView(), sex);
    }

    @Test
    public void addingACoTenantNeedsANameAndStoresThem() {
        RenterOperateActivity form = openAddCoTenant();
        pickSex(form, "女");
        // The first save has a sex but no name, so it must show the name prompt and send nothing.
        click(form, R.id.tv_right);
        assertEquals("请输入入住人姓名", lastToast());
        assertFalse(server.calls().contains("POST /papp-sale/livePeople/v1/saveLivePeople"));

        // Passing null as the text makes find return the row's EditText whatever it shows.
        find(form.findViewById(R.id.wll_name_lease), EditText.class, null).setText("李四");
        click(form, R.id.tv_right);
        waitUntil("the co-tenant", () -> ShadowToast.showedToast("添加入住人成功"));
        JsonObject tenant = server.store().table("leaseRenters").rows().get(0);
        assertEquals("李四", tenant.get("name").getAsString());
        assertEquals(lease().get("id").getAsString(), tenant.get("signedOrderId").getAsString());
        assertEquals("2", tenant.get("sex").getAsString());
    }

    @Test
    public void aCoTenantsIdPhotoIsUploadedWithThem() throws Exception {
        // Called before the form opens, as in the next test, ahead of the pickThePhoto step.
        takeAPhoto();
        RenterOperateActivity form = openAddCoTenant();
        find(form.findViewById(R.id.wll_name_lease), EditText.class, null).setText("李四");
        pickSex(form, "男");
        click(form.findViewById(R.id.wll_IDPhoto_lease).findViewById(R.id.tv_value_item));
        // peekNextStartedActivity reads the intent without using it up, so next can still open the
        // photo screen, and the intent is kept for the receiveResult call below.
        Intent photos = shadowOf(form).peekNextStartedActivity();
        RenterIdPhotoActivity idPhoto = next(RenterIdPhotoActivity.class);
        click(idPhoto, R.id.iul_forward);
        pickThePhoto();
        click(idPhoto, R.id.btn_save);
        waitUntil("the upload", idPhoto::isFinishing);
        // Delivers the photo screen's result to the form by hand, matched to the intent that
        // started it.
        shadowOf(form).receiveResult(photos, Activity.RESULT_OK, resultOf(idPhoto));
        click(form, R.id.tv_right);
        waitUntil("the co-tenant", () -> ShadowToast.showedToast("添加入住人成功"));
        JsonObject tenant = server.store().table("leaseRenters").rows().get(0);
        // The tenant's image URL must equal the uploaded picture's URL, which ties the upload to
        // this tenant.
        assertEquals(server.store().table("pictures").rows().get(0).get("url").getAsString(),
                tenant.getAsJsonArray("picList").get(0).getAsJsonObject().get("imageUrl").getAsString());
    }

    @Test
    public void aRemovedIdPhotoStaysRemovedWhenAnotherIsAdded() throws Exception {
        takeAPhoto();
        RenterOperateActivity form = openAddCoTenant();
        find(form.findViewById(R.id.wll_name_lease), EditText.class, null).setText("李四");
        pickSex(form, "男");
        View photoRow = form.findViewById(R.id.wll_IDPhoto_lease);
        click(photoRow.findViewById(R.id.tv_value_item));
        Intent photos = shadowOf(form).peekNextStartedActivity();
        RenterIdPhotoActivity first = next(RenterIdPhotoActivity.class);
        click(first, R.id.iul_forward);
        pickThePhoto();
        click(first, R.id.btn_save);
        waitUntil("the upload", first::isFinishing);
        shadowOf(form).receiveResult(photos, Activity.RESULT_OK, resultOf(first));

        // the front photo is deleted and a back photo added instead
        click(photoRow.findViewById(R.id.tv_value_item));
        photos = shadowOf(form).peekNextStartedActivity();
        RenterIdPhotoActivity second = next(RenterIdPhotoActivity.class);
        // The front photo from the first visit is deleted through its own delete button before a
        // back photo is picked.
        click(second.findViewById(R.id.iul_forward).findViewById(R.id.btn_delete));
        click(second, R.id.iul_backward);
        pickThePhoto();
        click(second, R.id.btn_save);
        waitUntil("the upload", second::isFinishing);
        shadowOf(form).receiveResult(photos, Activity.RESULT_OK, resultOf(second));
        // The row counts one photo, so the deleted front photo did not come back with the new
        // result.
        assertTrue(texts(photoRow).contains("已添加1张"));

        click(form, R.id.tv_right);
        waitUntil("the co-tenant", () -> ShadowToast.showedToast("添加入住人成功"));
        JsonObject tenant = server.store().table("leaseRenters").rows().get(0);
        assertEquals(1, tenant.getAsJsonArray("picList").size());
        // Only one photo is stored, and its position "1" differs from that of the deleted photo.
        assertEquals("1", tenant.getAsJsonArray("picList").get(0).getAsJsonObject().get("position").getAsString());
    }

    /** Staff who may edit residents but not delete them: a row opens for editing and shows no delete icon. */
    @Test
    public void theEditRightOpensARowAndTheDeleteRightShowsItsDeleteIcon() {
        JsonArray rights = server.store().table("users").first("userId", "10001").getAsJsonArray("functionList");
        // Counting down lets remove(i) run without skipping the entry that would move into index
        // i.
        for (int i = rights.size() - 1; i >= 0; i--) {
            if ("8130300".equals(rights.get(i).getAsJsonObject().get("fcode").getAsString())) rights.remove(i);
        }
        RenterMangeActivity manage = openCoTenants();
        click(manage.findViewById(R.id.switchCompat));   // the signer lives in the room too
        RecyclerView rows = manage.findViewById(R.id.recyclerView);
        waitUntil("the signer's row", () -> rows.getAdapter().getItemCount() == 1);
        // Robolectric lays out nothing by itself, so the list is laid out before its view holder
        // is looked up.
        layout(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.iv_delete).getVisibility());
        click(row);
        // With the delete icon gone, a tap on the row must still open the edit form.
        next(RenterOperateActivity.class);
    }
}
