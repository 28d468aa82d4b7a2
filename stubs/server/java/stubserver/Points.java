// Stand-in for the app's server (not part of the app): the users' points (积分), shared by the areas that read or
// change them (the forum's rewards, the points shop). Seeded from data/points.json, a history of
// {usn, delta, reason, time}; a user's balance is the sum of that user's deltas.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Points {

    /** Every change of points, oldest first: {usn, delta, reason, time}. */
    public static final List<Map<String, Object>> history = new ArrayList<>();
    private static boolean loaded;

    private Points() {
    }

    /** The user's points now. */
    public static synchronized int balance(String usn) {
        return sum(usn, 0) + sum(usn, 1);
    }

    /** All the points the user ever got. */
    static synchronized int earned(String usn) {
        return sum(usn, 1);
    }

    /** All the points the user ever spent (a positive number). */
    static synchronized int spent(String usn) {
        return -sum(usn, 0);
    }

    /** Adds delta (negative to take points away) to the user's points, with the reason and the time. */
    static synchronized void add(String usn, int delta, String reason) {
        load();
        history.add(entry(usn, delta, reason, Data.now()));
    }

    /** The sum of the user's deltas that are negative (sign 0) or positive (sign 1). */
    private static int sum(String usn, int sign) {
        load();
        int total = 0;
        for (Map<String, Object> e : history) {
            int delta = (Integer) e.get("delta");
            if (e.get("usn").equals(usn) && (delta > 0) == (sign == 1)) total += delta;
        }
        return total;
    }

    private static void load() {
        if (loaded) return;
        loaded = true;
        for (JsonElement el : Data.load("points").getAsJsonArray("history")) {
            JsonObject o = el.getAsJsonObject();
            history.add(entry(Data.str(o, "usn"), o.get("delta").getAsInt(), Data.str(o, "reason"), Data.str(o, "time")));
        }
    }

    private static Map<String, Object> entry(String usn, int delta, String reason, String time) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("usn", usn);
        e.put("delta", delta);
        e.put("reason", reason);
        e.put("time", time);
        return e;
    }
}
