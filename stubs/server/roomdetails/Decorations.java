/* Replacement server (stand-in for the app's backend): a room's rent and display status (roomOperation/v1/editSingleRoomStatus)
 * and its renovation period (decoration/existsFlatDecoration, saveFlatDecoration, editFlatDecoration). */
package server.roomdetails;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

import static server.roomdetails.Rows.integer;
import static server.roomdetails.Rows.obj;
import static server.roomdetails.Rows.str;

final class Decorations {
    private Decorations() {
    }

    /** roomOperation/v1/editSingleRoomStatus: statusType 1 rented (status true) or vacant, 3 shown to renters or hidden. */
    static Object editStatus(Call call) {
        JsonObject room = Rows.room(call);
        boolean status = Boolean.parseBoolean(call.need("status"));
        switch (call.integer("statusType", 0)) {
            case 1:
                if (!status && Rows.leaseId(call.store(), room) != null) throw new ApiError("FLAT0006", "该房源有未结束的租约，不可改为未出租");
                room.addProperty("rentStatus", status ? 2 : 1);
                if (status) {
                    room.remove("vacantSince");
                    room.addProperty("publishFlag", false);
                } else {
                    room.addProperty("vacantSince", LocalDate.now().toString());
                    refresh(call.store(), room);
                }
                return null;
            case 3:
                if (status && Rows.rented(call.store(), room)) throw new ApiError("FLAT0007", "已出租房源不可对外展示");
                if (status && !Rows.missingInfo(room).isEmpty()) throw new ApiError("FLAT0008", "房源信息不完整（价格、照片、描述），不可对外展示");
                room.addProperty("publishFlag", status);
                return null;
            default:
                throw ApiError.missing("statusType");
        }
    }

    /** The room's latest renovation period, or null. */
    static JsonObject latest(Store store, JsonObject room) {
        List<JsonObject> rows = store.table("decorations").where("roomId", str(room, "id"));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Brings the room's renovation fields (the house board reads them) up to today from its latest period: rentStatus 3 while it runs. */
    static void refresh(Store store, JsonObject room) {
        JsonObject d = latest(store, room);
        if (d == null) return;
        boolean running = status(d) == 2;
        int rentStatus = integer(room, "rentStatus", 1);
        if (running && rentStatus == 1) room.addProperty("rentStatus", 3);
        if (!running && rentStatus == 3) room.addProperty("rentStatus", 1);
        room.addProperty("decoStartTime", str(d, "startTime"));
        room.addProperty("decoEndTime", str(d, "endTime"));
        room.addProperty("decoDaysByNow", running ? ChronoUnit.DAYS.between(LocalDate.parse(str(d, "startTime")), LocalDate.now()) + 1 : 0);
    }

    /** 1 not started yet, 2 running today, 3 over. */
    static int status(JsonObject d) {
        LocalDate today = LocalDate.now();
        if (today.isBefore(LocalDate.parse(str(d, "startTime")))) return 1;
        return today.isAfter(LocalDate.parse(str(d, "endTime"))) ? 3 : 2;
    }

    private static JsonObject info(JsonObject d) {
        return obj("id", str(d, "id"), "decorationStatus", status(d), "startTime", str(d, "startTime"), "endTime", str(d, "endTime"),
                "startTimeStr", str(d, "startTime"), "endTimeStr", str(d, "endTime"));
    }

    /** decoration/existsFlatDecoration: the room's renovation period; none is JSON null. */
    static Object exists(Call call) {
        JsonObject d = latest(call.store(), Rows.room(call));
        return d == null ? JsonNull.INSTANCE : info(d);
    }

    /** decoration/saveFlatDecoration: a new renovation period (not while the room is let). */
    static Object save(Call call) {
        return set(call, Rows.room(call), null);
    }

    /** decoration/editFlatDecoration: moves the room's renovation period. */
    static Object edit(Call call) {
        JsonObject room = Rows.room(call);
        JsonObject d = call.store().table("decorations").get(call.need("decorationId"));
        if (d == null || !str(room, "id").equals(str(d, "roomId"))) throw new ApiError("DECO0001", "装修记录不存在");
        return set(call, room, d);
    }

    /** Stores the period sent (in d, or a new row when d is null). */
    private static Object set(Call call, JsonObject room, JsonObject d) {
        if (Rows.rented(call.store(), room)) throw new ApiError("DECO0002", "已出租房源不可设置装修期");
        LocalDate start, end;
        try {
            start = LocalDate.parse(call.need("startTime"));
            end = LocalDate.parse(call.need("endTime"));
        } catch (DateTimeParseException e) {
            throw new ApiError("DECO0003", "装修日期格式不正确");
        }
        if (end.isBefore(start)) throw new ApiError("DECO0004", "结束时间不能早于开始时间");
        if (d == null) d = call.store().table("decorations").insert(obj("roomId", str(room, "id")));
        d.addProperty("startTime", start.toString());
        d.addProperty("endTime", end.toString());
        refresh(call.store(), room);
        return info(d);
    }
}
