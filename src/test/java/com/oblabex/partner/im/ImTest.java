package com.oblabex.partner.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrezo.acn.im.IMManager;
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig;
import com.fenrezo.acn.im.view.ChatActivity;
import com.fenrezo.acn.im.view.ChatView;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.im.view.MessageListFragment;
import com.oblabex.partner.testing.AppTest;

import org.junit.After;
import org.junit.Before;

import server.im.ImSocket;

/** Chat tests: the app's IM setting points at the replacement server's IM socket; renters talk through it. */
abstract class ImTest extends AppTest {
    static final long LANDLORD = 10001;
    private final java.util.List<Renter> renters = new java.util.ArrayList<>();

    /** The app's own IM setting (MogoApplication.initIMSdk gives it an empty server address). */
    @Before
    public void pointImAtServer() {
        IMManager.INSTANCE.initConfig(IMNetworkAPIConfig.Companion.build().appId("com.oblabex.partner").platform(4)
                .serverUrl(socket().url()).heartbeatTimePeriod(3000).create());
    }

    @After
    public void closeRenters() {
        for (Renter r : renters) r.close();
    }

    ImSocket socket() {
        return ImSocket.of(server.store());
    }

    /** A seeded renter (stubs/server/seed.json imRenters), logged in on the socket. */
    Renter renter(long id) {
        Renter r = new Renter(socket().url(), id, "renter-im-" + id);
        renters.add(r);
        return r;
    }

    /** Signs in and opens the message tab (home's bottom bar, tab 3). */
    MessageListFragment messageTab() {
        HomeActivity home = (HomeActivity) signIn();
        home.onTabSelected(3, true);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment) return (MessageListFragment) f;
        }
        throw new AssertionError("no message tab");
    }

    /** The message tab, once the app has logged in on the IM socket and loaded the list again (as it does then). */
    MessageListFragment openMessages() {
        MessageListFragment list = messageTab();
        waitUntil("the app on the IM socket", () -> socket().online(LANDLORD));
        waitUntil("the list loaded after the login",
                () -> server.calls().stream().filter(c -> c.endsWith("/im/queryMessageRecordList")).count() >= 2);
        settle();
        return list;
    }

    /** Lets answers already on their way arrive (300 ms, running the main looper). */
    static void settle() {
        settle(300);
    }

    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("a moment", () -> System.currentTimeMillis() > end);
    }

    static RecyclerView contacts(MessageListFragment list) {
        return list.getView().findViewById(R.id.rvContacts);
    }

    /** Opens the conversation at a position of the list, as a tap on it does. */
    static ChatActivity openChat(MessageListFragment list, int position) {
        click(item(contacts(list), position));
        return next(ChatActivity.class);
    }

    static RecyclerView messages(ChatActivity chat) {
        return ((ChatView) chat.findViewById(R.id.chat_view)).getMessageListView();
    }

    /** The item view at an adapter position (laid out first: Robolectric draws nothing by itself). */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item " + position + " in " + texts(list));
        return holder.itemView;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen shows the text now. */
    static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return texts(root).contains(text);
    }

    static boolean shows(MessageListFragment list, String text) {
        layout(list.getView());
        return texts(list.getView()).contains(text);
    }

    /** What the server sends the renter next of a type, while the app goes on (its replies come on the main looper). */
    static JsonObject receive(Renter renter, int type) {
        JsonObject[] got = new JsonObject[1];
        waitUntil("the renter to receive a packet of type " + type, () -> (got[0] = renter.poll(type)) != null);
        return got[0];
    }

    /** The stored chat message with this text (null if none). */
    JsonObject stored(String text) {
        synchronized (server.store()) {
            for (JsonObject m : server.store().table("imMessages").rows()) {
                JsonObject content = m.getAsJsonObject("message");
                if (content.has("text") && text.equals(content.get("text").getAsString())) return m;
            }
        }
        return null;
    }
}
