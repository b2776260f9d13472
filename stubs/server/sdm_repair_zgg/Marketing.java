/* Replacement server (stand-in for the app's backend): channel marketing, platform activities, posters and the rental promotion (api.md §2.13, spread calls of §2.3). */
package server.sdm_repair_zgg;

import static server.sdm_repair_zgg.Rows.num;
import static server.sdm_repair_zgg.Rows.obj;
import static server.sdm_repair_zgg.Rows.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import server.core.ApiError;
import server.core.Call;
import server.core.Reply;
import server.core.Routes;

/**
 * Seed tables: "marketChannels" (the listing channels: channel, title, subTitle, icon, schema, and what
 * authorises a landlord on it: "bond" = a paid deposit in the wallet's "bonds", "accredit" = an authorisation given
 * on the channel's own platform, which nothing here can give), "platformActivities" (activityId, activityName,
 * activityBgimage, skipUrl, deadline, activityShareUrl, logoImage, status 1 running), "posterTemplates" (templateId,
 * templateType 1 room / 2 marketing / 3 store / 4 nine-grid, themeId, color). Tables written: "channelRooms" (roomId,
 * channel, status 1 on the channel / 0 off, brokerCommissionRate, brokerRemark), "posters" (a poster made from a
 * template for the user: templateId, templateType, roomId, userId; its id is the keyId, its picture
 * /flat-poster/image/{keyId}), "spreadLandlords" (landlordId, firstSaved: agreed to the promotion terms) and
 * "spreadRooms" (roomId, landlordId, spread, cancelFree, monthDeposit).
 */
final class Marketing {
    private Marketing() {
    }

    static void register(Routes routes) {
        String room = "/papp-flat/room/v1/";
        routes.on(room + "info/multiChannelRoomInfo", Marketing::channels);
        routes.on(room + "search/marketList", call -> houseList(call));
        routes.on(room + "operation/batchOnline", call -> online(call, true));
        routes.on(room + "operation/batchOffline", call -> online(call, false));
        routes.on(room + "operation/setBrokerPublishInfo", Marketing::broker);
        routes.on("/papp-repo/platformActivity/v1/flowList", Marketing::flow);
        routes.on("/papp-repo/activity/v1/findActivityList", Marketing::activities);
        String poster = "/flat-poster/flatPoster/v1/";
        routes.on(poster + "getFlatPosters", call -> posters(call, 1));
        routes.on(poster + "getMarketingPosters", call -> posters(call, 2));
        routes.on(poster + "getStorePosters", call -> posters(call, 3));
        routes.on(poster + "getSudokuPosters", call -> posters(call, 4));
        routes.on("/flat-poster/image/{keyId}", Marketing::posterImage);
        routes.on("/papp/{ver}/spread/alipay/firstSave", Marketing::firstSave);
        routes.on("/papp/{ver}/spread/alipay/secondSave", Marketing::secondSave);
        routes.on("/papp-flat/spread/v1/addcancelfree", call -> cancelFree(call, true));
        routes.on("/papp-flat/spread/v1/delcancelfree", call -> cancelFree(call, false));
        routes.on("/papp-flat/spread/v1/alipay/editMonthDeposit", Marketing::monthDeposit);
    }

    // ---- channels

    private static boolean authorised(Call call, JsonObject channel) {
        String needs = str(channel, "needs");
        if ("bond".equals(needs)) return call.store().table("bonds").first("userId", Rows.landlord(call)) != null;
        return !"accredit".equals(needs);
    }

    private static JsonObject channel(Call call, int channel) {
        JsonObject c = call.store().table("marketChannels").first("channel", channel);
        if (c == null) throw new ApiError("MARKET0001", "渠道不存在");
        return c;
    }

    private static JsonObject onChannel(Call call, String roomId, int channel) {
        for (JsonObject r : call.store().table("channelRooms").where("roomId", roomId)) if (num(r, "channel", 0) == channel) return r;
        return null;
    }

    private static boolean published(Call call, JsonObject room, int channel) {
        JsonObject r = onChannel(call, str(room, "id"), channel);
        return r != null && num(r, "status", 0) == 1;
    }

