/*
 * Opens the two report screens through the router. The business report is polled until its
 * findBusinessReport call is recorded. Its start date is then moved to the first day of 2025
 * through the date dialog, and its rows are checked for the seed community and the total. The boss
 * report is checked only as far as the intent it starts and the component name it hands to React
 * Native.
 */
package com.oblabex.partner.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.business.reactnative.BossActivity;
import com.oblabex.partner.business.report.view.BusinessSheetActivity;

import org.junit.Test;

import java.util.List;

/** Reports: the business report and the React Native boss report's screen. */
public class ReportTest extends BillTestBase {

    @Test
    public void theBusinessReportSumsTheBillsOfThePeriod() {
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///report/business").navigate(home);
        BusinessSheetActivity report = next(BusinessSheetActivity.class);
        // The list view can exist before any data has arrived, so the wait also requires the
        // report call to be recorded.
        waitUntil("the report list", () -> report.findViewById(R.id.recycler_view) != null
                && server.calls().toString().contains("findBusinessReport"));
        // from the first of January 2025 (the seed lease's bills) to today
        click(report, R.id.tv_start_date);
        DatePickerDialog picker = (DatePickerDialog) lastDialog();
        // DatePickerDialog months count from zero, so 0 is January.
        picker.updateDate(2025, 0, 1);
        // Clicking the positive button is what passes the picked date back to the screen.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2025.01.01", ((TextView) report.findViewById(R.id.tv_start_date)).getText().toString());
        View list = report.findViewById(R.id.recycler_view);
        waitUntil("the rows", () -> find(list, "阳光花园1栋1单元101-A") != null);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("阳光花园"));
        // 17500.00 is the same total the bill list's summary shows for the seed bills.
        assertTrue(shown.toString(), shown.contains("17500.00"));
    }

    @Test
    public void theBossReportRouteOpensItsReactNativeScreen() {
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///report/boss").navigate(home);
        // the screen is started; creating it needs the React Native runtime (native libraries), which can't run here
        assertEquals(BossActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Constructing the activity without starting it is enough to read the component name it
        // gives React Native.
        assertEquals("BossViewList", new BossActivity().getMainComponentName());
    }
}
