/*
 * Drives the room-sharing screens end to end: each test signs in, reaches a screen through the
 * status board's share button or a router path, acts as the user would, and checks what the app
 * shows, copies, loads or starts. The RoomsTest helpers (then, route, tap, inRow, find) wait for
 * screens and rows that appear after server replies, so no step runs before its view exists.
 * Expected texts and ids come from the rows the test server holds.
 */
package com.oblabex.partner.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.room.view.RoomShareAllActivity;
import com.oblabex.partner.business.room.view.RoomShareSingleActivity;
import com.oblabex.partner.business.room.view.SelectRoomListActivity;
import com.oblabex.partner.house.HouseStatusFragment;

import org.junit.Test;

/** Houses and rooms: the vacant rooms' poster page, one room's poster, enrolling rooms in a platform activity. */
public class ShareRoomsTest extends RoomsTest {

    @Test
    public void theVacantRoomsAreSharedAsAPosterShop() {
        // The status board is reached through HouseStatusBoardTest's helper, starting from the
        // signed-in home screen.
        HouseStatusFragment board = HouseStatusBoardTest.board(signIn());
        click(board.getView().findViewById(R.id.btn_share));
        RoomShareAllActivity share = then(RoomShareAllActivity.class);
        TextView text = share.findViewById(R.id.tv_txt);
        // The poster text arrives after a request, so reading it at once could give an empty
        // string; any length means it has been filled in.
        waitUntil("the poster text", () -> text.getText().length() > 0);
        // startsWith checks only the header with its room count of 2 and the first room line,
        // leaving the rest of the list free.
        assertTrue(text.getText().toString().startsWith("空房推荐（2间）\n阳光花园 1栋1单元101-A 2500元/月"));
        // Robolectric's WebView loads nothing, so the last URL handed to it is all there is to
        // check; endsWith leaves the host open.
        String page = shadowOf((WebView) share.findViewById(R.id.mg_webview)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/minisite/partnerApp/poster_shop"));
        click(share, R.id.ll_share_wechat);
        // Sharing makes the app fetch the poster image; the server's call log records it as method
        // plus path.
        waitUntil("the poster image", () -> server.calls().contains("GET /flat-poster/flatPoster/v2/getVacantRoomsPosterImage"));
    }

    @Test
    public void oneRoomsPosterTextIsCopied() {
        RoomShareSingleActivity share = route(signIn(), "/room/single/share?roomId=1", RoomShareSingleActivity.class);
        // Copying before the content block is shown could copy an unfilled poster.
        waitUntil("the poster", () -> share.findViewById(R.id.ll_content).isShown());
        click(share, R.id.tv_copy_txt);
        // The toast is read straight after the click, without waiting, so the copy and its toast
        // are expected to happen within the click.
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the clipboard's primary clip.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("阳光花园 1栋1单元101-A\n"));
        assertTrue(copied, copied.endsWith("合租\n2500元/月\n朝南主卧，带独立卫生间\n安居公寓 联系电话：13800000001"));
    }

    @Test
    public void roomsNotYetInTheActivityAreEnrolledThroughItsPage() {
        // Marks room 1 (101-A) as already enrolled in activity 7, so the list must leave it out,
        // which the check on 101-A below confirms.
        JsonObject enrolled = new JsonObject();
        enrolled.addProperty("activityId", "7");
        enrolled.addProperty("roomId", 1);
        server.store().table("activityRooms").insert(enrolled);
        SelectRoomListActivity select = route(signIn(), "/select/room?title=春季活动&activityId=7", SelectRoomListActivity.class);
        View page = select.getWindow().getDecorView();
        // With nothing selected, Next only shows a toast and starts nothing.
        click(select.findViewById(R.id.btn_next));
        assertEquals("请选择房间", lastToast());
        // Tapping the house's name brings its rooms into the list, so the 101-B row can be found.
        tap(page, "阳光花园");
        click(inRow(page, "1栋1单元101-B", R.id.cb_select));
        assertTrue(find(page, "1栋1单元101-A") == null);
        click(select.findViewById(R.id.btn_next));
        // Next now starts a web page; its url carries activityId=7 and bean=[2], a JSON array
        // holding only the id of 101-B.
        Intent web = nextIntent();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/minisite/partnerApp/houseConfirm?activityId=7&bean=[2]"));
    }
}
