// Stand-in for the app's server (not part of the app): the user area, on the made-up users of data/users.json.
//   POST api/Login/POST                   {name, password, mobileCode}  -> LoginData (the user record; login name is "loginName")
//   GET  api/Personal/GetUserStatus       {usn}                         -> {UserStatus, UserDcsCategory}
//   POST api/Personal/postchangePassword  {uid, oldpwd, newpwd}         -> ok / fail with the reason
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserApi {

    /** The users, changed in memory (password, login count, mobileCode). */
    static JsonArray users;

    static void register(StubServer s) {
        users = Data.load("users").getAsJsonArray("users");
        s.on("api/Login/POST", UserApi::login);
        s.on("api/Personal/GetUserStatus", UserApi::status);
        s.on("api/Personal/postchangePassword", UserApi::changePassword);
    }

    /** The user with this usn, or null (for other areas). */
    public static JsonObject byUsn(String usn) {
        return Data.find(users, "usn", usn);
    }

    /** The user with this uid, or null (for other areas). */
    public static JsonObject byUid(String uid) {
        return Data.find(users, "uid", uid);
    }

    static Object login(Req r) {
        JsonObject u = Data.find(users, "loginName", r.p("name"));
        if (u == null || !Data.str(u, "password").equals(r.p("password"))) return Reply.fail("用户名或密码错误");
        if (u.get("UserStatus").getAsInt() == 0) return Reply.fail("该账号已停用");
        u.addProperty("User_LoginCount", u.get("User_LoginCount").getAsInt() + 1);
        u.addProperty("mobileCode", r.p("mobileCode"));
        return Reply.ok(u);
    }

    static Object status(Req r) {
        JsonObject u = byUsn(r.p("usn"));
        if (u == null) return Reply.fail("用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserStatus", u.get("UserStatus").getAsInt());
        m.put("UserDcsCategory", Data.str(u, "User_DcsCategory"));
        return Reply.ok(m);
    }

    static Object changePassword(Req r) {
        JsonObject u = byUid(r.p("uid"));
        if (u == null) return Reply.fail("用户不存在");
        if (!Data.str(u, "password").equals(r.p("oldpwd"))) return Reply.fail("原密码错误");
        String newpwd = r.p("newpwd");
        if (newpwd == null || newpwd.isEmpty()) return Reply.fail("新密码不能为空");
        u.addProperty("password", newpwd);
        return Reply.ok(null);
    }
}
