/* Replacement server (stand-in for the app's backend): rules on one room (what it lacks before it can be published). */
package server.rooms;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.rooms.Data.str;

final class Rooms {
    private Rooms() {
    }

    /** What a room still lacks before it can be shown to renters: a price, photos, a description. */
    static List<String> missingInfo(JsonObject room) {
        List<String> out = new ArrayList<>();
        if (str(room, "price") == null) out.add("price");
        if (!room.has("pictures") || room.getAsJsonArray("pictures").size() == 0) out.add("pictures");
        if (str(room, "intro") == null || str(room, "intro").isEmpty()) out.add("intro");
        return out;
    }
}
