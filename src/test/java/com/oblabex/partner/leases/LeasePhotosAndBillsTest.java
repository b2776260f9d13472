/*
 * Drives two flows from a lease's detail screen, opened through the app's route for a paper lease.
 * The first puts a photo in the device gallery, switches the detail's pager to the contract tab,
 * adds that photo through the gallery picker, and checks that the uploaded picture's URL ends up
 * on the lease. The second switches to the bill tab and opens bill selection. It checks that Next
 * with nothing picked is refused, then picks the first bill and checks that the collection screen
 * starts with that bill's id.
 */
package com.oblabex.partner.leases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.bill.view.AddGatheringMoneyActivity;
import com.oblabex.partner.lease.info.view.LeaseAddContractImagesActivity;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.lease.info.view.SelectBillListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** From a lease's detail: contract photos and picking unpaid bills to collect. */
public class LeasePhotosAndBillsTest extends LeaseFlows {

    @Test
    public void contractPhotosAreAddedToASignedLease() throws Exception {
        // The gallery provider must be registered before the picker screen queries it, because
        // pickThePhoto waits for exactly one photo.
        takeAPhoto();
        LeaseDetailActivity detail = openDetail(3);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Idling lets the pager create the fragment for tab 3. get(3) relies on the fragment
        // manager listing the pager's fragments in tab order.
        idleFor(0);
        RecyclerView contracts = detail.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.recycler_view);
        // Two items means the contract entry has loaded. Item 1 holds the add button clicked
        // below.
        waitUntil("the contract", () -> contracts.getAdapter() != null && contracts.getAdapter().getItemCount() == 2);
        layout(contracts);
        click(contracts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add));
        // The request is peeked before the picker takes it over, because receiveResult must be
        // given the very intent the detail started.
        Intent pick = shadowOf(detail).peekNextStartedActivity();
        com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity gallery = pickThePhoto();
        // The picker's result reaches the detail as a parcel copy, the way the system would
        // deliver it.
        shadowOf(detail).receiveResult(pick, android.app.Activity.RESULT_OK, resultOf(gallery));
        LeaseAddContractImagesActivity add = next(LeaseAddContractImagesActivity.class);
        shadowOf(add).clickMenuItem(R.id.action_operate);
        waitUntil("the photos saved", () -> ShadowToast.showedToast("上传合同图片成功"));
        JsonObject picture = lease().getAsJsonArray("contractPictures").get(0).getAsJsonObject();
        // The upload lands in the server's picture store, and the URL of its first row is what the
        // lease's contract pictures must list.
        assertEquals(server.store().table("pictures").rows().get(0).get("url").getAsString(), picture.get("url").getAsString());
    }

    @Test
    public void pickedUnpaidBillsGoToCollection() {
        LeaseDetailActivity detail = openDetail(3);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        View bills = detail.getSupportFragmentManager().getFragments().get(1).getView();
        // The collect button stays hidden until the bill tab has loaded, so its visibility serves
        // as the wait condition.
        waitUntil("the bills", () -> bills.findViewById(R.id.tv_recipient).getVisibility() == View.VISIBLE);
        click(bills.findViewById(R.id.tv_recipient));
        SelectBillListActivity select = next(SelectBillListActivity.class);
        RecyclerView items = select.findViewById(R.id.rv_items);
        waitUntil("the unpaid bills", () -> items.getAdapter().getItemCount() > 0);
        // Next with nothing checked must raise the toast asserted below instead of moving on.
        click(select, R.id.btn_next);
        assertEquals("请选择账单", ShadowToast.getTextOfLatestToast());
        layout(items);
        // The first row's checkbox is found by type alone. Its bill id is compared below with the
        // first bill the store holds for this lease.
        click(find(items.findViewHolderForAdapterPosition(0).itemView, android.widget.CheckBox.class, null));
        click(select, R.id.btn_next);
        Intent collect = nextIntent();
        assertEquals(AddGatheringMoneyActivity.class.getName(), collect.getComponent().getClassName());
        ArrayList<String> ids = collect.getStringArrayListExtra("billIds");
        assertEquals(bills().get(0).get("id").getAsString(), ids.get(0));
    }
}
