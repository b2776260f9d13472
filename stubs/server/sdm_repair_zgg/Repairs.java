/* Replacement server (stand-in for the app's backend): repair requests (api.md §2.12, flat envelope). */
package server.sdm_repair_zgg;

import static server.sdm_repair_zgg.Rows.num;
import static server.sdm_repair_zgg.Rows.obj;
import static server.sdm_repair_zgg.Rows.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.core.ApiError;
import server.core.Call;
import server.core.Routes;

/**
 * Table "repairs": landlordId, roomId, communityId, repairName/repairPhone (who reported it), content, images,
 * expectedDate, repairGroupCode/Name, repairItemCode/Name, repairOrigin (1 a renter, 2 the landlord's staff),
 * repairStatus (0 waiting for the landlord, 1 being handled, 2 done, 3 withdrawn by the renter, 4 refused),
 * ownerType/ownerId/ownerName (who handles it), planTime, refuseDesc, submitTime, followUps
 * [{senderName, content, followTimeDesc}]. Seed table "repairCatalog": the repair categories
 * (groups with their items).
 */
final class Repairs {
    static final String[] STATUS = {"待处理", "处理中", "已完成", "已撤销", "已拒绝"};
    private static final String PATH = "/papp-flat/repair/";

    private Repairs() {
    }

    static void register(Routes routes) {
        routes.on(PATH + "selectRepairInfoList", Repairs::list);
        routes.on(PATH + "findRepairOwnerList", Repairs::owners);
        routes.on(PATH + "findRepairUsedGroupList", call -> call.store().table("repairCatalog").toArray());
        routes.on(PATH + "renterInfo", Repairs::renter);
        routes.on(PATH + "createRepairRecord", Repairs::create);
        routes.on(PATH + "repairDetail", Repairs::detail);
        routes.on(PATH + "findRepairSubAccounts", Repairs::staff);
        routes.on(PATH + "dispose", Repairs::dispose);
        routes.on(PATH + "done", Repairs::done);
        routes.on(PATH + "refalse", Repairs::refuse);
    }

    private static JsonObject repair(Call call) {
        JsonObject r = call.store().table("repairs").get(call.need("id"));
        if (r == null || !Rows.landlord(call).equals(str(r, "landlordId"))) throw new ApiError("REPAIR0001", "报修不存在");
        return r;
    }

    private static List<String> images(JsonObject r) {
        List<String> out = new ArrayList<>();
        String images = str(r, "images");
        if (images != null) for (String i : images.split(",")) if (!i.trim().isEmpty()) out.add(i.trim());
        return out;
    }

    private static void follow(Call call, JsonObject r, String content) {
        if (!r.has("followUps")) r.add("followUps", new JsonArray());
        r.getAsJsonArray("followUps").add(obj("senderName", Rows.userName(call.needUser()), "content", content, "followTimeDesc", Rows.now()));
    }

    private static String catalog(JsonObject r) {
        if (str(r, "repairGroupName") == null) return null;
        return str(r, "repairGroupName") + (str(r, "repairItemName") == null ? "" : "-" + str(r, "repairItemName"));
    }

