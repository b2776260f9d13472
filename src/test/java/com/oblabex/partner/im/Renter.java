package com.oblabex.partner.im;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The renter's side of a chat: a socket client speaking the IM packets (as the renter's app would) to the replacement server. */
class Renter {
    final long userId;
    private final ConcurrentLinkedQueue<JsonObject> received = new ConcurrentLinkedQueue<>();
    private final String token;
    private final WebSocket socket;

    /** Connects and logs in with the renter's IM token. */
    Renter(String url, long userId, String token) {
        this.userId = userId;
        this.token = token;
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
        JsonObject login = packet(1);
        socket.send(login.toString());
        if (answer(login).get("errCode").getAsInt() != 0) throw new AssertionError("renter login refused");
    }

    private JsonObject packet(int type) {
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.addProperty("platform", 1);
        p.addProperty("senderToken", token);
        p.addProperty("msgId", UUID.randomUUID().toString());
        p.addProperty("sendTime", String.valueOf(System.currentTimeMillis()));
        return p;
    }

    private static JsonObject user(long id, int type) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("type", type);
        return u;
    }

    /** Sends a chat message (content as MessageContent) to the partner user and waits for the server's answer. */
    JsonObject send(long partnerId, JsonObject content) {
        JsonObject p = packet(2);
        p.add("sender", user(userId, 1));
        p.add("receiver", user(partnerId, 4));
        p.add("content", content);
        socket.send(p.toString());
        return answer(p);
    }

    JsonObject sendText(long partnerId, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("contentType", 2);
        content.addProperty("text", text);
        return send(partnerId, content);
    }

    /** Tells the server the renter has read message id (the partner's chat shows it as read). */
    void ack(int id) {
        JsonObject p = packet(17);
        p.addProperty("id", id);
        socket.send(p.toString());
    }

    /** The first packet of the type the server has sent this renter so far (taken), or null; others stay. */
    synchronized JsonObject poll(int type) {
        return take(p -> p.get("type").getAsInt() == type);
    }

    private synchronized JsonObject take(Predicate<JsonObject> which) {
        for (JsonObject p : received) {
            if (which.test(p)) {
                received.remove(p);
                return p;
            }
        }
        return null;
    }

    /** Waits (up to 10 s) for the server's answer to a packet (the same msgId). */
    private JsonObject answer(JsonObject request) {
        long end = System.currentTimeMillis() + 10_000;
        String msgId = request.get("msgId").getAsString();
        Predicate<JsonObject> which = p -> p.has("msgId") && msgId.equals(p.get("msgId").getAsString());
        for (JsonObject p = take(which); System.currentTimeMillis() < end; p = take(which)) {
            if (p != null) return p;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer to " + request + " in " + received);
    }

    void close() {
        socket.close(1000, null);
    }
}
