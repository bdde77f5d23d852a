// Part of the stand-in for the app's server: the in-memory data (users by phone, access tokens,
// SMS codes, uploaded files, and one generic table per kind of record). Nothing is persisted.
package standin.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    record FileEntry(String name, String contentType, byte[] bytes) {}

    /** Rows with auto-numbered "id", in insertion order. */
    static final class Table {
        private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        private int next = 1;

        JsonObject add(JsonObject row) {
            int id = next++;
            row.addProperty("id", id);
            if (!row.has("created_at")) row.addProperty("created_at", J.now());
            if (!row.has("updated_at")) row.addProperty("updated_at", J.now());
            rows.put(id, row);
            return row;
        }

        JsonObject get(int id) { return rows.get(id); }

        JsonObject first(Predicate<JsonObject> p) {
            for (JsonObject o : rows.values()) if (p.test(o)) return o;
            return null;
        }

        List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows.values()) if (p.test(o)) out.add(o);
            return out;
        }

        /** Rows owned by the user (field "user_uuid"), newest first. */
        List<JsonObject> mine(String uuid) {
            List<JsonObject> out = where(o -> uuid.equals(J.s(o, "user_uuid")));
            java.util.Collections.reverse(out);
            return out;
        }

        JsonObject mine(String uuid, int id) {
            JsonObject o = rows.get(id);
            return o != null && uuid.equals(J.s(o, "user_uuid")) ? o : null;
        }

        boolean remove(int id) { return rows.remove(id) != null; }
    }

    private final ServerStandIn server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> usersByUuid = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, FileEntry> files = new HashMap<>();
    private final Map<String, Table> tables = new HashMap<>();

    Store(ServerStandIn server) { this.server = server; }

    Table t(String name) { return tables.computeIfAbsent(name, k -> new Table()); }

    // ---- users, tokens and SMS codes ----

    JsonObject userByPhone(String phone) {
        for (JsonObject u : usersByUuid.values()) if (phone.equals(J.s(u, "phone_number"))) return u;
        return null;
    }

    JsonObject userBy(String field, String value) {
        for (JsonObject u : usersByUuid.values()) if (!value.isEmpty() && value.equals(J.s(u, field))) return u;
        return null;
    }

    JsonObject user(String uuid) { return usersByUuid.get(uuid); }

    Iterable<JsonObject> users() { return usersByUuid.values(); }

    JsonObject newUser(String phone) {
        String uuid = UUID.randomUUID().toString();
        String tail = phone.length() >= 4 ? phone.substring(phone.length() - 4) : uuid.substring(0, 4);
        JsonObject u = J.o("uuid", uuid, "phone_number", phone, "user_name", "用户" + tail, "avatar", "",
                "gender", "", "birthday", "", "address", "", "synopsis", "", "wechat_unionid", "", "wechat_openid", "",
                "referral_code", uuid.replace("-", "").substring(0, 8).toUpperCase(), "invited_by", "",
                "credits", 200, "used_credits", 0, "created_at", J.now());
        usersByUuid.put(uuid, u);
        t("transactions").add(J.o("user_uuid", uuid, "transaction_type", "earn", "amount", 200, "source", "register",
                "description", "新用户注册奖励", "balance_after", 200, "status", "completed",
                "transaction_id", "T" + Long.toHexString(random.nextLong() & 0xffffffffL)));
        server.log("user " + uuid + " " + phone);
        return u;
    }

    void removeUser(String uuid) {
        usersByUuid.remove(uuid);
        tokens.values().removeIf(uuid::equals);
    }

    String newToken(JsonObject user) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        tokens.put(s.toString(), J.s(user, "uuid"));
        return s.toString();
    }

    JsonObject userForToken(String authorization) {
        if (authorization == null) return null;
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        String uuid = tokens.get(token);
        return uuid == null ? null : usersByUuid.get(uuid);
    }

    /** Makes a fresh 6-digit code for the phone and logs it ("sms PHONE CODE"): the SMS gateway stand-in. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        server.log("sms " + phone + " " + code);
        return code;
    }

    /** True when the code is the last one sent to the phone; a matched code is used up. */
    boolean checkSms(String phone, String code) {
        if (phone.isEmpty() || code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---- files ----

    String putFile(String name, String contentType, byte[] bytes) {
        String id = Long.toHexString(random.nextLong() & 0xffffffffffL);
        String clean = name == null || name.isBlank() ? "file" : name.replaceAll("[\\\\/]", "_");
        files.put(id, new FileEntry(clean, contentType == null ? "application/octet-stream" : contentType, bytes));
        return server.baseUrl() + "files/" + id + "/" + URLEncoder.encode(clean, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private final Map<String, String> drawn = new HashMap<>();

    /** A file the server draws itself (tones, badges), made once and served from then on. */
    String drawnFile(String name, String contentType, java.util.function.Supplier<byte[]> bytes) {
        return drawn.computeIfAbsent(name, k -> putFile(name, contentType, bytes.get()));
    }

    FileEntry file(String id) { return files.get(id); }

    /** The stored file a URL of this server points at, or null for any other URL. */
    FileEntry fileForUrl(String url) {
        if (url == null) return null;
        int i = url.indexOf("/files/");
        return i < 0 ? null : files.get(url.substring(i + 7).split("/")[0]);
    }

    /** The original file name behind a URL (for this server's files), else the URL's last segment. */
    String nameForUrl(String url) {
        FileEntry f = fileForUrl(url);
        if (f != null) return f.name();
        if (url == null) return "";
        String s = url.replaceAll("[?#].*$", "");
        return java.net.URLDecoder.decode(s.substring(s.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
    }

    int randomInt(int bound) { return random.nextInt(bound); }
}
