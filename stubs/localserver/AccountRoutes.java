// Stand-in for the app's account server (not rebuilt): phone sign-up with an SMS code, WeChat sign-in,
// the signed-in user's profile and deregistration, the LoginService calls. Users, codes and sessions
// live in memory for the life of the process; the "SMS" is kept here (lastCode) instead of being sent.
// The signed-in user is the one whose token (tokenHead + token) comes in the "token" header.
package localserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AccountRoutes {
    static final String TOKEN_HEAD = "Bearer ";

    private static final class User {
        final int id;
        final String key;
        String nickname;
        Integer sex;

        User(int id, String key, String nickname) {
            this.id = id;
            this.key = key;
            this.nickname = nickname;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, User> USERS = new HashMap<>();
    private static final Map<String, User> SESSIONS = new HashMap<>();
    private static int nextId = 10001;

    private AccountRoutes() {
    }

    /** The code last texted to this phone number, or null: what the user would read in the SMS. */
    public static synchronized String lastCode(String phone) {
        return CODES.get(phone);
    }

    /** Whether an account is kept under this phone number (or "wx:" + WeChat code). */
    public static synchronized boolean hasUser(String key) {
        return USERS.containsKey(key);
    }

    static synchronized String sendCode(Map<String, String> fields, String body) {
        String phone = fields.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) return reply(400, "手机号格式不正确", "null");
        CODES.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return reply(200, "验证码已发送", "null");
    }

    static synchronized String loginByPhone(Map<String, String> fields, String body) {
        String phone = fields.getOrDefault("username", "");
        String code = CODES.get(phone);
        if (code == null || !code.equals(fields.get("captcha"))) return reply(400, "验证码错误", "null");
        CODES.remove(phone);
        return login(phone, "用户" + phone.substring(phone.length() - 4));
    }

    static synchronized String loginByWeChat(Map<String, String> fields, String body) {
        String code = fields.getOrDefault("code", "");
        if (code.isEmpty()) return reply(400, "微信授权失败", "null");
        return login("wx:" + code, "微信用户");
    }

    static synchronized String userInfo(Map<String, String> fields, String body) {
        User user = SESSIONS.get(fields.get("token"));
        return user == null ? notSignedIn() : reply(200, "ok", userJson(user));
    }

    static synchronized String updateNickname(Map<String, String> fields, String body) {
        User user = SESSIONS.get(fields.get("token"));
        String nickname = fields.getOrDefault("nickname", "").trim();
        if (user == null) return notSignedIn();
        if (nickname.isEmpty()) return reply(400, "昵称不能为空", "null");
        user.nickname = nickname;
        return reply(200, "ok", "null");
    }

    static synchronized String updateSex(Map<String, String> fields, String body) {
        User user = SESSIONS.get(fields.get("token"));
        if (user == null) return notSignedIn();
        String sex = fields.getOrDefault("sex", "");
        if (!sex.equals("0") && !sex.equals("1")) return reply(400, "性别不正确", "null");
        user.sex = Integer.valueOf(sex);
        return reply(200, "ok", "null");
    }

    static synchronized String deregister(Map<String, String> fields, String body) {
        User user = SESSIONS.get(fields.get("token"));
        if (user == null) return notSignedIn();
        USERS.remove(user.key);
        SESSIONS.values().removeIf(u -> u == user);
        return reply(200, "ok", "null");
    }

    private static String login(String key, String nickname) {
        User user = USERS.computeIfAbsent(key, k -> new User(nextId++, k, nickname));
        String token = UUID.randomUUID().toString();
        SESSIONS.put(TOKEN_HEAD + token, user);
        String data = "{\"id\":" + user.id + ",\"token\":" + quote(token) + ",\"tokenHead\":" + quote(TOKEN_HEAD)
                + ",\"nickname\":" + quote(user.nickname) + ",\"avatar\":\"\"}";
        return reply(200, "ok", data);
    }

    private static String notSignedIn() {
        return reply(401, "请先登录", "null");
    }

    private static String userJson(User user) {
        return "{\"id\":" + user.id + ",\"nickname\":" + quote(user.nickname) + ",\"avatar\":\"\",\"sex\":"
                + (user.sex == null ? "null" : user.sex.toString()) + "}";
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
