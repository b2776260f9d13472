/*
 * Part of the replacement server (stand-in for the app's backend): chat with renters, the HTTP side
 * (IM token, conversation list, history, quick replies, deleting a conversation, the partner's chat
 * settings) and the IM socket beside it (ImSocket, started with the server). State: ImData's tables; the
 * renters (imRenters), the auto-reply texts (imAutoReplies) and quick replies (imQuickReplies) are seeded.
 */
package server.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import server.core.ApiError;
import server.core.Area;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    private static final int HISTORY_PAGE = 20;

    @Override
    public void register(Routes routes, Store store) {
        ImSocket.start(store);
        routes.on("/papp-repo/im/getImToken", this::imToken);
        routes.on("/papp-repo/im/queryMessageRecordList", this::contacts);
        routes.on("/papp-repo/im/queryMessageDetail", this::history);
        routes.on("/renter-operation/im/deleteDialogue", this::deleteDialogue);
        routes.on("/papp-repo/im/acceptPush", call -> {
            ImData.config(call.store(), call.needUser().get("userId").getAsString()).addProperty("acceptPush", call.integer("acceptPush", 0));
            return null;
        });
        routes.on("/papp-repo/imConfig/v1/frequentlyUsedReply", call -> {
            call.needUser();
            JsonArray texts = new JsonArray();
            for (JsonObject row : call.store().table("imQuickReplies").rows()) texts.add(row.get("text"));
            return texts;
        });
        routes.on("/papp-repo/imConfig/v1/queryAllAutoReplyContent", call -> {
            call.needUser();
            return call.store().table("imAutoReplies").toArray();
        });
        routes.on("/papp-repo/imConfig/v1/queryImConfig", call -> {
            JsonObject config = ImData.config(call.store(), call.needUser().get("userId").getAsString()).deepCopy();
            config.remove("userId");
            config.remove("acceptPush");
            return config;
        });
        routes.on("/papp-repo/imConfig/v1/updateImConfig", this::updateConfig);
    }

    /** The signed-in partner's socket token (one per user, kept). */
    private Object imToken(Call call) {
        String userId = ImData.id(me(call));
        JsonObject row = null;
        for (JsonObject t : call.store().table("imTokens").where("userId", userId)) {
            if (t.get("type").getAsInt() == ImData.PARTNER) row = t;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            row.addProperty("userId", userId);
            row.addProperty("type", ImData.PARTNER);
            call.store().table("imTokens").insert(row);
        }
        return row.get("token").getAsString();
    }

    /** The signed-in partner as an IM user; refused while chat is not open for the account. */
    private JsonObject me(Call call) {
        String userId = call.needUser().get("userId").getAsString();
        JsonObject config = ImData.config(call.store(), userId);
        if (!config.get("imOpen").getAsBoolean()) throw new ApiError("IM0001", config.get("imStatusDesc").getAsString());
        return ImData.user(call.store(), userId, ImData.PARTNER);
    }

    /** The conversations with messages left, the latest first, one page. */
    private Object contacts(Call call) {
        JsonObject me = me(call);
        Store store = call.store();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : store.table("imDialogues").where("userId", ImData.id(me))) {
            List<JsonObject> messages = ImData.messages(store, d);
            if (d.get("userType").getAsInt() != ImData.PARTNER || messages.isEmpty()) continue;
            JsonObject last = messages.get(messages.size() - 1);
            JsonObject friend = ImData.user(store, ImData.text(d, "friendUserId"), d.get("friendType").getAsInt());
            int unread = 0;
            for (JsonObject m : messages) {
                if (ImData.text(m, "fromUserId").equals(ImData.id(friend)) && m.get("toAck").getAsInt() == 0) unread++;
            }
            JsonObject contact = new JsonObject();
            contact.add("friendUserId", friend.get("userId"));
            contact.add("friendType", friend.get("type"));
            contact.add("block", d.get("block"));
            contact.add("friendName", friend.get("name"));
            contact.add("friendUserPhotoUrl", friend.get("avatar"));
            contact.addProperty("lastMessageTimeStr", ImData.time(last.get("sendTime").getAsLong()));
            contact.addProperty("noToAckNum", unread);
            contact.add("lastMessage", last.get("message"));
            contact.add("lastId", last.get("id"));
            found.add(contact);
        }
        found.sort(Comparator.comparingLong((JsonObject c) -> c.get("lastId").getAsLong()).reversed());
        int pageSize = Math.max(1, call.integer("pageSize", 20)), pageNum = Math.max(1, call.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            found.get(i).remove("lastId");
            list.add(found.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("dataList", list);
        return out;
    }

    /** One page of a conversation, the newest first: messages older than maxMessageId when given. */
    private Object history(Call call) {
        JsonObject me = me(call);
        int friendType = call.integer("friendUserType", -1);
        if (ImData.user(call.store(), call.need("friendUserId"), friendType) == null) throw new ApiError("IM0002", "聊天对象不存在");
        List<JsonObject> messages = ImData.messages(call.store(), ImData.dialogue(call.store(), me, call.str("friendUserId"), friendType));
        long before = call.has("maxMessageId") ? Long.parseLong(call.str("maxMessageId")) : Long.MAX_VALUE;
        JsonArray page = new JsonArray();
        for (int i = messages.size() - 1; i >= 0 && page.size() < HISTORY_PAGE; i--) {
            if (messages.get(i).get("id").getAsLong() < before) page.add(ImData.messageInfo(messages.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("dataList", page);
        return out;
    }

    /** The conversation leaves the caller's list (and history) until a new message comes; the friend keeps theirs. */
    private Object deleteDialogue(Call call) {
        JsonObject me = me(call);
        String friendId = call.need("friendUserId");
        int friendType = call.integer("friendUserType", -1);
        if (ImData.user(call.store(), friendId, friendType) == null) throw new ApiError("IM0002", "聊天对象不存在");
        JsonObject dialogue = ImData.dialogue(call.store(), me, friendId, friendType);
        List<JsonObject> messages = ImData.messages(call.store(), dialogue);
        if (!messages.isEmpty()) dialogue.add("clearedTo", messages.get(messages.size() - 1).get("id"));
        return null;
    }

    /** The online time (HH:mm to HH:mm) and one of the offered auto-reply texts. */
    private Object updateConfig(Call call) {
        JsonObject config = ImData.config(call.store(), call.needUser().get("userId").getAsString());
        String begin = call.need("beginTimeStr"), end = call.need("endTimeStr");
        try {
            LocalTime.parse(begin);
            LocalTime.parse(end);
        } catch (DateTimeParseException e) {
            throw new ApiError("IMCFG001", "在线时间格式不正确");
        }
        JsonObject reply = call.store().table("imAutoReplies").first("autoReplyContentId", call.need("autoReplyContentId"));
        if (reply == null) throw new ApiError("IMCFG002", "自动回复内容不存在");
        config.addProperty("beginTimeStr", begin);
        config.addProperty("endTimeStr", end);
        config.add("autoReplyContentId", reply.get("autoReplyContentId"));
        config.add("autoReplyContent", reply.get("autoReplyContent"));
        return null;
    }
}
