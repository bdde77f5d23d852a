// Part of the stand-in for the app's server: the collar (device binding, device info), trips and
// their reported locations, the collar's motion batches, favourite places, risk alerts and push
// triggers, the pet's daily motion analysis and the weekly reports worked out from the collar data.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.server.ServerStandIn.AI;
import static standin.server.ServerStandIn.HD;

final class DeviceRoutes {
    private DeviceRoutes() {}

    static void register(ServerStandIn s) {
        Store st = s.store;

        s.on("POST", HD + "device-binding", r -> {
            String mac = r.s("device_mac").toUpperCase();
            if (mac.isEmpty()) return J.fail(4901, "缺少设备MAC");
            JsonObject dev = st.t("devices").first(d -> J.s(d, "device_mac").equals(mac));
            if (dev == null) dev = st.t("devices").add(J.o("device_mac", mac, "bt_name", "Collar-" + mac.replace(":", "").substring(Math.max(0, mac.replace(":", "").length() - 4)),
                    "bt_uuid", "", "status", 1, "battery_power", 60 + Math.floorMod(mac.hashCode(), 40), "os_version", "1", "wifi_name", r.s("wifi_name"), "alias", ""));
            final int devId = J.i(dev, "id");
            JsonObject old = st.t("bindings").first(b -> J.i(b, "device_id") == devId && J.i(b, "is_del") == 0);
            if (old != null && !J.s(old, "user_uuid").equals(r.uuid())) return J.fail(4902, "设备已被其他账号绑定");
            JsonObject b = old != null ? old : st.t("bindings").add(J.o("user_uuid", r.uuid(), "device_id", devId, "is_del", 0, "pet_status", 0, "mobile_id", ""));
            updateBinding(b, r);
            s.log("bind " + mac + " -> binding " + b.get("id"));
            return J.ok(J.o("id", b.get("id"), "device_id", devId, "pet_profile_id", J.i(b, "pet_profile_id"), "address", b.get("address"),
                    "placemark", b.get("placemark"), "location", b.get("location"), "safety_radius", J.i(b, "safety_radius"), "mobile_id", null,
                    "is_del", 0, "user_uuid", r.uuid(), "created_at", J.s(b, "created_at"), "updated_at", J.s(b, "updated_at")), "绑定成功");
        });

        s.on("GET", HD + "device-binding", r -> {
            JsonObject b = st.t("bindings").mine(r.uuid(), r.i("binding_id"));
            return b == null ? J.fail(4903, "绑定不存在") : J.ok(bindingView(st, b, false));
        });
        s.on("PUT", HD + "device-binding", r -> {
            JsonObject b = st.t("bindings").mine(r.uuid(), r.i("binding_id"));
            if (b == null) return J.fail(4903, "绑定不存在");
            updateBinding(b, r);
            if (r.i("is_del") == 1) b.addProperty("is_del", 1);
            return J.ok(bindingView(st, b, false), "已更新");
        });

        s.on("GET", HD + "device-binding/user-bindings", r -> J.ok(J.arr(st.t("bindings").mine(r.uuid()).stream()
                .filter(b -> J.i(b, "is_del") == 0).map(b -> bindingView(st, b, true)).toList())));

        s.on("GET", HD + "device-binding/available-pets", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.t("pets").where(p -> J.s(p, "user_uuid").equals(r.uuid()))) {
                boolean bound = st.t("bindings").first(b -> J.i(b, "is_del") == 0 && J.i(b, "pet_profile_id") == J.i(p, "id")) != null;
                if (!bound) out.add(J.o("id", p.get("id"), "name", J.s(p, "name"), "pet_type", J.s(p, "pet_type"), "pet_variety", J.s(p, "pet_variety"),
                        "gender", J.s(p, "gender"), "is_neutered", J.s(p, "is_neutered").equals("已绝育") ? 1 : 0, "is_vaccination", "",
                        "birthday", J.s(p, "birthday"), "weight", J.s(p, "weight"), "avatar", J.s(p, "avatar"), "disease_history", "",
                        "medical_history", "", "allergy_history", "", "family_history", "", "diet_standard", "", "health_advice", ""));
            }
            return J.ok(J.arr(out));
        });

        s.on("GET", HD + "device-binding/check-pet-binding", r -> {
            JsonObject b = st.t("bindings").first(x -> J.s(x, "user_uuid").equals(r.uuid()) && J.i(x, "is_del") == 0 && J.i(x, "pet_profile_id") == r.i("pet_profile_id"));
            if (b == null) return J.ok(J.o("is_bound", 0, "binding_info", null, "device_info", null, "ongoing_travel", null));
            JsonObject dev = st.t("devices").get(J.i(b, "device_id"));
            JsonObject dv = J.copy(dev);
            dv.addProperty("device_id", J.i(dev, "id"));
            return J.ok(J.o("is_bound", 1, "binding_info", b, "device_info", dv, "ongoing_travel", ongoing(st, b)));
        });

        s.on("GET", HD + "device", r -> {
            JsonObject d = st.t("devices").get(r.i("device_id"));
            return d == null ? J.fail(4904, "设备不存在") : J.ok(d);
        });

        // Trips.
        ServerStandIn.Handler start = r -> {
            JsonObject b = st.t("bindings").first(x -> J.s(x, "user_uuid").equals(r.uuid()) && J.i(x, "is_del") == 0
                    && (J.i(x, "device_id") == r.i("device_id") || J.i(x, "pet_profile_id") == r.i("pet_profile_id")));
            if (b == null) return J.fail(4903, "设备未绑定");
            JsonObject going = ongoing(st, b);
            if (going != null) return J.ok(going);
            JsonObject t = st.t("travels").add(J.o("user_uuid", r.uuid(), "device_id", b.get("device_id"), "binding_id", b.get("id"),
                    "pet_profile_id", b.get("pet_profile_id"), "travel_type", r.path.endsWith("start-alone") ? 2 : 1, "start_time", J.now(),
                    "end_time", null, "safety_radius", r.i("safety_radius", J.i(b, "safety_radius")), "distance", 0.0, "step_count", 0,
                    "calories_burned", 0.0, "is_read", 0));
            return J.ok(t, "行程已开始");
        };
        s.on("POST", HD + "travel-record/start-with-owner", start);
        s.on("POST", HD + "travel-record/start-alone", start);

        s.on("PUT", HD + "travel-record/end", r -> {
            JsonObject t = st.t("travels").mine(r.uuid(), r.i("travel_id"));
            if (t == null) return J.fail(4905, "行程不存在");
            if (t.get("end_time").isJsonNull()) {
                t.addProperty("end_time", J.now());
                double dist = pathLength(locationsOf(st, J.i(t, "id")));
                JsonObject pet = st.t("pets").get(J.i(t, "pet_profile_id"));
                t.addProperty("distance", Math.round(dist * 10) / 10.0);
                t.addProperty("step_count", (int) Math.round(dist * (pet != null && J.i(pet, "pet_type_int") == 1 ? 2.5 : 1.6)));
                t.addProperty("calories_burned", Math.round(dist / 1000 * Ai.weight(pet) * 0.8 * 10) / 10.0);
            }
            return J.ok(t, "行程已结束");
        });
        s.on("GET", HD + "travel-record/list", r -> {
            JsonObject p = J.page(st.t("travels").mine(r.uuid()), r.page(), r.limit());
            p.addProperty("unread_count", unread(st, r.uuid()));
            return J.ok(p);
        });
        s.on("GET", HD + "travel-record/unread-count", r -> J.ok(J.o("unread_count", unread(st, r.uuid()))));
        s.on("GET", HD + "travel-record/detail", r -> {
            JsonObject t = st.t("travels").mine(r.uuid(), r.i("travel_id"));
            if (t == null) return J.fail(4905, "行程不存在");
            t.addProperty("is_read", 1);
            JsonObject v = J.copy(t);
            List<JsonObject> locs = locationsOf(st, J.i(t, "id"));
            v.add("locations", J.arr(locs.stream().map(DeviceRoutes::travelPoint).toList()));
            v.add("checkins", J.arr(st.t("favorites").where(f -> J.i(f, "travel_id") == J.i(t, "id"))));
            v.addProperty("duration", seconds(J.s(t, "start_time"), t.get("end_time").isJsonNull() ? J.now() : J.s(t, "end_time")));
            JsonObject pet = st.t("pets").get(J.i(t, "pet_profile_id"));
            v.add("pet_info", pet == null ? null : PetRoutes.summary(pet));
            return J.ok(v);
        });
        s.on("POST", HD + "travel-record/batch-delete", r -> {
            for (String id : r.list("travel_ids")) {
                JsonObject t = st.t("travels").mine(r.uuid(), J.id(id));
                if (t != null) st.t("travels").remove(J.i(t, "id"));
            }
            return J.ok(null, "已删除");
        });
        s.on("PUT", HD + "travel-record/mark-all-read", r -> {
            st.t("travels").mine(r.uuid()).forEach(t -> t.addProperty("is_read", 1));
            return J.ok(null);
        });
        s.on("PUT", HD + "travel-record/update", r -> {
            JsonObject t = st.t("travels").mine(r.uuid(), r.i("travel_id"));
            if (t == null) return J.fail(4905, "行程不存在");
            t.addProperty("safety_radius", (int) Math.round(r.d("safety_radius")));
            return J.ok(J.o("id", t.get("id"), "safety_radius", r.d("safety_radius")), "已修改");
        });
        s.on("GET", HD + "travel-record/locations", r -> {
            JsonObject t = st.t("travels").mine(r.uuid(), r.i("travel_id"));
            List<JsonObject> locs = t == null ? List.of() : locationsOf(st, J.i(t, "id"));
            return J.ok(J.o("total", locs.size(), "items", J.arr(locs.stream().map(DeviceRoutes::travelPoint).toList())));
        });

        // Positions the app relays from the collar; leaving the safe radius raises a risk alert.
        s.on("POST", HD + "device-location", r -> {
            JsonObject b = st.t("bindings").first(x -> J.s(x, "user_uuid").equals(r.uuid()) && J.i(x, "is_del") == 0
                    && (J.i(x, "device_id") == r.i("device_id") || J.s(st.t("devices").get(J.i(x, "device_id")), "device_mac").equalsIgnoreCase(r.s("device_mac"))));
            double dist = b == null ? 0 : distance(J.s(b, "location"), r.s("location"));
            JsonObject travel = st.t("travels").get(r.i("travel_id"));
            double radius = travel != null ? J.d(travel, "safety_radius") : b == null ? 0 : J.d(b, "safety_radius");
            boolean outside = radius > 0 && dist > radius;
            JsonObject loc = st.t("locations").add(J.o("user_uuid", r.uuid(), "device_id", b == null ? r.i("device_id") : b.get("device_id"),
                    "pet_profile_id", b == null ? 0 : b.get("pet_profile_id"), "travel_id", r.has("travel_id") ? r.i("travel_id") : null,
                    "location", r.s("location"), "address", r.s("address"), "placemark", r.s("placemark"), "is_outside", outside ? 1 : 0,
                    "is_outside_outer", radius > 0 && dist > radius * 2 ? 1 : 0, "distance", Math.round(dist * 10) / 10.0));
            if (outside && b != null) alert(st, b, J.i(loc, "travel_id"), 2, 2, "走失风险",
                    Ai.petName(st.t("pets").get(J.i(b, "pet_profile_id"))) + "已离开安全范围" + Math.round(dist) + "米", r.s("location"), r.s("address"));
            return J.ok(loc);
        });
        s.on("GET", HD + "device-location", r -> {
            List<JsonObject> rows = st.t("locations").mine(r.uuid()).stream()
                    .filter(o -> !r.has("travel_id") || J.i(o, "travel_id") == r.i("travel_id"))
                    .filter(o -> !r.has("device_id") || J.i(o, "device_id") == r.i("device_id"))
                    .filter(o -> !r.has("pet_profile_id") || J.i(o, "pet_profile_id") == r.i("pet_profile_id")).toList();
            JsonObject p = J.page(rows, r.page(), r.limit());
            return J.ok(J.o("total", rows.size(), "items", p.get("items")));
        });

        s.on("POST", HD + "favorite-location", r -> {
            JsonObject trip = st.t("travels").mine(r.uuid(), r.i("travel_id"));
            int binding = r.i("device_binding_id", trip == null ? 0 : J.i(trip, "binding_id"));
            JsonObject f = st.t("favorites").add(J.o("user_uuid", r.uuid(), "location", r.s("location"), "address", r.s("address"),
                    "placemark", r.s("placemark"), "image_url", r.s("image_url"), "title", r.s("title"), "content", r.s("content"),
                    "from_type", r.i("from_type", 1), "device_binding_id", binding, "travel_id", r.i("travel_id"),
                    "is_default", 0, "visit_count", 1, "last_visit_time", J.now(), "distance", 0.0));
            return J.ok(f, "已收藏");
        });
        s.on("GET", HD + "favorite-location", r -> J.ok(J.page(st.t("favorites").mine(r.uuid()).stream()
                .filter(f -> !r.has("from_type") || J.i(f, "from_type") == r.i("from_type"))
                .filter(f -> !r.has("device_binding_id") || r.i("device_binding_id") == 0 || J.i(f, "device_binding_id") == r.i("device_binding_id")).toList(),
                r.page(), r.limit())));
        s.on("DELETE", HD + "favorite-location", r -> {
            for (String id : r.list("location_ids")) {
                JsonObject f = st.t("favorites").mine(r.uuid(), J.id(id));
                if (f != null) st.t("favorites").remove(J.i(f, "id"));
            }
            return J.ok(null, "已删除");
        });
        s.on("GET", HD + "favorite-location/nearby", r -> {
            double radius = r.d("radius") > 0 ? r.d("radius") : 1000;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.t("favorites").mine(r.uuid())) {
                double d = distance(r.s("location"), J.s(f, "location"));
                if (d <= radius && (!r.has("from_type") || J.i(f, "from_type") == r.i("from_type"))) {
                    JsonObject v = J.copy(f);
                    v.addProperty("distance", Math.round(d * 10) / 10.0);
                    out.add(v);
                }
            }
            out.sort((a, b) -> Double.compare(J.d(a, "distance"), J.d(b, "distance")));
            return J.ok(J.arr(out));
        });

        s.on("GET", HD + "alert-record/list", r -> J.ok(J.page(st.t("alerts").mine(r.uuid()), r.page(), Math.max(50, r.limit()))));
        s.on("POST", HD + "alert-record/batch-mark-read", r -> {
            for (String id : r.list("record_ids")) {
                JsonObject a = st.t("alerts").mine(r.uuid(), J.id(id));
                if (a != null) { a.addProperty("user_status", "read"); a.addProperty("read_time", J.now()); }
            }
            return J.ok(null);
        });

        // Push trigger from the app (e.g. "drowing" when the collar reports water): kept as an alert.
        s.on("POST", HD + "hd-notification", false, r -> {
            JsonObject dev = st.t("devices").first(d -> J.s(d, "device_mac").equalsIgnoreCase(r.s("device_mac")));
            JsonObject b = dev == null ? null : st.t("bindings").first(x -> J.i(x, "device_id") == J.i(dev, "id") && J.i(x, "is_del") == 0);
            if (b == null) return J.fail(4903, "设备未绑定");
            boolean water = r.s("notification_type").startsWith("drow");
            alert(st, b, 0, water ? 1 : 4, water ? 3 : 1, water ? "溺水风险" : "设备提醒",
                    Ai.petName(st.t("pets").get(J.i(b, "pet_profile_id"))) + (water ? "可能落水，请立即查看" : "：" + r.s("notification_type")), J.s(b, "location"), J.s(b, "address"));
            s.log("push " + J.s(b, "user_uuid") + " " + r.s("notification_type"));
            return J.ok(null, "已推送");
        });

        // Motion batches from the collar ({device_mac, attitude: [[x, y, z], ...]}, one sample a
        // second): each sample is sorted by how far it moved from the one before (rest, walking,
        // running, jumping); still seconds at night count as sleep. The day's activity reads them.
        s.on("POST", HD + "imu-data/create-with-jwt", r -> {
            JsonObject dev = st.t("devices").first(d -> J.s(d, "device_mac").equalsIgnoreCase(r.s("device_mac")));
            JsonObject b = dev == null ? null : st.t("bindings").first(x -> J.i(x, "device_id") == J.i(dev, "id") && J.i(x, "is_del") == 0
                    && J.s(x, "user_uuid").equals(r.uuid()));
            if (b == null) return J.fail(4903, "设备未绑定");
            JsonElement att = r.get("attitude");
            if (att == null || !att.isJsonArray() || att.getAsJsonArray().isEmpty()) return J.fail(4906, "没有姿态数据");
            double[] secs = new double[4];
            double[] prev = null;
            for (JsonElement e : att.getAsJsonArray()) {
                JsonArray row = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
                double[] v = new double[row.size()];
                for (int i = 0; i < v.length; i++) v[i] = row.get(i).getAsDouble();
                double move = 0;
                if (prev != null) for (int i = 0; i < Math.min(v.length, prev.length); i++) move += (v[i] - prev[i]) * (v[i] - prev[i]);
                move = Math.sqrt(move);
                secs[move < 0.3 ? 0 : move < 2 ? 1 : move < 6 ? 2 : 3]++;
                prev = v;
            }
            JsonObject pet = st.t("pets").get(J.i(b, "pet_profile_id"));
            int hour = LocalDateTime.now().getHour();
            boolean night = hour >= 22 || hour < 6;
            double kcal = walkKcalPerSecond(pet) * (secs[1] + secs[2] * 2.5 + secs[3] * 3);
            JsonObject batch = st.t("imu").add(J.o("user_uuid", r.uuid(), "device_mac", J.s(dev, "device_mac"), "pet_profile_id", b.get("pet_profile_id"),
                    "samples", att.getAsJsonArray().size(), "rest", night ? 0.0 : secs[0], "sleep", night ? secs[0] : 0.0,
                    "walking", secs[1], "running", secs[2], "jumping", secs[3], "steps", (int) Math.round(secs[1] * 1.8 + secs[2] * 3),
                    "calories", Math.round(kcal * 100) / 100.0,
                    "start_time", J.time(LocalDateTime.now().minusSeconds(att.getAsJsonArray().size()))));
            return J.ok(batch, "已上传");
        });

        registerLife(s, st);
    }

    private static void registerLife(ServerStandIn s, Store st) {
        s.on("POST", AI + "pet-life/motion-analysis", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            if (pet == null) return J.fail(4102, "宠物不存在");
            LocalDate day;
            try {
                // The picked history date comes as "yyyy-M-d", today's as "yyyy-MM-dd".
                day = LocalDate.parse(r.s("data_date").split(" ")[0], java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d"));
            } catch (RuntimeException e) {
                day = LocalDate.now();
            }
            JsonObject today = dayMotion(st, pet, day), yesterday = dayMotion(st, pet, day.minusDays(1));
            List<JsonObject> weights = st.t("pet_history").where(o -> J.i(o, "pet_profile_id") == J.i(pet, "id"));
            JsonArray wh = new JsonArray();
            for (JsonObject w : weights) wh.add(J.o("date", J.s(w, "created_at").substring(0, 10), "weight", J.d(w, "record_data")));
            JsonObject motion = J.copy(today);
            motion.add("today", J.o("activity_comparison", today.get("activity_comparison"), "duration_breakdown", today.get("duration_breakdown"),
                    "activity_timeline", today.get("activity_timeline")));
            motion.add("yesterday", J.o("activity_comparison", yesterday.get("activity_comparison"), "yesterday_score", score(yesterday),
                    "sleep_analysis", yesterday.get("sleep_analysis"), "activity_timeline", yesterday.get("activity_timeline")));
            compare(motion, yesterday);
            return J.ok(J.o("motion_data", motion,
                    "weight_data", J.o("current_weight", J.o("date", LocalDate.now().toString(), "weight", J.s(pet, "weight")), "weight_history", wh),
                    "report", J.o("exercise_summary", J.o("title", "运动小结", "content", J.s(motion, "ai_suggestion"), "targets", targets(pet)))));
        });

        ServerStandIn.Handler dailyEx = r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            if (pet == null) return J.fail(4102, "宠物不存在");
            JsonObject d = Ai.dailyInfo(pet, PetRoutes.age(J.s(pet, "birthday")));
            d.addProperty("bcs_score", Ai.bcs(pet));
            d.addProperty("life_stage_text", PetRoutes.lifeStage(pet));
            d.addProperty("has_collar", st.t("bindings").first(b -> J.i(b, "pet_profile_id") == J.i(pet, "id") && J.i(b, "is_del") == 0) != null);
            d.addProperty("status", 2);
            JsonObject today = dayMotion(st, pet, LocalDate.now()), yesterday = dayMotion(st, pet, LocalDate.now().minusDays(1));
            d.add("exercise_summary", J.o("title", "今日运动", "content", J.s(today, "ai_suggestion"), "targets", targets(pet)));
            d.addProperty("health_recommendation", J.s(d.getAsJsonObject("health_advice"), "suggestion"));
            d.addProperty("health_trend_alert", J.d(yesterday, "total_duration") < minActiveSeconds(pet)
                    ? Ai.petName(pet) + "昨天活动不足，今天多陪它动一动" : Ai.petName(pet) + "昨天活动量达标");
            return J.ok(J.o("daily_ex_info", d, "motion_analysis", compare(today, yesterday)));
        };
        s.on("GET", AI + "pet-life/daily-ex-info", dailyEx);
        s.on("POST", AI + "pet-life/trigger-daily-content", dailyEx);

        // Weekly reports: one per week since the pet was added, worked out from the collar data.
        s.on("GET", AI + "pet-periodic-report/list", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            if (pet == null) return J.fail(4102, "宠物不存在");
            Map<String, JsonArray> byMonth = new TreeMap<>(java.util.Comparator.reverseOrder());
            for (LocalDate monday : weeks(pet)) {
                String m = monday.toString().substring(0, 7);
                if (r.has("month") && !r.s("month").startsWith(m) && !m.startsWith(r.s("month"))) continue;
                byMonth.computeIfAbsent(m, k -> new JsonArray()).add(J.o("report_id", J.i(pet, "id") * 100000 + (int) monday.toEpochDay(),
                        "data_date", monday.toString(), "month", m, "month_display", monthDisplay(m), "pet_profile_id", pet.get("id"),
                        "report_count", 1, "report_date", monday.plusDays(6).toString(), "is_read", isRead(st, pet, monday) ? 1 : 0,
                        "time_range", monday.toString().substring(5).replace('-', '.') + "-" + monday.plusDays(6).toString().substring(5).replace('-', '.')));
            }
            List<JsonObject> items = new ArrayList<>();
            byMonth.forEach((m, reps) -> items.add(J.o("month", m, "month_display", monthDisplay(m), "year", m.substring(0, 4), "reports", reps)));
            JsonObject p = J.page(items, r.page(), r.limit());
            return J.ok(J.o("items", p.get("items"), "total", items.size(), "page", r.page(), "limit", r.limit(), "pet_name", J.s(pet, "name"),
                    "pet_profile_id", J.s(pet, "id"), "report_type", r.s("report_type", "weekly")));
        });
        s.on("GET", AI + "pet-periodic-report/available-months", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            if (pet == null) return J.fail(4102, "宠物不存在");
            Map<String, java.util.TreeSet<Integer>> years = new TreeMap<>();
            for (LocalDate monday : weeks(pet)) years.computeIfAbsent(String.valueOf(monday.getYear()), k -> new java.util.TreeSet<>()).add(monday.getMonthValue());
            JsonArray items = new JsonArray();
            years.forEach((y, ms) -> items.add(J.o("year", y, "months", J.arr(ms))));
            return J.ok(J.o("items", items, "pet_name", J.s(pet, "name"), "pet_profile_id", pet.get("id"), "report_type", r.s("report_type", "weekly")));
        });
        s.on("GET", AI + "pet-periodic-report/unread-count", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            int n = 0;
            if (pet != null) for (LocalDate m : weeks(pet)) if (!isRead(st, pet, m)) n++;
            return J.ok(J.o("unread_count", n));
        });
        s.on("POST", AI + "pet-periodic-report/mark-read", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            if (pet == null) return J.fail(4102, "宠物不存在");
            for (LocalDate m : weeks(pet)) if (!isRead(st, pet, m)) st.t("report_reads").add(J.o("pet_profile_id", pet.get("id"), "week", m.toString()));
            return J.ok(null);
        });
        ServerStandIn.Handler detail = r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            if (pet == null) return J.fail(4102, "宠物不存在");
            List<LocalDate> ws = weeks(pet);
            LocalDate monday = r.has("report_id") ? LocalDate.ofEpochDay(r.i("report_id") % 100000) : ws.isEmpty() ? LocalDate.now().with(DayOfWeek.MONDAY) : ws.get(0);
            return J.ok(weekly(st, pet, monday));
        };
        s.on("GET", AI + "pet-periodic-report/detail", detail);
        s.on("GET", AI + "pet-periodic-report", detail);
    }

    // ---- helpers ----

    private static void updateBinding(JsonObject b, ServerStandIn.Req r) {
        for (String k : List.of("address", "placemark", "location")) if (r.has(k) || !b.has(k)) b.addProperty(k, r.get(k) == null ? null : r.s(k));
        if (r.has("pet_profile_id")) b.addProperty("pet_profile_id", r.i("pet_profile_id"));
        if (r.has("safety_radius")) b.addProperty("safety_radius", r.i("safety_radius"));
        if (!b.has("pet_profile_id")) b.addProperty("pet_profile_id", 0);
        if (!b.has("safety_radius")) b.addProperty("safety_radius", 100);
        b.addProperty("updated_at", J.now());
    }

    /** A binding with its device, pet and ongoing trip; {@code listForm}: trip as object (list bean), else as text. */
    private static JsonObject bindingView(Store st, JsonObject b, boolean listForm) {
        JsonObject v = J.copy(b);
        JsonObject dev = st.t("devices").get(J.i(b, "device_id"));
        JsonObject pet = st.t("pets").get(J.i(b, "pet_profile_id"));
        v.addProperty("bind_days", String.valueOf(Duration.between(LocalDateTime.parse(J.s(b, "created_at")), LocalDateTime.now()).toDays() + 1));
        v.add("device_info", dev);
        JsonObject trip = ongoing(st, b);
        if (listForm) v.add("ongoing_travel", trip);
        else v.add("ongoing_travel", trip == null ? null : J.el(trip.toString()));
        v.add("pet_info", pet == null ? null : J.o("id", pet.get("id"), "avatar", J.s(pet, "avatar"), "name", J.s(pet, "name"), "birthday", J.s(pet, "birthday"),
                "gender", J.s(pet, "gender"), "pet_type", J.s(pet, "pet_type"), "pet_variety", J.s(pet, "pet_variety"),
                "is_neutered", J.s(pet, "is_neutered").equals("已绝育") ? 1 : 0, "is_vaccination", 0, "weight", J.d(pet, "weight")));
        return v;
    }

    private static JsonObject ongoing(Store st, JsonObject b) {
        JsonObject t = st.t("travels").first(x -> J.i(x, "binding_id") == J.i(b, "id") && x.get("end_time").isJsonNull());
        return t == null ? null : J.o("id", t.get("id"), "travel_type", t.get("travel_type"), "safety_radius", J.i(t, "safety_radius"), "start_time", J.s(t, "start_time"));
    }

    private static int unread(Store st, String uuid) {
        return (int) st.t("travels").mine(uuid).stream().filter(t -> J.i(t, "is_read") == 0).count();
    }

    private static List<JsonObject> locationsOf(Store st, int travelId) {
        return st.t("locations").where(o -> J.i(o, "travel_id") == travelId);
    }

    private static JsonObject travelPoint(JsonObject o) {
        double[] ll = lngLat(J.s(o, "location"));
        return J.o("id", o.get("id"), "longitude", ll == null ? null : ll[0], "latitude", ll == null ? null : ll[1], "location", J.s(o, "location"),
                "address", J.s(o, "address"), "is_outside", J.i(o, "is_outside") == 1, "distance", J.d(o, "distance"), "accuracy", 10.0,
                "speed", 0.0, "battery_level", 80, "created_at", J.s(o, "created_at"));
    }

    private static void alert(Store st, JsonObject b, int travelId, int type, int level, String title, String content, String loc, String addr) {
        st.t("alerts").add(J.o("user_uuid", J.s(b, "user_uuid"), "device_binding_id", b.get("id"), "pet_profile_id", b.get("pet_profile_id"),
                "travel_id", travelId == 0 ? null : travelId, "alert_type", type, "alert_level", level, "location", loc, "address", addr,
                "alert_content", content, "alert_title", title, "placemark", "", "push_time", J.now(), "description", content,
                "handled", false, "handled_at", null, "read_time", "", "user_status", "unread"));
    }

    private static double[] lngLat(String s) {
        try {
            String[] p = s.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres between two "lng,lat" points (haversine); 0 when either is missing. */
    static double distance(String a, String b) {
        double[] p = lngLat(a), q = lngLat(b);
        if (p == null || q == null) return 0;
        double dLat = Math.toRadians(q[1] - p[1]), dLng = Math.toRadians(q[0] - p[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static double pathLength(List<JsonObject> locs) {
        double d = 0;
        for (int i = 1; i < locs.size(); i++) d += distance(J.s(locs.get(i - 1), "location"), J.s(locs.get(i), "location"));
        return d;
    }

    private static long seconds(String from, String to) {
        try {
            return Math.max(0, Duration.between(LocalDateTime.parse(from), LocalDateTime.parse(to)).getSeconds());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Seconds of activity a pet should get a day (cats less than dogs). */
    private static double minActiveSeconds(JsonObject pet) {
        return J.i(pet, "pet_type_int") == 2 ? 3600 : 1200;
    }

    /** Kilocalories per second of walking, from the pet's weight (running and jumping cost more). */
    private static double walkKcalPerSecond(JsonObject pet) {
        return 0.048 * Ai.weight(pet) / 60;
    }

    /**
     * The day's goals, under the labels the life page and the activity screen look up:
     * 今日运动 (minutes), 今日步数 and 今日消耗卡路里, worked out from the pet's type and weight.
     */
    private static JsonArray targets(JsonObject pet) {
        double minutes = minActiveSeconds(pet) / 60;
        int steps = (int) Math.round(minutes * (J.i(pet, "pet_type_int") == 2 ? 110 : 90) / 100) * 100;
        double kcal = Math.round(minActiveSeconds(pet) * walkKcalPerSecond(pet) * 10) / 10.0;
        return J.a(J.o("label", "今日运动", "value", minutes), J.o("label", "今日步数", "value", steps), J.o("label", "今日消耗卡路里", "value", kcal));
    }

    /**
     * One day's activity: the pet's finished trips (walking) plus the collar's motion batches
     * (imu-data), with steps, calories, an hourly step count and a timeline.
     */
    private static JsonObject dayMotion(Store st, JsonObject pet, LocalDate day) {
        List<JsonObject> trips = st.t("travels").where(t -> J.i(t, "pet_profile_id") == J.i(pet, "id") && J.s(t, "start_time").startsWith(day.toString())
                && !t.get("end_time").isJsonNull());
        List<JsonObject> batches = st.t("imu").where(b -> J.i(b, "pet_profile_id") == J.i(pet, "id") && J.s(b, "created_at").startsWith(day.toString()));
        double walking = 0, running = 0, jumping = 0, rest = 0, sleep = 0, cal = 0;
        int steps = 0;
        int[] hourly = new int[24];
        JsonArray timeline = new JsonArray();
        for (JsonObject t : trips) {
            long sec = seconds(J.s(t, "start_time"), J.s(t, "end_time"));
            walking += sec;
            steps += J.i(t, "step_count");
            hourly[Integer.parseInt(J.s(t, "start_time").substring(11, 13))] += J.i(t, "step_count");
            cal += J.d(t, "calories_burned");
            timeline.add(J.o("start_time", J.s(t, "start_time"), "end_time", J.s(t, "end_time"), "motion_state", "walking", "motion_state_cn", "散步", "duration", (double) sec));
        }
        for (JsonObject b : batches) {
            walking += J.d(b, "walking");
            running += J.d(b, "running");
            jumping += J.d(b, "jumping");
            rest += J.d(b, "rest");
            sleep += J.d(b, "sleep");
            steps += J.i(b, "steps");
            hourly[Integer.parseInt(J.s(b, "created_at").substring(11, 13))] += J.i(b, "steps");
            cal += J.d(b, "calories");
            double active = J.d(b, "walking") + J.d(b, "running") + J.d(b, "jumping");
            double still = J.d(b, "rest") + J.d(b, "sleep");
            String state = active >= still ? "active" : J.d(b, "sleep") > 0 ? "sleep" : "rest";
            timeline.add(J.o("start_time", J.s(b, "start_time"), "end_time", J.s(b, "created_at"), "motion_state", state,
                    "motion_state_cn", state.equals("active") ? "活跃" : state.equals("sleep") ? "睡眠" : "休息", "duration", active + still));
        }
        double active = walking + running + jumping;
        double min = minActiveSeconds(pet), max = min * 2;
        String status = active < min ? "insufficient" : active > max ? "excessive" : "normal";
        String cn = status.equals("normal") ? "适中" : status.equals("insufficient") ? "不足" : "过量";
        String name = Ai.petName(pet);
        JsonArray hours = new JsonArray();
        for (int h = 0; h < 24; h++) {
            String hh = String.format("%02d", h);
            hours.add(J.o("hour", hh, "timestamp", day + "T" + hh + ":00:00", "steps", hourly[h]));
        }
        return J.o("analysis_date", day.toString(), "pet_name", J.s(pet, "name"), "pet_profile_id", pet.get("id"),
                "total_duration", active, "total_steps", steps, "total_calories", Math.round(cal * 10) / 10.0, "total_jump_count", (int) jumping,
                "duration_breakdown", J.o("walking", walking, "active", active, "running", running, "jumping", jumping, "sleep", sleep, "rest", rest),
                "activity_comparison", J.o("current_duration", active, "recommended_min", min, "recommended_max", max,
                        "difference", active - min, "status", status, "status_cn", cn),
                "activity_timeline", timeline, "hourly_steps", hours, "hourly_activity", J.a(),
                "sleep_analysis", J.o("day_duration", 0.0, "night_duration", sleep, "total_duration", sleep,
                        "quality", sleep == 0 ? "unknown" : sleep >= 6 * 3600 ? "good" : "fair", "quality_cn", sleep == 0 ? "暂无数据" : sleep >= 6 * 3600 ? "良好" : "一般"),
                "ai_suggestion", trips.isEmpty() && batches.isEmpty() ? name + "这天没有活动记录，戴上项圈出门走走吧。"
                        : name + "这天活动" + Math.round(active / 60) + "分钟，运动量" + cn + "。");
    }

    /** Adds the day-before figures and the changes against them to a day's activity. */
    private static JsonObject compare(JsonObject today, JsonObject yesterday) {
        double steps = J.d(today, "total_steps"), lastSteps = J.d(yesterday, "total_steps");
        double cal = J.d(today, "total_calories"), lastCal = J.d(yesterday, "total_calories");
        today.add("yesterday_score", score(yesterday));
        today.addProperty("yesterday_steps", lastSteps);
        today.addProperty("yesterday_calories", lastCal);
        today.addProperty("steps_change", steps - lastSteps);
        today.addProperty("calories_change", Math.round((cal - lastCal) * 10) / 10.0);
        today.addProperty("steps_change_percent", lastSteps == 0 ? 0 : Math.round((steps / lastSteps - 1) * 1000) / 10.0);
        today.addProperty("calories_change_percent", lastCal == 0 ? 0 : Math.round((cal / lastCal - 1) * 1000) / 10.0);
        return today;
    }

    private static JsonObject score(JsonObject motion) {
        double ratio = J.d(motion.getAsJsonObject("activity_comparison"), "current_duration") / Math.max(1, J.d(motion.getAsJsonObject("activity_comparison"), "recommended_min"));
        int s = (int) Math.min(100, Math.round(40 + 60 * Math.min(1, ratio)));
        return J.o("score", s, "level", s >= 80 ? "good" : s >= 60 ? "fair" : "poor", "level_cn", s >= 80 ? "良好" : s >= 60 ? "一般" : "偏低",
                "description", "昨日活动评分" + s + "分");
    }

    private static List<LocalDate> weeks(JsonObject pet) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate first = LocalDateTime.parse(J.s(pet, "created_at")).toLocalDate().with(DayOfWeek.MONDAY);
        for (LocalDate m = LocalDate.now().with(DayOfWeek.MONDAY); !m.isBefore(first); m = m.minusWeeks(1)) out.add(m);
        return out;
    }

    private static boolean isRead(Store st, JsonObject pet, LocalDate monday) {
        return st.t("report_reads").first(o -> J.i(o, "pet_profile_id") == J.i(pet, "id") && J.s(o, "week").equals(monday.toString())) != null;
    }

    private static String monthDisplay(String ym) {
        return ym.substring(0, 4) + "年" + Integer.parseInt(ym.substring(5, 7)) + "月";
    }

    /** The weekly report (WeeklyReportDetailBean shape) for the week starting on {@code monday}. */
    private static JsonObject weekly(Store st, JsonObject pet, LocalDate monday) {
        JsonArray daily = new JsonArray(), chart = new JsonArray(), lastChart = new JsonArray();
        double dur = 0, lastDur = 0, cal = 0, lastCal = 0, dist = 0;
        int steps = 0, lastSteps = 0, ok = 0, trips = 0;
        String longest = "";
        double longestDur = -1;
        for (int i = 0; i < 7; i++) {
            JsonObject d = dayMotion(st, pet, monday.plusDays(i)), last = dayMotion(st, pet, monday.minusWeeks(1).plusDays(i));
            daily.add(J.o("date", monday.plusDays(i).toString(), "data", compare(J.copy(d), dayMotion(st, pet, monday.plusDays(i - 1)))));
            double td = J.d(d, "total_duration");
            dur += td; cal += J.d(d, "total_calories"); steps += J.i(d, "total_steps");
            lastDur += J.d(last, "total_duration"); lastCal += J.d(last, "total_calories"); lastSteps += J.i(last, "total_steps");
            if (td > 0) ok++;
            if (td > longestDur) { longestDur = td; longest = monday.plusDays(i).toString(); }
            chart.add(J.o("day", monday.plusDays(i).toString(), "duration", td, "steps", J.i(d, "total_steps")));
            lastChart.add(J.o("day", monday.minusWeeks(1).plusDays(i).toString(), "duration", J.d(last, "total_duration"), "steps", J.i(last, "total_steps")));
        }
        for (JsonObject t : st.t("travels").where(t -> J.i(t, "pet_profile_id") == J.i(pet, "id") && !J.s(t, "start_time").isEmpty()
                && !LocalDate.parse(J.s(t, "start_time").substring(0, 10)).isBefore(monday) && LocalDate.parse(J.s(t, "start_time").substring(0, 10)).isBefore(monday.plusDays(7)))) {
            trips++;
            dist += J.d(t, "distance");
        }
        JsonObject info = Ai.dailyInfo(pet, PetRoutes.age(J.s(pet, "birthday")));
        int overall = J.i(info.getAsJsonObject("health_assessment"), "overall_score");
        String name = Ai.petName(pet);
        return J.o("pet_profile_id", pet.get("id"), "pet_name", J.s(pet, "name"), "pet_avatar", J.s(pet, "avatar"), "pet_gender", J.s(pet, "gender"),
                "pet_weight", J.s(pet, "weight"), "pet_age", PetRoutes.age(J.s(pet, "birthday")), "pet_species", J.s(pet, "pet_type"),
                "report_type", "weekly", "report_type_name", "周报", "status", 2, "status_name", "已生成", "data_date", monday.toString(),
                "time_range", monday + " ~ " + monday.plusDays(6), "created_at", J.now(), "updated_at", J.now(),
                "period", J.o("start_date", monday.toString(), "end_date", monday.plusDays(6).toString(), "total_days", 7),
                "summary", J.o("success_days", ok, "failed_days", 7 - ok), "total_sub_reports", 7, "sub_report_statuses", J.a(2, 2, 2, 2, 2, 2, 2),
                "daily_data", daily,
                "weekly_summary", J.o("pet_name", J.s(pet, "name"), "pet_profile_id", pet.get("id"), "week_start_date", monday.toString(),
                        "week_end_date", monday.plusDays(6).toString(),
                        "daily_duration", change(dur / 7, lastDur / 7), "daily_calories", change(cal / 7, lastCal / 7),
                        "daily_steps", J.o("change", String.valueOf((steps - lastSteps) / 7), "change_percent", lastSteps == 0 ? 0.0 : Math.round((steps / (double) lastSteps - 1) * 1000) / 10.0,
                                "current_week_avg", steps / 7, "last_week_avg", lastSteps / 7),
                        "daily_duration_chart", J.o("current_week", chart, "last_week", lastChart),
                        "travel_summary", J.o("total_count", String.valueOf(trips), "total_distance", Math.round(dist * 10) / 10.0, "total_duration", dur,
                                "percentage_of_total_activity", dur == 0 ? 0.0 : 100.0, "longest_travel_day", longest)),
                "health_analysis", J.o("health_assessment", J.o("overall_score", overall, "assessment_text", name + "本周健康评分" + overall, "direction", "stable"),
                        "health_dimension_scores", info.get("health_dimension_scores"), "health_recommendation", J.s(info.getAsJsonObject("health_advice"), "suggestion"),
                        "health_trend_alert", J.o("title", "趋势提醒", "description", ok < 3 ? name + "本周活动天数偏少" : name + "本周活动规律"),
                        "risk_assessment", J.o("obesity", risk(Ai.bcs(pet) >= 7 ? 70 : 20, "肥胖"), "immunity", risk(30, "免疫"), "circadian_rhythm", risk(ok < 3 ? 60 : 20, "作息")),
                        "weight_trend_analysis", J.o("direction", "stable", "latest_weight", J.d(pet, "weight"), "previous_weight", J.s(pet, "weight")),
                        "current_body_shape", J.o("status_text", Ai.bcs(pet) >= 7 ? "偏胖" : Ai.bcs(pet) <= 3 ? "偏瘦" : "标准")),
                "pet_health_report", J.o("exercise_summary", J.o("title", "运动总结", "content", name + "本周共活动" + Math.round(dur / 60) + "分钟，" + trips + "次出行"),
                        "behavior_analysis", J.o("title", "行为分析", "assessment", ok >= 5 ? "活跃" : "偏静", "advice", J.s(Ai.careSuggest(pet, ""), "act_suggest"),
                                "score_details", J.o("label", "活跃度", "score", Math.min(100, ok * 15 + 10))),
                        "care_advice", J.o("title", "养护建议", "content", J.s(Ai.careSuggest(pet, ""), "live_suggest")),
                        "daily_metrics", J.o("activity", J.o("title", "日均活动", "duration", Math.round(dur / 7 / 60) + "分钟", "assessment", ok >= 5 ? "达标" : "不足"),
                                "sleep", J.o("title", "睡眠", "duration", "暂无数据", "assessment", "-"))));
    }

    private static JsonObject change(double cur, double last) {
        return J.o("current_week_avg", Math.round(cur * 10) / 10.0, "last_week_avg", Math.round(last * 10) / 10.0, "change", Math.round((cur - last) * 10) / 10.0,
                "change_percent", last == 0 ? 0.0 : Math.round((cur / last - 1) * 1000) / 10.0);
    }

    private static JsonObject risk(int score, String label) {
        return J.o("label", label, "score", score, "level_text", score >= 60 ? "较高" : score >= 40 ? "中等" : "较低");
    }
}