    private static Object channels(Call call) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rooms = Rows.rooms(call, null);
        for (JsonObject c : call.store().table("marketChannels").rows()) {
            int on = 0;
            for (JsonObject room : rooms) if (published(call, room, num(c, "channel", 0))) on++;
            out.add(obj("channel", num(c, "channel", 0), "title", str(c, "title"), "subTitle", str(c, "subTitle"),
                    "icon", str(c, "icon"), "schema", str(c, "schema"), "authorizationStatus", authorised(call, c) ? 1 : 0,
                    "publishCount", on, "unPublishCount", rooms.size() - on));
        }
        return out;
    }

    /** Days left on the room's lease (null for a vacant room). */
    private static Integer leaseDaysLeft(Call call, JsonObject room) {
        JsonObject lease = Rows.lease(call.store(), room);
        if (lease == null) return null;
        String end = str(lease, "endDate");
        return end == null ? Integer.valueOf(Integer.MAX_VALUE) : Integer.valueOf((int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end)));
    }

    /** A room can be put on a channel while it is vacant or its lease ends within 30 days. */
    private static boolean offerable(Call call, JsonObject room) {
        Integer days = leaseDaysLeft(call, room);
        return days == null || days <= 30;
    }

    /** The landlord's rooms a HouseFilterModel leaves (all but its publish state). */
    private static List<JsonObject> filtered(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : Rows.rooms(call, call.has("communityId") ? call.str("communityId") : null)) {
            JsonObject house = Rows.house(call.store(), room);
            if (call.has("flatsTag") && call.integer("flatsTag", 0) != num(house, "flatsTag", 1)) continue;
            if (call.has("rentType") && call.integer("rentType", 0) != num(house, "flatsRentType", 0)) continue;
            if (call.has("rentStatus")) {
                Integer days = leaseDaysLeft(call, room);
                if (call.integer("rentStatus", 0) == 1 ? days != null : days == null || days > 30) continue;
            }
            out.add(room);
        }
        return out;
    }

    private static Object houseList(Call call) {
        int channel = call.integer("channel", 0), publishStatus = call.integer("publishStatus", 0);
        channel(call, channel);
        List<JsonObject> rows = new ArrayList<>();
        int on = 0, off = 0;
        for (JsonObject room : filtered(call)) {
            boolean pub = published(call, room, channel);
            if (pub) on++;
            else off++;
            if (pub != (publishStatus == 1)) continue;
            JsonObject entry = onChannel(call, str(room, "id"), channel);
            Integer days = leaseDaysLeft(call, room);
            rows.add(obj("id", str(room, "id"), "title", Rows.roomAddress(call.store(), room),
                    "info", num(room, "area", 0) + "㎡" + (str(room, "roomFace") == null ? "" : " | " + str(room, "roomFace")),
                    "price", num(room, "price", 0) + "元/月", "publishStatusDesc", pub ? "推广中" : "未推广",
                    "selectable", pub || offerable(call, room) ? 1 : 0,
                    "brokerCommissionRate", entry == null ? null : str(entry, "brokerCommissionRate"),
                    "brokerRemark", entry == null ? null : str(entry, "brokerRemark"),
                    "flatsTag", num(Rows.house(call.store(), room), "flatsTag", 1),
                    "rentContractEndDays", days == null || days == Integer.MAX_VALUE ? null : days));
        }
        int pageNum = Math.max(1, call.integer("pageNum", 1)), pageSize = Math.max(1, call.integer("pageSize", 20));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize), totalPage = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
        return obj("dataList", rows.subList(from, Math.min(rows.size(), from + pageSize)),
                "publishInfo", obj("channel", channel, "publishCount", on, "unPublishCount", off),
                "page", obj("pageNum", pageNum, "pageSize", pageSize, "total", rows.size(), "totalPage", totalPage, "isEnd", pageNum >= totalPage ? 1 : 0));
    }

    /** The rooms a call names as JSON text: [{"id":"1","flatsTag":1}, ...]. */
    private static List<JsonObject> namedRooms(Call call) {
        JsonElement sent = call.json("rooms");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) throw new ApiError("MARKET0002", "请选择房源");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sent.getAsJsonArray()) out.add(Rows.room(call, str(e.getAsJsonObject(), "id")));
        return out;
    }

    private static JsonObject entry(Call call, JsonObject room, int channel) {
        JsonObject e = onChannel(call, str(room, "id"), channel);
        return e != null ? e : call.store().table("channelRooms").insert(obj("roomId", str(room, "id"), "channel", channel, "status", 0));
    }

    private static Object online(Call call, boolean on) {
        int channel = call.integer("channel", 0);
        JsonObject c = channel(call, channel);
        List<JsonObject> rooms = namedRooms(call);
        if (on && !authorised(call, c)) {
            throw new ApiError("MARKET0003", "bond".equals(str(c, "needs")) ? "请先缴纳保证金再推广房源" : "请先完成" + str(c, "title") + "授权");
        }
        for (JsonObject room : rooms) {
            if (on && !published(call, room, channel) && !offerable(call, room)) {
                throw new ApiError("MARKET0004", Rows.roomName(call.store(), room) + "租约未到期，暂不能推广");
            }
        }
        for (JsonObject room : rooms) entry(call, room, channel).addProperty("status", on ? 1 : 0);
        return obj("type", "success", "title", (on ? "上架" : "下架") + "成功" + rooms.size() + "套");
    }

    private static Object broker(Call call) {
        int ratio = call.integer("ratio", -1);
        if (ratio < 0 || ratio > 200) throw new ApiError("MARKET0005", "佣金比例有误");
        List<JsonObject> rooms;
        if (call.has("rooms")) {
            rooms = namedRooms(call);
        } else {
            rooms = new ArrayList<>();
            for (JsonObject room : filtered(call)) if (published(call, room, 2) == (call.integer("publishStatus", 0) == 1)) rooms.add(room);
        }
        for (JsonObject room : rooms) {
            JsonObject e = entry(call, room, 2);
            e.addProperty("brokerCommissionRate", String.valueOf(ratio));
            e.addProperty("brokerRemark", call.str("remark"));
        }
        return null;
    }

    // ---- platform activities

    private static List<JsonObject> running(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : call.store().table("platformActivities").rows()) {
            if (num(a, "status", 0) == 1 && (str(a, "deadline") == null || str(a, "deadline").compareTo(Rows.today()) >= 0)) out.add(a);
        }
        return out;
    }

    private static Object flow(Call call) {
        call.needUser();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : running(call)) {
            if (list.size() == 3) break;
            list.add(obj("activityId", str(a, "activityId"), "activityBgimage", str(a, "activityBgimage"), "skipUrl", str(a, "skipUrl")));
        }
        return obj("list", list, "showMore", running(call).size() > 3);
    }

    private static Object activities(Call call) {
        call.needUser();
        List<JsonObject> all = running(call);
        int pageNum = Math.max(1, call.integer("pageNum", 1)), pageSize = Math.max(1, call.integer("pageSize", 20));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize), totalPage = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : all.subList(from, Math.min(all.size(), from + pageSize))) {
            list.add(obj("activityId", str(a, "activityId"), "activityName", str(a, "activityName"), "deadline", str(a, "deadline"),
                    "activityShareUrl", str(a, "activityShareUrl"), "status", num(a, "status", 0), "logoImage", str(a, "logoImage")));
        }
        return obj("dataList", list, "page", obj("pageNum", pageNum, "pageSize", pageSize, "total", all.size(), "totalPage", totalPage));
    }

    // ---- posters

    /** The posters of one kind made for the user (made on the first ask, made anew with reCreate=1). */
    private static Object posters(Call call, int kind) {
        String user = str(call.needUser(), "userId");
        List<String> rooms = new ArrayList<>();
        if (kind == 1) {
            if (call.has("roomId")) rooms.add(str(Rows.room(call, call.str("roomId")), "id"));
            else for (JsonObject room : Rows.rooms(call, null)) if (offerable(call, room)) rooms.add(str(room, "id"));
        } else {
            rooms.add(null);
        }
        String base = "http://" + call.header("Host") + "/flat-poster/image/";
        List<Object> list = new ArrayList<>();
        for (JsonObject t : call.store().table("posterTemplates").where("templateType", kind)) {
            for (String room : rooms) {
                List<JsonObject> made = new ArrayList<>();
                for (JsonObject p : call.store().table("posters").where("templateId", str(t, "templateId"))) {
                    if (user.equals(str(p, "userId")) && (room == null ? str(p, "roomId") == null : room.equals(str(p, "roomId")))) made.add(p);
                }
                if (call.integer("reCreate", 0) == 1) {
                    for (JsonObject p : made) call.store().table("posters").remove(p);
                    made.clear();
                }
                for (int i = made.size(); i < (kind == 4 ? 9 : 1); i++) {
                    made.add(call.store().table("posters").insert(obj("templateId", num(t, "templateId", 0), "templateType", kind,
                            "roomId", room, "userId", user, "color", str(t, "color"))));
                }
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject p : made) {
                    items.add(obj("templateId", num(t, "templateId", 0), "templateType", kind, "themeId", num(t, "themeId", 0),
                            "keyId", num(p, "id", 0), "pictureUrl", base + str(p, "id") + ".png"));
                }
                if (kind == 4) list.add(items);
                else list.addAll(items);
            }
        }
        return obj("list", list);
    }

    /** A poster's picture: its template's colour with a lighter band for the room's details. */
    private static Object posterImage(Call call) {
        JsonObject p = call.store().table("posters").get(call.vars.get("keyId").replace(".png", ""));
        if (p == null) throw new ApiError("POSTER0001", "海报不存在");
        int color = Integer.parseInt(str(p, "color") == null ? "3983F2" : str(p, "color"), 16);
        return Reply.raw("image/png", png(60, 90, color));
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                int c = y > h * 2 / 3 ? 0xFFFFFF : rgb;
                for (int x = 0; x < w; x++) {
                    raw.write(c >> 16 & 0xFF);
                    raw.write(c >> 8 & 0xFF);
                    raw.write(c & 0xFF);
                }
            }
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- the rental promotion (spread)

    private static JsonObject spreadLandlord(Call call) {
        String me = Rows.landlord(call);
        JsonObject l = call.store().table("spreadLandlords").first("landlordId", me);
        return l != null ? l : call.store().table("spreadLandlords").insert(obj("landlordId", me, "firstSaved", false));
    }

    private static JsonObject spreadRoom(Call call, String roomId) {
        JsonObject room = Rows.room(call, roomId);
        JsonObject r = call.store().table("spreadRooms").first("roomId", str(room, "id"));
        return r != null ? r : call.store().table("spreadRooms").insert(obj("roomId", str(room, "id"), "landlordId", Rows.landlord(call),
                "spread", false, "cancelFree", false, "monthDeposit", false));
    }

    private static List<String> ids(Call call, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = call.params().get(field);
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    private static Object firstSave(Call call) {
        spreadLandlord(call).addProperty("firstSaved", true);
        return null;
    }

    private static Object secondSave(Call call) {
        if (!"true".equals(str(spreadLandlord(call), "firstSaved"))) throw new ApiError("SPREAD0001", "请先同意推广须知");
        List<String> rooms = ids(call, "addRoomIds");
        if (rooms.isEmpty()) throw new ApiError("SPREAD0002", "请至少选择一个房源");
        for (String id : rooms) spreadRoom(call, id).addProperty("spread", true);
        return null;
    }

    private static Object cancelFree(Call call, boolean on) {
        List<String> rooms = ids(call, "rooms");
        if (rooms.isEmpty()) throw new ApiError("SPREAD0002", "请至少选择一个房源");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : rooms) {
            JsonObject r = spreadRoom(call, id);
            if (on && !"true".equals(str(r, "spread"))) throw new ApiError("SPREAD0003", "房源未参与推广");
            rows.add(r);
        }
        for (JsonObject r : rows) r.addProperty("cancelFree", on);
        return null;
    }

    private static Object monthDeposit(Call call) {
        int status = call.integer("monthStatus", 0);
        if (status != 1 && status != 2) throw ApiError.missing("monthStatus");
        List<String> rooms = ids(call, status == 1 ? "addRoomIds" : "deleteRoomIds");
        if (rooms.isEmpty()) throw new ApiError("SPREAD0002", "请至少选择一个房源");
        for (String id : rooms) spreadRoom(call, id).addProperty("monthDeposit", status == 1);
        return null;
    }
}