    private static Object list(Call call) {
        String community = call.str("communityId"), roomNum = call.str("roomNum");
        String begin = call.str("beginDate"), end = call.str("endDate"), ownerName = call.str("ownerName");
        int status = call.integer("repairStatus", -1);
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> rows = call.store().table("repairs").where("landlordId", Rows.landlord(call));
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject r = rows.get(i);
            JsonObject room = call.store().table("rooms").get(str(r, "roomId"));
            String day = str(r, "submitTime").substring(0, 10);
            if (community != null && !community.isEmpty() && !community.equals(str(r, "communityId"))) continue;
            if (roomNum != null && !Rows.roomAddress(call.store(), room).contains(roomNum)) continue;
            if (begin != null && day.compareTo(begin) < 0 || end != null && day.compareTo(end) > 0) continue;
            if (status >= 0 && num(r, "repairStatus", 0) != status) continue;
            if (call.has("ownerType") && !call.str("ownerType").equals(str(r, "ownerType"))) continue;
            if (call.has("ownerId") && !call.str("ownerId").equals(str(r, "ownerId"))) continue;
            if (ownerName != null && !ownerName.equals(str(r, "ownerName"))) continue;
            int s = num(r, "repairStatus", 0);
            all.add(obj("id", num(r, "id", 0), "roomInfo", Rows.roomAddress(call.store(), room), "repairStatus", s,
                    "repairStatusStr", STATUS[s], "repairName", str(r, "repairName"), "repairPhone", str(r, "repairPhone"),
                    "submitTime", str(r, "submitTime"), "content", str(r, "content"), "remark", str(r, "content"),
                    "repairImgs", str(r, "images"), "repairImg", images(r), "repairOrigin", num(r, "repairOrigin", 2),
                    "repairOriginStr", num(r, "repairOrigin", 2) == 1 ? "租客报修" : "房东代报",
                    "ownerType", r.get("ownerType"), "ownerId", r.get("ownerId"), "ownerName", str(r, "ownerName")));
        }
        int pageNum = Math.max(1, call.integer("pageNum", 1)), pageSize = call.integer("pageSize", 20);
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        List<JsonObject> page = all.subList(from, Math.min(all.size(), from + pageSize));
        return obj("list", page, "hasNextPage", from + pageSize < all.size());
    }

    /** Everyone a repair of the landlord was given to. */
    private static Object owners(Call call) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject r : call.store().table("repairs").where("landlordId", Rows.landlord(call))) {
            if (str(r, "ownerName") == null) continue;
            out.putIfAbsent(str(r, "ownerType") + "/" + str(r, "ownerId") + "/" + str(r, "ownerName"),
                    obj("ownerId", num(r, "ownerId", 0), "ownerName", str(r, "ownerName"), "ownerType", num(r, "ownerType", 0)));
        }
        return new ArrayList<>(out.values());
    }

    private static Object renter(Call call) {
        JsonObject lease = Rows.lease(call.store(), Rows.room(call, call.need("roomId")));
        return lease == null ? obj() : obj("renterName", str(lease, "renterName"), "renterPhone", str(lease, "renterPhone"));
    }

    private static Object create(Call call) {
        JsonObject room = Rows.room(call, call.need("roomId"));
        String name = call.need("repairName"), phone = call.need("repairPhone"), content = call.need("remark");
        if (!phone.matches("1\\d{10}")) throw new ApiError("REPAIR0002", "报修人电话格式有误");
        JsonObject r = call.store().table("repairs").insert(obj("landlordId", Rows.landlord(call), "roomId", str(room, "id"),
                "communityId", str(room, "communityId"), "repairName", name, "repairPhone", phone, "content", content,
                "images", call.str("images"), "expectedDate", call.str("expectedDate"),
                "repairGroupCode", call.str("repairGroupCode"), "repairGroupName", call.str("repairGroupName"),
                "repairItemCode", call.str("repairItemCode"), "repairItemName", call.str("repairItemName"),
                "repairOrigin", 2, "repairStatus", 0, "submitTime", Rows.now()));
        follow(call, r, "提交报修：" + content);
        return true;
    }

    private static Object detail(Call call) {
        JsonObject r = repair(call);
        JsonObject room = call.store().table("rooms").get(str(r, "roomId"));
        return obj("ownerName", str(r, "ownerName"), "repairName", str(r, "repairName"), "repairPhone", str(r, "repairPhone"),
                "roomInfoDesc", Rows.roomAddress(call.store(), room), "createTimeDesc", str(r, "submitTime"),
                "repairOriginDesc", num(r, "repairOrigin", 2) == 1 ? "租客报修" : "房东代报", "repairCatalog", catalog(r),
                "planTimeDesc", str(r, "planTime"), "content", str(r, "content"), "repairStatus", num(r, "repairStatus", 0),
                "imgList", images(r), "followUps", r.has("followUps") ? r.get("followUps") : new JsonArray());
    }

    /** The landlord's own account and its staff, to take a repair on (queryKey narrows by name or phone). */
    private static Object staff(Call call) {
        String landlord = Rows.landlord(call), key = call.str("queryKey");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : call.store().table("users").rows()) {
            if (!landlord.equals(str(u, "userId")) && !landlord.equals(str(u, "landlordId"))) continue;
            if (key != null && !key.isEmpty() && !str(u, "name").contains(key) && !str(u, "phone").contains(key)) continue;
            out.add(obj("userId", num(u, "userId", 0), "userName", str(u, "name"), "userType", num(u, "userType", 0),
                    "orgId", num(u, "orgId", 0), "landlordId", Integer.parseInt(landlord)));
        }
        return out;
    }

    private static void needStatus(JsonObject r, int status) {
        int s = num(r, "repairStatus", 0);
        if (s != status) throw new ApiError("REPAIR0003", "该报修" + STATUS[s] + "，不能再操作");
    }

    private static Object dispose(Call call) {
        JsonObject r = repair(call);
        needStatus(r, 0);
        String owner = call.need("ownerName");
        if (call.has("ownerId")) {
            JsonObject user = call.store().table("users").first("userId", call.str("ownerId"));
            String landlord = Rows.landlord(call);
            if (user == null || !landlord.equals(str(user, "userId")) && !landlord.equals(str(user, "landlordId"))) {
                throw new ApiError("REPAIR0004", "负责人不存在");
            }
        }
        r.addProperty("repairStatus", 1);
        r.addProperty("ownerType", call.has("ownerId") ? call.integer("ownerType", 0) : -1);
        r.addProperty("ownerId", call.has("ownerId") ? call.integer("ownerId", 0) : 0);
        r.addProperty("ownerName", owner);
        r.addProperty("planTime", call.str("pretreatmentTime"));
        follow(call, r, "已受理，负责人：" + owner + (call.has("pretreatmentTime") ? "，预计" + call.str("pretreatmentTime") + "处理" : ""));
        return true;
    }

    private static Object done(Call call) {
        JsonObject r = repair(call);
        needStatus(r, 1);
        r.addProperty("repairStatus", 2);
        follow(call, r, "维修已完成");
        return true;
    }

    private static Object refuse(Call call) {
        JsonObject r = repair(call);
        needStatus(r, 0);
        String reason = call.need("refuseDesc");
        r.addProperty("repairStatus", 4);
        r.addProperty("refuseDesc", reason);
        follow(call, r, "已拒绝：" + reason);
        return true;
    }
}
