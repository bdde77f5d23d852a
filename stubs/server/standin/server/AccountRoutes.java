// Part of the stand-in for the app's server: sign-in (SMS codes, WeChat and one-key login
// stand-ins), account binding, user profile, feedback, invitations, app version/notice, the
// sensitive-word check host, the whitelist filter and user-action logging; and what the operator
// published before the start (publishSettings).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static standin.server.ServerStandIn.AI;
import static standin.server.ServerStandIn.AUTH;

/**
 * register attaches the handlers to the ServerStandIn through s.on, keyed by HTTP method and path.
 * A handler reads request fields with r.s, passing another key's lookup as the default, so phoneOf
 * and codeOf take whichever of several field names the client sent. Handlers look up, create and
 * edit user records held as JsonObjects in the shared Store, and answer with J.ok or J.fail. Each
 * successful sign-in route ends in loginData, which issues a new token for the user from the
 * Store. publishSettings adds rows to the app_versions and app_notices tables. The GET app-version
 * and app-notice routes return the latest matching row from those same tables.
 */
final class AccountRoutes {
    private AccountRoutes() {}

    /** Words the sensitive-word host masks with "*". */
    static final List<String> SENSITIVE = List.of("傻逼", "操你", "妈的", "去死", "赌博", "毒品", "色情", "fuck", "shit");
    /** Pet-care terms the whitelist filter removes before the sensitive-word check. */
    static final List<String> WHITELIST = List.of("绝育", "配种", "发情", "交配", "安乐死", "驱虫", "屁股", "肛门", "生殖器");

