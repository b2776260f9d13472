/*
 * Signs in, registers two leases through the sign call (an e-contract on room 1 and a paper one on
 * room 2), opens the lease list by route and waits for its lease count. It then checks that the
 * list shows the renter and the room, and that tapping an entry opens a detail screen showing the
 * monthly rent and a renewal action.
 */
package com.oblabex.partner.leases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.lease.info.view.LeaseListActivity;

import org.junit.Test;

/** The lease list and a lease's detail. */
public class LeaseListAndDetailTest extends LeaseFlows {

    LeaseListActivity openList() {
        Activity home = signIn();
        signedLease(1, 2);
        signedLease(2, 3);
        Router.getInstance().build("mogopartner:///lease/list").navigate(home);
        LeaseListActivity list = next(LeaseListActivity.class);
        // The list loads over the network, so the wait ends only once the count text for the two
        // leases above appears.
        waitUntil("the leases", () -> texts(list.getWindow().getDecorView()).contains("2个租约"));
        return list;
    }

    @Test
    public void theListShowsSignedLeasesWithCountsAndOpensADetail() {
        LeaseListActivity list = openList();
        String shown = texts(list.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("签约人：张三"));
        assertTrue(shown, shown.contains("阳光花园1栋1单元101室 B间"));

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line would then throw before any click.
        click(rows.findViewHolderForAdapterPosition(2).itemView);
        LeaseDetailActivity detail = next(LeaseDetailActivity.class);
        waitUntil("the detail", () -> texts(detail.getWindow().getDecorView()).contains("承租人：张三"));
        View screen = detail.getWindow().getDecorView();
        // The rent terms can arrive after the renter line, so they get their own wait instead of
        // being read at once.
        waitUntil("the lease terms", () -> texts(screen).contains("2500元/月"));
        assertTrue(texts(screen).toString(), texts(screen).contains("续租"));
    }
}
