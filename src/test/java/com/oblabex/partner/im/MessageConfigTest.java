/*
 * Drives the landlord's chat settings screen through the app and checks both the server's store
 * and the socket traffic a renter sees. openSettings builds on ImTest.openMessages, so the app is
 * already logged in on the IM socket before the settings button is looked for, and it waits for
 * the screen's request for the offered reply texts. pickHour is called twice in a row, once for
 * the begin hour and once for the end hour. The first test saves a full setting and then has a
 * renter write in; the second checks that saving is blocked until both fields are filled.
 */
package com.oblabex.partner.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.business.im.view.MessageConfigActivity;
import com.oblabex.partner.business.im.view.MessageListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;

/** Online time and auto-reply: set on the settings screen, applied by the server to renters' messages. */
public class MessageConfigTest extends ImTest {

    private MessageConfigActivity openSettings() {
        MessageListFragment list = openMessages();
        View settings = list.getView().findViewById(R.id.btnSet);
        // The check is repeated until the button turns visible, because a single read right after
        // the list loads could still find it hidden.
        waitUntil("the settings button (main account, chat open)", () -> settings.getVisibility() == View.VISIBLE);
        click(settings);
        MessageConfigActivity screen = next(MessageConfigActivity.class);
        // the screen asks for the offered auto-reply texts when it opens
        waitUntil("the auto-reply texts", () -> server.calls().contains("GET /papp-repo/imConfig/v1/queryAllAutoReplyContent"));
        // The request being logged does not mean its answer has reached the screen; settle gives
        // that answer 300 ms of main-looper time.
        settle();
        return screen;
    }

    /** Picks hour:00 on the open two-wheel picker and confirms. */
    private static void pickHour(int hour) {
        // Keeps the last dialog in the list that is both a two-wheel picker and still showing, so
        // a picker already dismissed by an earlier confirm is skipped.
        Dialog wheels = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DoubleWheelPickerDialog && d.isShowing()) wheels = d;
        }
        ((NumberPicker) wheels.findViewById(R.id.picker_one)).setValue(hour);
        ((NumberPicker) wheels.findViewById(R.id.picker_two)).setValue(0);
        click(wheels.findViewById(R.id.btn_confirm));
    }

    @Test
    public void onlineTimeAndAutoReplyAreSavedAndAnswerRentersOutsideThatTime() {
        MessageConfigActivity screen = openSettings();
        // Both hours wrap with % 24, so the current hour is never inside the window: at 22:xx
        // begin is 0 and end is 1, at 23:xx begin is 1 and end is 2.
        int begin = (LocalTime.now().getHour() + 2) % 24, end = (begin + 1) % 24;
        click(screen, R.id.tsf_auto_replay_time);
        pickHour(begin);
        pickHour(end);
        // For begin 9 and end 10 this gives "09:00 - 10:00".
        String window = String.format("%02d:00 - %02d:00", begin, end);
        assertEquals(window, ((TextView) screen.findViewById(R.id.tv_auto_replay_time)).getText().toString());
        click(screen, R.id.tsf_auto_replay_content);
        RecyclerView texts = lastDialog().findViewById(R.id.recyclerView);
        // Position 1 is the second offered text; the store check below expects its id to be "2".
        click(item(texts, 1));
        assertEquals("您好，看房请直接留言，稍后联系您", ((TextView) screen.findViewById(R.id.tv_auto_replay_content)).getText().toString());
        click(screen, R.id.btn_sure);
        // The screen closes itself once the save succeeds, so isFinishing marks the end of the
        // save.
        waitUntil("the settings saved", screen::isFinishing);
        JsonObject saved = server.store().table("imConfigs").first("userId", LANDLORD);
        assertEquals(String.format("%02d:00", begin), saved.get("beginTimeStr").getAsString());
        assertEquals("2", saved.get("autoReplyContentId").getAsString());

        // a renter writing now (outside the online time) gets the auto-reply, kept in the conversation
        Renter renter = renter(20001);
        renter.sendText(LANDLORD, "现在能看房吗");
        // The reply comes as a type 24 packet whose sender is the landlord, not the server.
        JsonObject reply = receive(renter, 24);
        assertEquals("您好，看房请直接留言，稍后联系您", reply.getAsJsonObject("content").get("text").getAsString());
        assertEquals(LANDLORD, reply.getAsJsonObject("sender").get("userId").getAsLong());
        // stored scans imMessages by text, so a non-null result means the auto-reply is kept with
        // the conversation.
        assertTrue(stored("您好，看房请直接留言，稍后联系您") != null);
    }

    @Test
    public void savingNeedsTheTimeAndAReplyText() {
        MessageConfigActivity screen = openSettings();
        click(screen, R.id.btn_sure);
        assertEquals("请选择在线时间", lastToast());
        settle(1000); // the button takes one click a second
        click(screen, R.id.tsf_auto_replay_time);
        pickHour(9);
        pickHour(18);
        // Reached only after the one-second wait, so this second click counts and yields the
        // second prompt.
        click(screen, R.id.btn_sure);
        assertEquals("请选择自动回复内容", lastToast());
        assertFalse(screen.isFinishing());
        // Checking the call log shows that validation stopped the save inside the app, before any
        // update request was sent.
        assertFalse(server.calls().contains("POST /papp-repo/imConfig/v1/updateImConfig"));
    }
}
