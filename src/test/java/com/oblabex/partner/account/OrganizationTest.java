/*
 * Signs in an account that belongs to two branches and goes through the branch picker. The picker
 * shows the last-used branch and lists both. Tapping the first row returns to home with a refresh
 * flag and stores that branch's id on the session user.
 */
package com.oblabex.partner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.home.view.SelectOrganizationActivity;

import org.junit.Test;

/** An employee of several branches picks the one to work in when signing in. */
public class OrganizationTest extends AccountAppTest {

    @Test
    public void chooseTheBranchAtFirstLogin() {
        signIn("13800000003", PASSWORD);
        open(nextIntent());  // home sends a user of several branches to pick one first
        SelectOrganizationActivity select = nextByAction(SelectOrganizationActivity.class);
        assertEquals("城西店", ((TextView) select.findViewById(R.id.tv_last_org_name)).getText().toString());
        RecyclerView list = select.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates no row views until it is measured and laid out. Laying it out at
        // 1080 by 1920 makes both rows exist, so getChildCount is 2 and clickItem has a row to
        // tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("both branches on one screen", 2, list.getChildCount());
        clickItem(list, 0);
        Intent home = nextIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("refresh", false));
        assertEquals(Integer.valueOf(1), UserManager.getInstance().user.orgId);
    }
}
