// Part of the stand-in for the app's server: JSON helpers (building objects, the reply envelope
// {success, data, message, error_code}, paging) and the multipart/form-data reader.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private J() {}

    /** An object from key/value pairs; values may be JSON elements, strings, numbers, lists, maps or null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        return GSON.toJsonTree(v);
    }

    /** The success envelope. "isSuccess" is sent as well: several beans read a field of that name. */
    static JsonObject ok(Object data) { return ok(data, "success"); }

    static JsonObject ok(Object data, String message) {
        return o("success", true, "isSuccess", true, "data", data, "message", message, "error_code", 0);
    }

    static JsonObject fail(int code, String message) {
        return o("success", false, "isSuccess", false, "data", null, "message", message, "error_code", code);
    }

    /** One page of a list plus its counters, under the names the app's list beans read. */
    static JsonObject page(List<JsonObject> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * limit);
        List<JsonObject> items = all.subList(from, Math.min(all.size(), from + limit));
        int pages = (all.size() + limit - 1) / limit;
        return o("items", arr(items), "total", all.size(), "page", page, "limit", limit, "page_size", limit,
                "per_page", limit, "pages", pages, "total_pages", pages);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An id from a request list; -1 when it is not a number. */
    static int id(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    static String now() { return LocalDateTime.now().format(ISO); }

    static String time(LocalDateTime t) { return t.format(ISO); }

    /** camelCase and UPPER runs to snake_case: "petProfileId" gives "pet_profile_id", "taskUUID" "task_uuid". */
    static String snake(String k) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < k.length(); i++) {
            char c = k.charAt(i);
            if (Character.isUpperCase(c) && i > 0) {
                char p = k.charAt(i - 1);
                boolean nextLower = i + 1 < k.length() && Character.isLowerCase(k.charAt(i + 1));
                if (Character.isLowerCase(p) || Character.isDigit(p) || (Character.isUpperCase(p) && nextLower)) b.append('_');
            }
            b.append(Character.toLowerCase(c));
        }
        return b.toString();
    }

    // ---- multipart/form-data ----

    static final class Multipart {
        private Multipart() {}

        static void parse(byte[] raw, String contentType, Map<String, String> form, List<ServerStandIn.Req.Part> files) {
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
            if (boundary == null) return;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> marks = new ArrayList<>();
            for (int i = indexOf(raw, delim, 0); i >= 0; i = indexOf(raw, delim, i + delim.length)) marks.add(i);
            for (int m = 0; m + 1 < marks.size(); m++) {
                int start = marks.get(m) + delim.length + 2; // skip CRLF after the delimiter
                int end = marks.get(m + 1) - 2;               // drop CRLF before the next one
                if (start >= end) continue;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > end) continue;
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, end);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                if (fileName != null) files.add(new ServerStandIn.Req.Part(name, fileName, type, content));
                else if (name != null) form.put(snake(name), new String(content, StandardCharsets.UTF_8));
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(key + "=\"");
            while (i > 0 && Character.isLetter(head.charAt(i - 1))) i = head.indexOf(key + "=\"", i + 1);
            if (i < 0) return null;
            int s = i + key.length() + 2;
            return head.substring(s, head.indexOf('"', s));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
