/*
 * Checks the leads panel on the home work bench. lead() stores renter leads for the user's room,
 * leads() waits until the first home page lists the named renter, and badge() reads a day's lead
 * count from the week calendar. The tests record a viewing on a lead, dial its renter, open its
 * own page, recreate home, and pick a calendar day. A lead that was handled meanwhile on the
 * server has to be refused.
 */
package com.oblabex.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.HomeActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.junit.Test;

/** Home: renter leads on the work bench, and its calendar of leads a day. */
public class CluesTest extends HomeTest {

    /** A renter's lead for the user's room, as the listing portal stores it. */
    private void lead(int id, LocalDate day, String renter, String phone) {
        // processStatus 1 is an open lead, and clueTime puts it on the given day, which the
        // calendar counts.
        store("lordClues", "{\"id\": " + id + ", \"landlordId\": \"10001\", \"clueType\": 3, \"renterName\": \"" + renter + "\", "
                + "\"renterPhone\": \"" + phone + "\", \"roomId\": 1, \"roomAddress\": \"阳光花园1-1-101-A\", "
                + "\"clueTime\": \"" + day + " 10:30\", \"processStatus\": 1}");
    }

    private View leads(HomeActivity home, String renter) {
        // The leads panel sits in the first page of home's pager.
        View page = pages(home).getItem(0).getView();
        waitUntil("the leads", () -> shows(page, renter));
        return page;
    }

    /**
     * DAYS and BADGES line up by index, so the day cell at DAYS[i] has its count in BADGES[i].
     */
    private static final int[] DAYS = {R.id.ct_day_one, R.id.ct_day_two, R.id.ct_day_three, R.id.ct_day_four, R.id.ct_day_five,
            R.id.ct_day_six, R.id.ct_day_seven};
    private static final int[] BADGES = {R.id.tv_badge_one, R.id.tv_badge_two, R.id.tv_badge_three, R.id.tv_badge_four,
            R.id.tv_badge_five, R.id.tv_badge_six, R.id.tv_badge_seven};

    /** The count shown on the calendar's day cell with that label. */
    private static String badge(View calendar, String day) {
        // The search walks up from the day's label to the first ancestor that holds the badge
        // views, which is the week row.
        View row = findText(calendar, day);
        while (row.findViewById(R.id.tv_badge_one) == null) row = (View) row.getParent();
        for (int i = 0; i < DAYS.length; i++) {
            if (day.equals(((android.widget.TextView) row.findViewById(DAYS[i])).getText().toString())) {
                View badge = row.findViewById(BADGES[i]);
                // A badge that is not visible means no leads that day and is read as "", while
                // null means no cell in the row has that label.
                return badge.getVisibility() == View.VISIBLE ? ((android.widget.TextView) badge).getText().toString() : "";
            }
        }
        return null;
    }

    @Test
    public void aViewingIsRecordedOnTheLead() {
        lead(1, LocalDate.now(), "李四", "13900000002");
        HomeActivity home = home();
        View page = leads(home, "李四");
        assertTrue(texts(page).toString(), texts(page).toString().contains("1个待处理"));
        clickText(page, "已带看");
        // Recording the viewing moves the lead from processStatus 1 to 2.
        waitUntil("the viewing to be stored", () -> server.store().table("lordClues").get(1).get("processStatus").getAsInt() == 2);
        // Once viewed, the lead offers 签约 as its next step.
        waitUntil("the lead to show it", () -> shows(page, "签约"));
        assertTrue(shows(page, "已带看"));
        clickText(page, "李四");                                         // the lead's own page
        // The lead's page is opened with an intent whose extras carry its path, with the lead's id
        // as clueId.
        assertTrue(String.valueOf(nextIntent().getExtras()).contains("/minisite/clues/detail?clueId=1&detailType=bookingDetails"));
    }

    @Test
    public void callingALeadDialsTheRenter() {
        lead(1, LocalDate.now(), "李四", "13900000002");
        HomeActivity home = home();
        clickText(leads(home, "李四"), "拨打电话");
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void homeComesBackWithItsLeadsPageWhenRecreated() {
        lead(1, LocalDate.now(), "李四", "13900000002");
        HomeActivity home = home();
        leads(home, "李四");
        home.recreate();                                    // the phone is turned: the system restores home's pages, the leads among them
        // Running the main looper lets the recreation finish, so the new HomeActivity reaches
        // RESUMED.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .anyMatch(a -> a instanceof HomeActivity && a != home));
    }

    @Test
    public void aLeadHandledMeanwhileIsRefused() {
        lead(1, LocalDate.now(), "李四", "13900000002");
        HomeActivity home = home();
        View page = leads(home, "李四");
        server.store().table("lordClues").get(1).addProperty("processStatus", 3);   // put aside on another phone
        clickText(page, "已带看");
        // The server's status 3 makes it refuse the viewing, and the app shows the refusal as a
        // toast.
        waitUntil("the refusal", () -> "该线索已处理".equals(lastToast()));
        assertEquals(3, server.store().table("lordClues").get(1).get("processStatus").getAsInt());
    }

    @Test
    public void theCalendarCountsLeadsAndPicksTheDay() {
        LocalDate today = LocalDate.now();
        // The other day stays in today's Monday-to-Sunday week: yesterday on most days, but on a
        // Monday it is Tuesday, because yesterday would be Sunday of the week before.
        LocalDate other = today.getDayOfWeek() == DayOfWeek.MONDAY ? today.plusDays(1) : today.minusDays(1);
        lead(1, today, "李四", "13900000002");
        lead(2, other, "王五", "13900000003");
        lead(3, other, "赵六", "13900000004");
        HomeActivity home = home();
        View page = leads(home, "李四");
        // At first the panel lists only today's leads.
        assertTrue(!shows(page, "王五"));
        View calendar = home.findViewById(R.id.rv_calendar);
        waitUntil("this week", () -> {
            idleFor(100);                                       // the calendar scrolls to this week after a moment
            return shows(calendar, String.valueOf(other.getDayOfMonth())) && shows(calendar, "今");
        });
        // Two leads fall on the other day, so its badge reads 2, while today's cell is labelled 今
        // and shows 1.
        assertEquals("2", badge(calendar, String.valueOf(other.getDayOfMonth())));
        assertEquals("1", badge(calendar, "今"));
        clickText(calendar, String.valueOf(other.getDayOfMonth()));
        waitUntil("that day's leads", () -> shows(page, "王五") && shows(page, "赵六"));
        // Picking a day swaps the list to that day's leads, so today's lead is no longer shown.
        assertTrue(!shows(page, "李四"));
    }
}
