/*
 * Part of the replacement server (stand-in for the app's backend): the chat's stored state, shared by the IM
 * socket (ImSocket) and the IM HTTP calls (Endpoints). An IM user is (userId, type): type 4 is a partner-app
 * user (table users), type 1 a renter (table imRenters), as the app's platform codes go. Tables: imTokens
 * {token, userId, type}, imMessages {id, fromUserId, fromType, toUserId, toType, message, requestId, sendTime,
 * toAck, toAckTime}, imDialogues {userId, userType, friendUserId, friendType, clearedTo, block} (one row a side),
 * imConfigs {userId, imOpen, beginTimeStr, endTimeStr, autoReplyContentId, autoReplyContent, acceptPush}.
 */
package server.im;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.core.Store;

final class ImData {
    static final int RENTER = 1;
    static final int PARTNER = 4;

    private ImData() {
    }

    /** The IM user as the app's MsgUser reads it, or null when there is no such user. */
    static JsonObject user(Store store, String userId, int type) {
        JsonObject row = type == PARTNER ? store.table("users").first("userId", userId)
                : type == RENTER ? store.table("imRenters").first("userId", userId) : null;
        if (row == null) return null;
        JsonObject user = new JsonObject();
        user.addProperty("userId", Long.parseLong(userId));
        user.addProperty("type", type);
        user.addProperty("name", text(row, "name"));
        user.addProperty("avatar", text(row, type == PARTNER ? "photo" : "avatar"));
        return user;
    }

    /** The user a socket token stands for: one the app fetched (getImToken), or a renter's own. */
    static JsonObject userOfToken(Store store, String token) {
        if (token == null || token.isEmpty()) return null;
        JsonObject row = store.table("imTokens").first("token", token);
        if (row != null) return user(store, text(row, "userId"), row.get("type").getAsInt());
        JsonObject renter = store.table("imRenters").first("imToken", token);
        return renter == null ? null : user(store, text(renter, "userId"), RENTER);
    }

    static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    static int type(JsonObject user) {
        return user.get("type").getAsInt();
    }

    /** Stores a message and makes sure both sides have the dialogue. */
    static JsonObject saveMessage(Store store, JsonObject from, JsonObject to, JsonObject content, String requestId) {
        JsonObject row = new JsonObject();
        row.addProperty("fromUserId", id(from));
        row.addProperty("fromType", type(from));
        row.addProperty("toUserId", id(to));
        row.addProperty("toType", type(to));
        row.add("message", content);
        row.addProperty("requestId", requestId);
        row.addProperty("sendTime", System.currentTimeMillis());
        row.addProperty("toAck", 0);
        store.table("imMessages").insert(row);
        dialogue(store, from, id(to), type(to));
        dialogue(store, to, id(from), type(from));
        return row;
    }

    /** The owner's side of the dialogue with a friend (made on first use). */
    static JsonObject dialogue(Store store, JsonObject owner, String friendId, int friendType) {
        for (JsonObject d : store.table("imDialogues").where("userId", id(owner))) {
            if (same(d, "userType", type(owner)) && same(d, "friendUserId", friendId) && same(d, "friendType", friendType)) return d;
        }
        JsonObject d = new JsonObject();
        d.addProperty("userId", id(owner));
        d.addProperty("userType", type(owner));
        d.addProperty("friendUserId", friendId);
        d.addProperty("friendType", friendType);
        d.addProperty("clearedTo", 0);
        d.addProperty("block", "0");
        return store.table("imDialogues").insert(d);
    }

    /** The dialogue's messages that the owner still sees, oldest first. */
    static List<JsonObject> messages(Store store, JsonObject dialogue) {
        long clearedTo = dialogue.get("clearedTo").getAsLong();
        String me = text(dialogue, "userId"), friend = text(dialogue, "friendUserId");
        int myType = dialogue.get("userType").getAsInt(), friendType = dialogue.get("friendType").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.table("imMessages").rows()) {
            if (m.get("id").getAsLong() <= clearedTo) continue;
            boolean mine = text(m, "fromUserId").equals(me) && same(m, "fromType", myType)
                    && text(m, "toUserId").equals(friend) && same(m, "toType", friendType);
            boolean theirs = text(m, "fromUserId").equals(friend) && same(m, "fromType", friendType)
                    && text(m, "toUserId").equals(me) && same(m, "toType", myType);
            if (mine || theirs) out.add(m);
        }
        return out;
    }

    /** A stored message as the app's MessageInfo reads it. */
    static JsonObject messageInfo(JsonObject m) {
        JsonObject info = new JsonObject();
        info.addProperty("messageId", text(m, "id"));
        info.addProperty("requestId", text(m, "requestId"));
        info.addProperty("fromUserId", m.get("fromUserId").getAsLong());
        info.addProperty("fromType", m.get("fromType").getAsInt());
        info.add("message", m.get("message"));
        info.addProperty("toAck", m.get("toAck").getAsInt());
        info.addProperty("sendTimeStr", time(m.get("sendTime").getAsLong()));
        if (m.has("toAckTime")) info.addProperty("toAckTimeStr", time(m.get("toAckTime").getAsLong()));
        return info;
    }

    static void markRead(JsonObject m) {
        if (m.get("toAck").getAsInt() == 1) return;
        m.addProperty("toAck", 1);
        m.addProperty("toAckTime", System.currentTimeMillis());
    }

    /** The partner's settings (made on first use: IM open, no auto-reply yet) or null for another user. */
    static JsonObject config(Store store, String userId) {
        JsonObject user = store.table("users").first("userId", userId);
        if (user == null) return null;
        JsonObject config = store.table("imConfigs").first("userId", userId);
        if (config == null) {
            config = new JsonObject();
            config.addProperty("userId", userId);
            config.addProperty("acceptPush", 0);
            store.table("imConfigs").insert(config);
        }
        // whether chat is open for the account is the account's own setting (on unless switched off)
        boolean open = !user.has("imOpen") || user.get("imOpen").getAsBoolean();
        config.addProperty("imOpen", open);
        config.addProperty("imStatusDesc", open ? "" : "您的账号暂未开通聊天功能");
        return config;
    }

    /** The auto-reply text when a message reaches the partner outside the online time they set, else null. */
    static String autoReply(Store store, String partnerId, LocalTime now) {
        JsonObject config = config(store, partnerId);
        if (config == null || !config.has("autoReplyContent") || !config.has("beginTimeStr") || !config.has("endTimeStr")) return null;
        LocalTime begin = LocalTime.parse(text(config, "beginTimeStr")), end = LocalTime.parse(text(config, "endTimeStr"));
        boolean online = begin.isAfter(end) ? !now.isBefore(begin) || now.isBefore(end) : !now.isBefore(begin) && now.isBefore(end);
        return online ? null : text(config, "autoReplyContent");
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean same(JsonObject row, String field, Object value) {
        JsonElement e = row.get(field);
        return e != null && !e.isJsonNull() && e.getAsString().equals(String.valueOf(value));
    }
}
