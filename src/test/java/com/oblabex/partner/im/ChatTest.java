/*
 * Drives ChatActivity against the replacement server's IM socket, with a simulated Renter from
 * ImTest on the other end. chatWith() has the renter send a first message, opens the first
 * conversation in the message list, and waits until that message shows. Tests then act in the
 * chat, read what the renter receives through receive(renter, n), and check the server's stored
 * messages, tokens and dialogues. Covered are text with read receipts, picture upload, quick
 * replies, room cards, tapping received content, retry after an expired IM token, and a renter who
 * blocked the landlord.
 */
package com.oblabex.partner.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrezo.acn.im.view.ChatActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.ImagePreviewActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** Chatting with a renter: messages go through the replacement server's IM socket. */
public class ChatTest extends ImTest {

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(android.R.id.edit)).setText(text);
        // button1 is the send button, next to the edit field filled above.
        click(chat, android.R.id.button1);
    }

    /** The (laid-out) view under root that shows the text. */
    private static View withText(View root, String text) {
        // Unlike findText, there is no visibility check, so views in hidden parents also match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private ChatActivity chatWith(Renter renter, String firstMessage) {
        renter.sendText(LANDLORD, firstMessage);
        ChatActivity chat = openChat(openMessages(), 0);
        waitUntil("the history", () -> shows(chat, firstMessage));
        return chat;
    }

    @Test
    public void textChatWithHistoryAndReadReceipts() {
        Renter renter = renter(20001);
        ChatActivity chat = chatWith(renter, "请问房子还在吗");
        // opening the chat reads the renter's messages: the server marks them and tells the renter
        JsonObject read = receive(renter, 22);
        assertEquals(LANDLORD, read.getAsJsonObject("sender").get("userId").getAsLong());
        // Opening the chat sets the stored message's toAck to 1.
        assertEquals(1, stored("请问房子还在吗").get("toAck").getAsInt());

        // A blank send stores nothing; the final assertion of this test checks that.
        send(chat, "");
        send(chat, "房子还在，欢迎看房");
        // The unread label appears once the server has taken the message.
        waitUntil("the server's answer", () -> shows(chat, "未读"));
        JsonObject got = receive(renter, 2);
        assertEquals("房子还在，欢迎看房", got.getAsJsonObject("content").get("text").getAsString());
        assertEquals(LANDLORD, got.getAsJsonObject("sender").get("userId").getAsLong());
        // Only one message from the landlord is stored, which confirms the blank send added none.
        assertEquals(1, server.store().table("imMessages").where("fromUserId", LANDLORD).size());

        renter.ack(got.get("id").getAsInt());
        // The renter's ack by message id turns the label to read.
        waitUntil("the read receipt", () -> shows(chat, "已读"));

        renter.sendText(LANDLORD, "周六可以看房吗");
        waitUntil("the renter's new message", () -> shows(chat, "周六可以看房吗"));
        // the open chat acknowledges what it shows
        waitUntil("the ack", () -> stored("周六可以看房吗").get("toAck").getAsInt() == 1);
        assertNull(stored(""));
    }

    @Test
    public void pictureIsUploadedAndSent() throws Exception {
        Renter renter = renter(20001);
        ChatActivity chat = chatWith(renter, "有照片吗");
        click(chat, android.R.id.button2);
        // button2 opens a panel of extras, and its picture entry starts the image picker.
        click(withText(chat.getWindow().getDecorView(), "图片"));
        Intent pick = nextIntent();
        MatisseActivity picker = open(pick);
        Intent gallery = nextIntent();
        File png = new File(app().getFilesDir(), "room.png");
        // The file is 8 bytes long, which the stored picture size below must match.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The gallery's file URI goes to the picker, then the picker's result is forwarded to the
        // chat, which uploads and sends.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        JsonObject got = receive(renter, 2).getAsJsonObject("content");
        assertEquals(3, got.get("contentType").getAsInt());
        String picUrl = got.get("picUrl").getAsString();
        // The sent URL must sit on the configured image host and keep the .png extension.
        assertTrue(picUrl, picUrl.startsWith(MetadataCache.getSetting().mogoImageUrl) && picUrl.endsWith(".png"));
        assertEquals(8, server.store().table("pictures").rows().get(0).get("size").getAsInt());
        // the renter loads it from the image host (routed to this machine, as the test base's name service does)
        okhttp3.HttpUrl local = okhttp3.HttpUrl.get(picUrl).newBuilder().host("127.0.0.1").port(server.port()).build();
        try (okhttp3.Response picture = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(local).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), picture.body().bytes());
        }
        waitUntil("the picture sent", () -> shows(chat, "未读"));
    }

    @Test
    public void quickReplyIsSentWithOneTap() {
        Renter renter = renter(20001);
        ChatActivity chat = chatWith(renter, "能预约吗");
        waitUntil("the quick replies", () -> shows(chat, "可以预约看房"));
        click(withText(chat.getWindow().getDecorView(), "可以预约看房"));
        assertEquals("可以预约看房", receive(renter, 2).getAsJsonObject("content").get("text").getAsString());
    }

    @Test
    public void roomCardIsPickedFromTheVacantRoomsAndSent() {
        Renter renter = renter(20001);
        ChatActivity chat = chatWith(renter, "还有别的房吗");
        // button3 starts the room picker for a result.
        click(chat, android.R.id.button3);
        Intent pick = nextIntent();
        Activity rooms = open(pick);
        waitUntil("the vacant rooms", () -> shows(rooms, "1栋1单元101-A"));
        // Tapping the room sets the picker's result, which is then forwarded to the chat by hand.
        click(rooms, R.id.layout_room_details);
        shadowOf(chat).receiveResult(pick, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        JsonObject card = receive(renter, 2).getAsJsonObject("content");
        assertEquals(21, card.get("contentType").getAsInt());
        assertEquals(1, card.getAsJsonObject("roomCard").get("roomId").getAsInt());
        // The card title joins the community name and the room name with a dash.
        assertEquals("阳光花园-1栋1单元101-A", card.getAsJsonObject("roomCard").get("title").getAsString());
    }

    @Test
    public void tappingAPictureOrARoomCardOpensIt() {
        Renter renter = renter(20001);
        renter.send(LANDLORD, JsonParser.parseString("{\"contentType\":3,\"picUrl\":\"" + server.url() + "/upyun/pictures/9.png\"}").getAsJsonObject());
        renter.send(LANDLORD, JsonParser.parseString("{\"contentType\":21,\"roomCard\":{\"roomId\":2,\"title\":\"阳光花园-101-B\",\"subTitle\":\"15平米，2200元\"}}").getAsJsonObject());
        ChatActivity chat = openChat(openMessages(), 0);
        waitUntil("the room card", () -> shows(chat, "阳光花园-101-B"));
        // Position 0 here is the room card, and tapping it opens room details with the card's
        // roomId.
        click(item(messages(chat), 0));
        Intent room = nextIntent();
        assertEquals(RoomDetailsActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(2, room.getIntExtra("roomId", 0));
        // the picture: the bubble beside the avatar
        ViewGroup picture = (ViewGroup) ((ViewGroup) item(messages(chat), 1)).getChildAt(1);
        click(picture.getChildAt(1));
        next(ImagePreviewActivity.class);
    }

    @Test
    public void anExpiredImTokenFailsTheMessageThenANewOneIsFetchedAndTheRetryGoes() {
        Renter renter = renter(20001);
        ChatActivity chat = chatWith(renter, "在吗");
        // With no token left in the store, the next send is refused.
        synchronized (server.store()) {
            server.store().table("imTokens").rows().clear();
        }
        send(chat, "在的");
        // A refused message shows a "!" mark beside it.
        waitUntil("the refusal", () -> shows(chat, "!"));
        waitUntil("a new token", () -> server.store().table("imTokens").size() == 1);
        // The client fetches a new token and logs in to the socket again before the retry.
        waitUntil("the new login", () -> socket().online(LANDLORD));
        // Tapping the mark resends the same text, which now reaches the renter.
        click(withText(chat.getWindow().getDecorView(), "!"));
        assertEquals("在的", receive(renter, 2).getAsJsonObject("content").get("text").getAsString());
        waitUntil("the resent message", () -> shows(chat, "未读"));
    }

    @Test
    public void aRenterWhoBlockedTheLandlordCannotBeWritten() {
        Renter renter = renter(20001);
        renter.sendText(LANDLORD, "不用了");
        synchronized (server.store()) {
            // The block flag on the landlord's dialogue row marks the renter as having blocked the
            // landlord.
            server.store().table("imDialogues").first("userId", LANDLORD).addProperty("block", "1");
        }
        ChatActivity chat = openChat(openMessages(), 0);
        // The idle lets the dialogue info load before the notice is awaited.
        idleFor(1000);
        waitUntil("the notice", () -> shows(chat, "您已被对方屏蔽，无法发送消息"));
        send(chat, "还在考虑吗");
        assertEquals("您已被对方屏蔽，无法发送消息", lastToast());
        // The refused text is shown only as a toast and never reaches the store.
        assertNull(stored("还在考虑吗"));
    }
}