    static void register(ServerStandIn s) {
        Store st = s.store;

        s.on("POST", AUTH + "send-sms", false, r -> {
            String phone = r.s("phone", r.s("phone_number", r.s("mobile")));
            if (r.user != null && phone.isEmpty()) phone = J.s(r.user, "phone_number");
            if (!phone.matches("\\d{6,15}")) return J.fail(4001, "手机号格式不正确");
            st.sendSms(phone);
            return J.ok(null, "验证码已发送");
        });

        s.on("POST", AUTH + "sms-login", false, r -> {
            String phone = phoneOf(r);
            if (!st.checkSms(phone, codeOf(r))) return J.fail(4002, "验证码错误或已失效");
            JsonObject u = st.userByPhone(phone);
            boolean created = u == null;
            if (created) u = st.newUser(phone);
            return J.ok(loginData(st, u, created), "登录成功");
        });

        // WeChat sign-in: a code the app got from the WeChat stand-in. A code for an account seen
        // before (bound through "registration" or "bind") signs that user in; an unknown one asks for a phone.
        ServerStandIn.Handler wechat = r -> {
            String openId = wechatId(r.s("code", r.s("identifier")));
            JsonObject u = st.userBy("wechat_unionid", openId);
            if (u == null) return J.o("success", false, "isSuccess", false, "error_code", 4004,
                    "message", "请绑定手机号", "data", J.o("wechat_code", r.s("code", r.s("identifier"))));
            return J.ok(loginData(st, u, false), "登录成功");
        };
        s.on("POST", AUTH + "wechat-login", false, wechat);
        s.on("POST", AI + "wechat-login", false, wechat);

        // One-key login: the token from the carrier SDK stand-in names the phone when it is one.
        s.on("POST", AUTH + "fast-mobile-login", false, r -> {
            String token = r.s("token");
            if (token.isEmpty()) return J.fail(4003, "一键登录失败");
            String phone = token.matches("\\d{11}") ? token : "";
            JsonObject u = phone.isEmpty() ? st.userBy("mobile_token", token) : st.userByPhone(phone);
            boolean created = u == null;
            if (created) {
                u = st.newUser(phone);
                u.addProperty("mobile_token", token);
            }
            return J.ok(loginData(st, u, created), "登录成功");
        });

        // Phone + code, optionally tying a WeChat identity to the account (BindPhoneActivity).
        s.on("POST", AUTH + "registration", false, r -> {
            String phone = phoneOf(r);
            if (!st.checkSms(phone, codeOf(r))) return J.fail(4002, "验证码错误或已失效");
            JsonObject u = st.userByPhone(phone);
            boolean created = u == null;
            if (created) u = st.newUser(phone);
            if (r.s("identity_type").startsWith("wechat") && r.has("identifier")) {
                u.addProperty("wechat_unionid", wechatId(r.s("identifier")));
                u.addProperty("wechat_openid", "o" + wechatId(r.s("identifier")));
            }
            return J.ok(loginData(st, u, created), "注册成功");
        });

        s.on("POST", AUTH + "bind", r -> {
            String type = r.s("identity_type");
            if (type.equals("phone_number")) {
                String phone = r.s("identifier");
                if (!st.checkSms(phone, codeOf(r))) return J.fail(4002, "验证码错误或已失效");
                JsonObject other = st.userByPhone(phone);
                if (other != null && other != r.user) return J.fail(4005, "该手机号已绑定其他账号");
                r.user.addProperty("phone_number", phone);
            } else {
                String id = wechatId(r.s("identifier"));
                JsonObject other = st.userBy("wechat_unionid", id);
                if (other != null && other != r.user) return J.fail(4005, "该微信已绑定其他账号");
                r.user.addProperty("wechat_unionid", id);
                r.user.addProperty("wechat_openid", "o" + id);
            }
            return J.ok(bindInfo(r.user), "绑定成功");
        });

        s.on("POST", AUTH + "unbind", r -> {
            if (r.s("identity_type").startsWith("wechat")) {
                r.user.addProperty("wechat_unionid", "");
                r.user.addProperty("wechat_openid", "");
            }
            return J.ok(bindInfo(r.user), "解绑成功");
        });

        s.on("GET", AUTH + "bind-info", r -> J.ok(bindInfo(r.user)));

        // Account deletion: the code sent to the account's phone is appended to the URL.
        s.on("PUT", AUTH + "user", r -> {
            if (!st.checkSms(J.s(r.user, "phone_number"), r.s("confirmation_code"))) return J.fail(4002, "验证码错误或已失效");
            st.removeUser(r.uuid());
            s.log("deregistered " + r.uuid());
            return J.ok(null, "账号已注销");
        });

        s.on("GET", AUTH + "user-profile", r -> J.ok(profile(r.user)));
        s.on("POST", AUTH + "user-profile", r -> {
            for (String k : List.of("avatar", "gender", "user_name", "birthday", "address", "synopsis")) {
                if (r.has(k)) r.user.addProperty(k, r.s(k));
            }
            return J.ok(profile(r.user), "保存成功");
        });

        // The latest release and notice the operator posted (the two POSTs below, the back office's
        // stand-in); none yet: no newer version and no notice open.
        s.on("GET", AUTH + "app-version", false, r -> {
            List<JsonObject> all = st.t("app_versions").where(o -> J.s(o, "platform").equals(r.s("platform", "2")));
            return J.ok(!all.isEmpty() ? all.get(all.size() - 1) : J.o("version", 0, "min_version", 0, "version_name", "1.0.0",
                    "store_url", "", "upgrade_content", "当前已是最新版本", "platform", r.s("platform", "2")));
        });
        s.on("GET", AUTH + "app-notice", false, r -> {
            List<JsonObject> all = st.t("app_notices").where(o -> true);
            return J.ok(!all.isEmpty() ? all.get(all.size() - 1) : J.o("id", 0, "is_open", 0, "content", "", "created_at", J.now()));
        });
        s.on("POST", AUTH + "app-version", false, r -> {
            JsonObject row = fields(r, "version", "min_version", "version_name", "store_url", "upgrade_content");
            row.addProperty("platform", r.s("platform", "2"));
            return J.ok(st.t("app_versions").add(row), "发布成功");
        });
        s.on("POST", AUTH + "app-notice", false, r -> J.ok(st.t("app_notices").add(fields(r, "is_open", "content")), "发布成功"));

        s.on("POST", AUTH + "contact_info", r -> {
            JsonObject row = st.t("contacts").add(fields(r, "region", "address", "description", "company_name", "industry", "mobile"));
            row.addProperty("user_uuid", r.uuid());
            return J.ok(row, "提交成功");
        });

        s.on("POST", AUTH + "user-advice", r -> {
            JsonObject row = J.o("user_uuid", r.uuid(), "advice_type", r.s("advice_type", "Bug"),
                    "description", r.s("description"), "image", J.arr(r.list("image_list")),
                    "phone_number", r.s("phone_number", J.s(r.user, "phone_number")), "status", 0, "note", "");
            st.t("advice").add(row);
            return J.ok(row, "感谢您的反馈");
        });

        // The feedback record screen reads the list fields at the top level of the reply.
        s.on("POST", AUTH + "get-advice-list", r -> {
            int page = r.page(), per = Math.max(1, r.i("per_page", 10));
            JsonObject p = J.page(st.t("advice").mine(r.uuid()), page, per);
            JsonObject data = J.o("advice_list", p.get("items"), "current_page", page, "pages", p.get("pages"),
                    "total", p.get("total"), "has_next", page < p.get("pages").getAsInt(), "has_prev", page > 1);
            JsonObject out = J.ok(data);
            for (Map.Entry<String, JsonElement> e : data.entrySet()) out.add(e.getKey(), e.getValue());
            return out;
        });

        s.on("GET", AUTH + "referral-code", r -> J.ok(J.o("referral_code", J.s(r.user, "referral_code"))));
        s.on("GET", AUTH + "referral/has-referral", r ->
                J.ok(J.o("has_referral", J.s(r.user, "invited_by").isEmpty() ? 0 : 1)));
        s.on("GET", AUTH + "referral/invited-users", r -> {
            List<JsonObject> invited = st.t("referrals").where(o -> J.s(o, "inviter").equals(r.uuid()));
            List<JsonObject> rows = invited.stream().map(o -> {
                JsonObject u = st.user(J.s(o, "invitee"));
                return J.o("nickname", u == null ? "已注销用户" : J.s(u, "user_name"),
                        "avatar", u == null ? "" : J.s(u, "avatar"), "invited_at", J.s(o, "created_at"));
            }).toList();
            JsonObject p = J.page(rows, r.page(), Math.max(1, r.i("per_page", 10)));
            p.add("invited_users", p.get("items"));
            return J.ok(p);
        });
        s.on("POST", AUTH + "referral/bind", r -> {
            JsonObject inviter = st.userBy("referral_code", r.s("referral_code").trim().toUpperCase());
            if (inviter == null) return J.fail(4006, "邀请码不存在");
            if (inviter == r.user) return J.fail(4007, "不能填写自己的邀请码");
            if (!J.s(r.user, "invited_by").isEmpty()) return J.fail(4008, "已填写过邀请码");
            r.user.addProperty("invited_by", J.s(inviter, "uuid"));
            st.t("referrals").add(J.o("inviter", J.s(inviter, "uuid"), "invitee", r.uuid()));
            ShopRoutes.credit(st, inviter, 50, "invite", "邀请好友奖励");
            return J.ok(null, "绑定成功");
        });

        // Analytics events: recorded, nothing else.
        s.on("POST", "/api/v1.0/data/user-action", false, r -> {
            st.t("user_actions").add(J.copy(r.body));
            s.log("action " + r.s("event_name") + " " + r.s("button") + " " + r.s("path"));
            return J.ok(null);
        });

        // The third-party sensitive-word API: {key, content} -> {code, return_str} with words masked.
        s.on("POST", "/check", false, r -> {
            String masked = r.s("content");
            for (String w : SENSITIVE) masked = masked.replace(w, "*".repeat(w.length()));
            return J.o("code", "0", "msg", "success", "return_str", masked, "word_list",
                    J.arr(SENSITIVE.stream().filter(w -> r.s("content").contains(w)).toList()));
        });

        // Removes whitelisted pet-care terms; the app checks what is left (nothing left: no check).
        s.on("POST", AI + "whitelist/filtering_data", false, r -> {
            String rest = r.s("filtering_data");
            for (String w : WHITELIST) rest = rest.replace(w, "");
            return J.ok(rest.trim());
        });
    }

