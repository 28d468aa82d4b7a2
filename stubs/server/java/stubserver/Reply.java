// Stand-in for the app's server (not part of the app): the reply envelope that the app's beans parse
// (CodeData / BaseBean / BaseListBean / LoginData: message int, messageDetail String, payload in messagemodel).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {

    /** {"message":1,"messageDetail":"成功","messagemodel":model} */
    public static Map<String, Object> ok(Object model) {
        return of(1, "成功", model);
    }

    /** {"message":0,"messageDetail":reason,"messagemodel":null} */
    public static Map<String, Object> fail(String reason) {
        return of(0, reason, null);
    }

    private static Map<String, Object> of(int message, String detail, Object model) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", message);
        m.put("messageDetail", detail);
        m.put("messagemodel", model);
        return m;
    }
}
