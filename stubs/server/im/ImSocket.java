/*
 * Part of the replacement server (stand-in for the app's backend): the IM socket. One JSON SocketDataPacket
 * a text frame (../shared/analysis/api.md §3). A client logs in with its IM token (type 1); then, with that
 * token in each packet, it sends chat messages (2: stored, answered with the message id, relayed to the
 * receiver's connections), acks of a received message (17: marked read, the sender is told), read notices
 * (22: the peer's messages marked read, the peer is told) and heartbeats (0: answered). A partner's
 * auto-reply (24) goes back to the renter when a message comes outside the partner's online time. Replies
 * carry the request's msgId and errCode (0 ok, 10001 token invalid: fetch a new one and log in again).
 * State lives in the replacement server's Store (ImData).
 */
package server.im;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.core.Store;

public class ImSocket implements WebSocketServer.Handler {
    static final int HEARTBEAT = 0, LOGIN = 1, TEXT = 2, CLOSE = 6, CLIENT_ACK = 17, READ = 22, AUTO_REPLY = 24;
    static final int OK = 0, TOKEN_INVALID = 10001, BAD_PACKET = 10002;

    private static final Map<Store, ImSocket> SOCKETS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Gson GSON = new Gson();

    private final Store store;
    private final WebSocketServer server;
    private final List<WebSocketServer.Connection> connections = new CopyOnWriteArrayList<>();

    private ImSocket(Store store) throws IOException {
        this.store = store;
        this.server = new WebSocketServer(this);
    }