    static JsonObject loginData(Store st, JsonObject u, boolean created) {
        String token = st.newToken(u);
        return J.o("auth_tokens", J.o("accessToken", token, "access_token", token, "refreshToken", java.util.UUID.randomUUID().toString().replace("-", ""),
                        "token_type", "Bearer", "expires_in", 30 * 24 * 3600),
                "uuid", J.s(u, "uuid"), "user_uuid", J.s(u, "uuid"), "phone_number", J.s(u, "phone_number"),
                "user_name", J.s(u, "user_name"), "avatar", J.s(u, "avatar"), "is_new_user", created);
    }

    static JsonObject profile(JsonObject u) {
        return J.o("user_uuid", J.s(u, "uuid"), "uuid", J.s(u, "uuid"), "user_name", J.s(u, "user_name"),
                "avatar", J.s(u, "avatar"), "gender", J.s(u, "gender"), "phone_number", J.s(u, "phone_number"),
                "birthday", J.s(u, "birthday"), "address", J.s(u, "address"), "synopsis", J.s(u, "synopsis"),
                "created_at", J.s(u, "created_at"));
    }

    private static JsonObject bindInfo(JsonObject u) {
        return J.o("phone_number", J.s(u, "phone_number"), "wechat_unionid", J.s(u, "wechat_unionid"),
                "wechat_openid", J.s(u, "wechat_openid").isEmpty() ? null : J.s(u, "wechat_openid"));
    }

