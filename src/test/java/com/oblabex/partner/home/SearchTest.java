/*
 * Follows a search from home. The search row starts CommonSearchActivity for a result; the test
 * opens that activity itself, types a keyword, and submits it with the keyboard search action. It
 * then passes the search activity's result code and intent back to home through receiveResult.
 * Home must switch its pager to the house board page and show the keyword there.
 */
package com.oblabex.partner.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.oblabex.partner.R;
import com.oblabex.partner.base.business.view.CommonSearchActivity;
import com.oblabex.partner.business.home.view.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Home: search from the home page; the keyword goes to the house board. */
public class SearchTest extends HomeTest {

    @Test
    public void aKeywordFromHomeFiltersTheHouseBoard() {
        HomeActivity home = home();
        click(home, R.id.llSearch);
        // Home starts the search for a result, so the request is taken from the shadow instead of
        // a plain next intent.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CommonSearchActivity.class.getName(), asked.intent.getComponent().getClassName());
        CommonSearchActivity search = open(asked.intent);
        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("阳光花园");
        // the panel takes the typed keyword once typing pauses (it then asks the server for matching rooms)
        idleFor(400);
        waitUntil("the keyword", () -> server.calls().contains("GET /papp-flat/room/search"));
        // The keyboard search action ends the search activity and sets its result.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, search.isFinishing());
        shadowOf(home).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Home handles the result by moving to page 1 and writing the keyword into that page.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("阳光花园", ((TextView) pages(home).getItem(1).getView().findViewById(R.id.tv_keyword)).getText().toString());
    }
}
