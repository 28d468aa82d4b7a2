// Stand-in for the app's server (not part of the app): each user's points, shared by the areas that earn or
// spend them (the points shop, the forum). The history starts from data/points.json; the balance is its sum.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Points {

    /** One change of a user's points. */
    public static final class Entry {
        public final String usn;
        public final int delta;
        public final String reason;
        public final String time;

        Entry(String usn, int delta, String reason, String time) {
            this.usn = usn;
            this.delta = delta;
            this.reason = reason;
            this.time = time;
        }
    }

    /** Every change, oldest first. */
    static final List<Entry> history = new ArrayList<>();

    static {
        for (JsonElement e : Data.load("points").getAsJsonArray("history")) {
            JsonObject o = e.getAsJsonObject();
            history.add(new Entry(Data.str(o, "usn"), o.get("delta").getAsInt(), Data.str(o, "reason"), Data.str(o, "time")));
        }
    }

    private Points() {
    }

    public static int balance(String usn) {
        int sum = 0;
        for (Entry e : history) {
            if (e.usn.equals(usn)) sum += e.delta;
        }
        return sum;
    }

    public static Entry add(String usn, int delta, String reason) {
        Entry e = new Entry(usn, delta, reason, Data.now());
        history.add(e);
        return e;
    }

    /** The user's changes, newest first. */
    public static List<Entry> of(String usn) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : history) {
            if (e.usn.equals(usn)) list.add(0, e);
        }
        return list;
    }
}