    private static String phoneOf(ServerStandIn.Req r) {
        return r.s("phone_number", r.s("phone", r.s("mobile", r.s("identifier")))).trim();
    }

    private static String codeOf(ServerStandIn.Req r) {
        return r.s("confirmation_code", r.s("code", r.s("sms_code", r.s("verification_code")))).trim();
    }

    /** The account id for a WeChat grant code from the WeChat stand-in ("<account>#<n>": one account, fresh codes). */
    private static String wechatId(String code) {
        return code.isEmpty() ? "" : "wx" + Integer.toHexString(code.replaceFirst("#\\d+$", "").hashCode());
    }

    /**
     * What the operator published before the start (its settings, see the README): with
     * start.update "<version name>[=<notes>]" a newer release (version code from the name's digits,
     * 2.1.0 -> 20100) whose package, a zip carrying the notes, is served for download; with
     * start.notice "<text>" an open maintenance notice.
     */
    static void publishSettings(ServerStandIn s) throws IOException {
        String[] update = System.getProperty("start.update", "").split("=", 2);
        if (!update[0].isBlank()) {
            String name = update[0].trim();
            String notes = update.length > 1 ? update[1] : "V" + name;
            int code = 0;
            for (String part : name.split("\\.")) code = code * 100 + Integer.parseInt("0" + part.replaceAll("\\D", ""));
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("release.txt"));
                zip.write((name + "\n" + notes + "\n").getBytes(StandardCharsets.UTF_8));
            }
            String url = s.store.putFile("welvovik-" + name + ".apk", "application/vnd.android.package-archive", apk.toByteArray());
            s.store.t("app_versions").add(J.o("version", code, "min_version", 0, "version_name", name, "store_url", url,
                    "upgrade_content", notes, "platform", "2"));
            s.log("published version " + name + " " + url);
        }
        String notice = System.getProperty("start.notice", "");
        if (!notice.isBlank()) {
            s.store.t("app_notices").add(J.o("is_open", 1, "content", notice));
            s.log("published notice " + notice);
        }
    }

    static JsonObject fields(ServerStandIn.Req r, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = r.get(k);
            if (e != null) o.add(k, e);
        }
        return o;
    }
}
