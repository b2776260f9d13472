/* Replacement server (stand-in for the app's backend): room posters (their text, photos and a drawn poster image), rooms not yet enrolled in a platform activity. */
package server.rooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.core.ApiError;
import server.core.Call;
import server.core.Reply;
import server.core.Store;

import static server.rooms.Data.integer;
import static server.rooms.Data.obj;
import static server.rooms.Data.str;

final class Share {
    private Share() {
    }

    /** The lines a room's poster shows: where, what, how much. */
    static List<String> roomLines(Store store, JsonObject r) {
        List<String> lines = new ArrayList<>();
        JsonObject h = Data.house(store, r);
        lines.add(Data.roomAddress(store, r));
        StringBuilder what = new StringBuilder();
        if (h != null && integer(h, "bedroomCount", 0) > 0) {
            what.append(integer(h, "bedroomCount", 0)).append("室").append(integer(h, "parlorCount", 0)).append("厅 ");
        }
        if (str(r, "area") != null) what.append(Board.trimZero(str(r, "area"))).append("㎡ ");
        what.append(integer(h, "flatsRentType", 1) == 2 ? "合租" : "整租");
        lines.add(what.toString());
        if (str(r, "price") != null) lines.add(Board.trimZero(str(r, "price")) + "元/月");
        if (str(r, "intro") != null) lines.add(str(r, "intro"));
        return lines;
    }

    private static String brand(Call call) {
        JsonObject user = call.needUser();
        String brand = str(user, "brandName") != null ? str(user, "brandName") : str(user, "name");
        return brand + " 联系电话：" + (str(user, "contactPhone") != null ? str(user, "contactPhone") : str(user, "phone"));
    }

    private static JsonArray photos(JsonObject r) {
        JsonArray urls = new JsonArray();
        if (r.has("pictures")) for (JsonElement p : r.getAsJsonArray("pictures")) urls.add(p.getAsJsonObject().get("url"));
        return urls;
    }

    /** flatPoster/v2/getPosterDataByRoomId: a room's poster text and its photos. */
    static Object roomPosterData(Call call) {
        JsonObject r = Data.room(call, call.need("roomId"));
        List<String> lines = roomLines(call.store(), r);
        lines.add(brand(call));
        return obj("combinedText", String.join("\n", lines), "imageUrls", photos(r));
    }

    /** flatPoster/v2/getPosterImageByRoomId: where the room's poster image is drawn. */
    static Object roomPosterImage(Call call) {
        JsonObject r = Data.room(call, call.need("roomId"));
        return obj("posterImgUrl", "http://" + call.header("Host") + "/flat-poster/poster/room-" + str(r, "id") + ".png");
    }

