/*
 * Checks the landlord's conversation list as fed by renters writing through the IM socket. Some
 * tests send before the tab opens, so the rows must come from the server's records. Others send
 * while it is open, so rows have to appear and change live. The last two cover deleting a
 * conversation and an account whose chat is switched off.
 */
package com.oblabex.partner.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrezo.acn.im.service.ReceiveChatMessageBroadcastReceiver;
import com.fenrezo.acn.im.socket.model.SocketDataPacket;
import com.oblabex.partner.R;
import com.oblabex.partner.business.im.view.MessageListFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The conversation list, home tab 3. */
public class MessageListTest extends ImTest {

    @Test
    public void listShowsEachRenterWithTheLastMessageAndUnreadCount() {
        // Both messages go out before the app signs in, so the row's unread count of 2 and the
        // last text both come from the server's stored records.
        Renter renter = renter(20001);
        renter.sendText(LANDLORD, "请问房子还在吗");
        renter.sendText(LANDLORD, "押金多少");
        MessageListFragment list = openMessages();
        RecyclerView contacts = contacts(list);
        // The list loads asynchronously, so the test waits for its single row before reading it.
        waitUntil("the conversation", () -> contacts.getAdapter().getItemCount() == 1);
        assertTrue(texts(item(contacts, 0)).containsAll(Arrays.asList("2", "李明", "押金多少")));
    }

    @Test
    public void messagesArriveWhileTheChatIsClosed() {
        MessageListFragment list = openMessages();
        RecyclerView contacts = contacts(list);
        // the IM SDK's broadcast of what the socket receives, as any receiver in the app gets it
        List<SocketDataPacket> broadcast = new ArrayList<>();
        // Each packet the IM SDK broadcasts is appended to broadcast; the three messages sent
        // after this line are why its size must be 3.
        new ReceiveChatMessageBroadcastReceiver(app(), broadcast::add).register();
        Renter renter = renter(20001);
        renter.sendText(LANDLORD, "有两室的吗");
        // shows lays out the fragment's view on each call, so the poll sees rows that were added
        // after the last layout.
        waitUntil("the new conversation", () -> shows(list, "有两室的吗"));
        renter.sendText(LANDLORD, "能月付吗");
        waitUntil("the conversation updated", () -> shows(list, "能月付吗"));
        // containsAll only checks that the row holds these texts somewhere, in any order.
        assertTrue(texts(item(contacts, 0)).containsAll(Arrays.asList("1", "李明")));
        renter(20002).sendText(LANDLORD, "周末能看房吗");
        waitUntil("the second renter", () -> contacts.getAdapter().getItemCount() == 2);
        assertTrue(texts(item(contacts, 1)).containsAll(Arrays.asList("赵雪", "周末能看房吗")));
        assertEquals(3, broadcast.size());
        // Index 2 is the third broadcast packet, the one from the second renter, 20002.
        assertEquals("赵雪", broadcast.get(2).getSender().getName());
    }

    @Test
    public void longPressDeletesAConversationForTheLandlordOnly() {
        renter(20001).sendText(LANDLORD, "在吗");
        MessageListFragment list = openMessages();
        RecyclerView contacts = contacts(list);
        waitUntil("the conversation", () -> contacts.getAdapter().getItemCount() == 1);
        item(contacts, 0).performLongClick();
        Dialog confirm = lastDialog();
        click(confirm.findViewById(R.id.btn_confirm));
        // the list is loaded again from the server, which no longer lists it for the landlord
        waitUntil("the emptied list", () -> shows(list, "暂无聊天消息"));
        // The empty-state text alone is not enough: the adapter must also hold no rows.
        assertEquals(0, contacts.getAdapter().getItemCount());
        // the renter keeps the conversation
        assertEquals(1, server.store().table("imMessages").size());
    }

    @Test
    public void chatClosedForTheAccountShowsWhyAndStaysOffline() {
        // Locks the store for the edit, as ImTest.stored does when it reads it.
        synchronized (server.store()) {
            server.store().table("users").first("phone", PHONE).addProperty("imOpen", false);
        }
        // Uses messageTab, not openMessages, because openMessages would wait for a socket login
        // that never happens here.
        MessageListFragment list = messageTab();
        waitUntil("the reason", () -> shows(list, "您的账号暂未开通聊天功能"));
        assertFalse(server.calls().contains("GET /papp-repo/im/getImToken"));
        // No token request and no socket session together show that the app stayed offline for
        // chat.
        assertFalse(socket().online(LANDLORD));
    }
}