    static void start(Store store) {
        try {
            SOCKETS.put(store, new ImSocket(store));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The IM socket of the server that keeps this store. */
    public static ImSocket of(Store store) {
        return SOCKETS.get(store);
    }

    /** The address the app's IM config takes as its serverUrl. */
    public String url() {
        return "ws://127.0.0.1:" + server.port() + "/im";
    }

    /** Whether a partner-app user is logged in on the socket now. */
    public boolean online(long userId) {
        synchronized (store) {
            JsonObject partner = ImData.user(store, String.valueOf(userId), ImData.PARTNER);
            for (WebSocketServer.Connection c : connections) {
                if (partner != null && partner.equals(loggedIn(c))) return true;
            }
            return false;
        }
    }

    /** Who is logged in on the connection: the user of its login token, while that token is valid. */
    private JsonObject loggedIn(WebSocketServer.Connection c) {
        return c.isOpen() && c.attachment != null ? ImData.userOfToken(store, (String) c.attachment) : null;
    }

    @Override
    public void onText(WebSocketServer.Connection connection, String text) {
        JsonObject packet;
        try {
            packet = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!connections.contains(connection)) connections.add(connection);
        int type = packet.has("type") ? packet.get("type").getAsInt() : HEARTBEAT;
        synchronized (store) {
            // every packet carries the sender's token: one that is unknown (or not this connection's login) is refused
            JsonObject me = ImData.userOfToken(store, str(packet, "senderToken"));
            if (type == LOGIN) {
                connection.attachment = me == null ? null : str(packet, "senderToken");
                reply(connection, packet, me == null ? TOKEN_INVALID : OK, null);
            } else if (type == CLOSE) {
                connections.remove(connection);
                connection.close();
            } else if (me == null || !me.equals(loggedIn(connection))) {
                reply(connection, packet, TOKEN_INVALID, null);
            } else if (type == HEARTBEAT) {
                reply(connection, packet, OK, null);
            } else if (type == TEXT) {
                chat(connection, me, packet);
            } else if (type == CLIENT_ACK) {
                ack(me, packet);
            } else if (type == READ) {
                read(me, packet);
            } else {
                reply(connection, packet, BAD_PACKET, null);
            }
        }
    }

    @Override
    public void onClose(WebSocketServer.Connection connection) {
        connections.remove(connection);
    }

    private void chat(WebSocketServer.Connection connection, JsonObject me, JsonObject packet) {
        JsonObject receiver = packet.has("receiver") && packet.get("receiver").isJsonObject() ? packet.getAsJsonObject("receiver") : null;
        JsonObject to = receiver == null || !receiver.has("userId") ? null
                : ImData.user(store, receiver.get("userId").getAsString(), receiver.has("type") ? receiver.get("type").getAsInt() : -1);
        if (to == null || !packet.has("content") || !packet.get("content").isJsonObject()) {
            reply(connection, packet, BAD_PACKET, null);
            return;
        }
        JsonObject message = ImData.saveMessage(store, me, to, packet.getAsJsonObject("content"), str(packet, "msgId"));
        reply(connection, packet, OK, message);
        push(to, TEXT, me, message);
        if (ImData.type(to) == ImData.PARTNER && ImData.type(me) == ImData.RENTER) {
            String autoReply = ImData.autoReply(store, ImData.id(to), LocalTime.now());
            if (autoReply != null) {
                JsonObject content = new JsonObject();
                content.addProperty("contentType", TEXT);
                content.addProperty("text", autoReply);
                push(me, AUTO_REPLY, to, ImData.saveMessage(store, to, me, content, UUID.randomUUID().toString()));
            }
        }
    }

    /** The receiver has the message: it counts as read, and its sender hears so. */
    private void ack(JsonObject me, JsonObject packet) {
        JsonObject m = store.table("imMessages").get(packet.has("id") ? packet.get("id").getAsLong() : 0);
        if (m == null || !ImData.text(m, "toUserId").equals(ImData.id(me)) || m.get("toType").getAsInt() != ImData.type(me)) return;
        ImData.markRead(m);
        JsonObject sender = ImData.user(store, ImData.text(m, "fromUserId"), m.get("fromType").getAsInt());
        if (sender != null) push(sender, CLIENT_ACK, me, m);
    }

    /** The reader has seen everything the peer (readWho) sent: all of it is read, and the peer hears so. */
    private void read(JsonObject me, JsonObject packet) {
        JsonObject content = packet.has("content") && packet.get("content").isJsonObject() ? packet.getAsJsonObject("content") : null;
        JsonObject who = content != null && content.has("readWho") && content.get("readWho").isJsonObject() ? content.getAsJsonObject("readWho") : null;
        if (who == null || !who.has("userId")) return;
        JsonObject peer = ImData.user(store, who.get("userId").getAsString(), who.has("type") ? who.get("type").getAsInt() : -1);
        if (peer == null) return;
        for (JsonObject m : ImData.messages(store, ImData.dialogue(store, me, ImData.id(peer), ImData.type(peer)))) {
            if (ImData.text(m, "fromUserId").equals(ImData.id(peer))) ImData.markRead(m);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("type", READ);
        notice.addProperty("errCode", OK);
        notice.addProperty("msgId", UUID.randomUUID().toString());
        notice.addProperty("sendTime", String.valueOf(System.currentTimeMillis()));
        notice.add("sender", me);
        JsonObject readContent = new JsonObject();
        readContent.addProperty("contentType", READ);
        readContent.add("readWho", me);
        notice.add("content", readContent);
        send(peer, notice);
    }

    private void reply(WebSocketServer.Connection connection, JsonObject request, int errCode, JsonObject message) {
        JsonObject out = new JsonObject();
        out.addProperty("type", request.has("type") ? request.get("type").getAsInt() : HEARTBEAT);
        out.addProperty("msgId", str(request, "msgId"));
        out.addProperty("errCode", errCode);
        if (errCode != OK) out.addProperty("errMsg", errCode == TOKEN_INVALID ? "token invalid" : "bad packet");
        out.addProperty("sendTime", String.valueOf(System.currentTimeMillis()));
        if (message != null) out.addProperty("id", message.get("id").getAsInt());
        connection.sendText(GSON.toJson(out));
    }

    /** A stored message to the connections of one user, as the server pushes it. */
    private void push(JsonObject to, int type, JsonObject from, JsonObject message) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("errCode", OK);
        out.addProperty("msgId", UUID.randomUUID().toString());
        out.addProperty("id", message.get("id").getAsInt());
        out.addProperty("sendTime", message.get("sendTime").getAsString());
        out.add("sender", from);
        out.add("receiver", to);
        out.add("content", message.get("message"));
        send(to, out);
    }

    private void send(JsonObject to, JsonObject packet) {
        String text = GSON.toJson(packet);
        for (WebSocketServer.Connection c : connections) {
            if (to.equals(loggedIn(c))) c.sendText(text);
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