    private static List<JsonObject> vacant(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Data.allRooms(call)) if (integer(r, "rentStatus", 1) == 1) out.add(r);
        return out;
    }

    /** flatPoster/v2/getVacantRoomsPosterText: all vacant rooms as one text to share. */
    static Object vacantPosterText(Call call) {
        List<String> lines = new ArrayList<>();
        JsonArray urls = new JsonArray();
        List<JsonObject> rooms = vacant(call);
        if (rooms.isEmpty()) throw new ApiError("POSTER0001", "暂无空房");
        lines.add("空房推荐（" + rooms.size() + "间）");
        for (JsonObject r : rooms) {
            lines.add(Data.roomAddress(call.store(), r) + (str(r, "price") == null ? "" : " " + Board.trimZero(str(r, "price")) + "元/月"));
            if (photos(r).size() > 0) urls.add(photos(r).get(0));
        }
        lines.add(brand(call));
        return obj("combinedText", String.join("\n", lines), "imageUrls", urls);
    }

    /** flatPoster/v2/getVacantRoomsPosterImage: where the landlord's vacant-rooms poster is drawn. */
    static Object vacantPosterImage(Call call) {
        if (vacant(call).isEmpty()) throw new ApiError("POSTER0001", "暂无空房");
        return obj("posterImgUrl", "http://" + call.header("Host") + "/flat-poster/poster/vacant-" + Data.landlord(call) + ".png");
    }

    /** /flat-poster/poster/{name}.png: the poster drawn now from the stored rooms (a room's, or a landlord's vacant rooms). */
    static Object posterPng(Call call) {
        String name = call.vars.get("name").replace(".png", "");
        Store store = call.store();
        List<String> lines = new ArrayList<>();
        if (name.startsWith("room-")) {
            JsonObject r = store.table("rooms").get(name.substring(5));
            if (r == null) throw new ApiError("404", "no such poster");
            lines.addAll(roomLines(store, r));
        } else if (name.startsWith("vacant-")) {
            String landlord = name.substring(7);
            for (JsonObject r : store.table("rooms").rows()) {
                JsonObject h = Data.house(store, r);
                if (h != null && landlord.equals(str(h, "landlordId")) && integer(r, "rentStatus", 1) == 1) {
                    lines.add(Data.roomAddress(store, r) + " " + Board.trimZero(String.valueOf(str(r, "price"))) + "元/月");
                }
            }
        } else {
            throw new ApiError("404", "no such poster");
        }
        BufferedImage image = new BufferedImage(480, 80 + 28 * lines.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x3983F2));
        g.fillRect(0, 0, image.getWidth(), 40);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i), 20, 70 + 28 * i);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new ApiError("500", e.getMessage());
        }
        return Reply.raw("image/png", out.toByteArray());
    }

    // ---- platform activities (seed key "activityRooms": the rooms already enrolled in an activity)

    private static boolean enrolled(Store store, String activityId, JsonObject r) {
        for (JsonObject e : store.table("activityRooms").where("roomId", str(r, "id"))) {
            if (activityId == null || activityId.equals(str(e, "activityId"))) return true;
        }
        return false;
    }

    /** The landlord's rooms an activity can still take, by ReqFindAllRooms's filters (flatsTag, rentType, community, door number, price). */
    private static List<JsonObject> notEnrolled(Call call) {
        Store store = call.store();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Data.allRooms(call)) {
            JsonObject c = Data.community(store, r);
            JsonObject h = Data.house(store, r);
            if (enrolled(store, call.str("activityId"), r)) continue;
            if (call.has("flatsTag") && call.integer("flatsTag", 1) != integer(c, "flatsTag", 1)) continue;
            if (call.has("rentType") && call.integer("rentType", 1) != integer(h, "flatsRentType", 1)) continue;
            if (call.has("communityId") && !call.str("communityId").equals(str(c, "id"))) continue;
            if (call.has("doorplateNum") && !Data.roomName(store, r).contains(call.str("doorplateNum"))) continue;
            double price = str(r, "price") == null ? 0 : Double.parseDouble(str(r, "price"));
            if (call.has("roomMinSalePrice") && price < call.number("roomMinSalePrice", 0)) continue;
            if (call.has("roomMaxSalePrice") && price > call.number("roomMaxSalePrice", 0)) continue;
            out.add(r);
        }
        return out;
    }

    /** community/v1/findCommunitiesNotJoinActivity: communities holding such rooms, with how many. */
    static Object communitiesNotJoined(Call call) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject r : notEnrolled(call)) {
            String id = str(r, "communityId");
            if (seen.contains(id)) continue;
            seen.add(id);
            JsonObject info = Houses.info(call, Data.community(call.store(), r));
            int n = 0;
            for (JsonObject x : notEnrolled(call)) if (id.equals(str(x, "communityId"))) n++;
            info.addProperty("roomAmount", String.valueOf(n));
            list.add(info);
        }
        return obj("dataList", list);
    }

    /** room/v1/activity/findRoomsNotJoinActivity: the rooms themselves. */
    static Object roomsNotJoined(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject r : notEnrolled(call)) list.add(Lists.roomInfo(call.store(), r));
        return obj("dataList", list);
    }
}
