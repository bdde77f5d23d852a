// Part of the stand-in for the app's server: pet profiles (create, read, edit, delete, list),
// breed categories, pet records (deworming and other events) and report agreements.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import static standin.server.ServerStandIn.AI;

final class PetRoutes {
    private PetRoutes() {}

    static void register(ServerStandIn s) {
        Store st = s.store;

        s.on("POST", AI + "pet-profile", r -> {
            if (r.s("name").isBlank()) return J.fail(4101, "请填写宠物名字");
            JsonObject pet = st.t("pets").add(J.o("user_uuid", r.uuid(), "status", 1, "is_del", 0));
            apply(st, pet, r);
            s.log("pet " + pet.get("id") + " " + J.s(pet, "name") + " " + J.s(pet, "pet_type"));
            return J.ok(J.o("pet_profile_id", pet.get("id"), "id", pet.get("id")), "创建成功");
        });

        s.on("GET", AI + "pet-profile", r -> {
            JsonObject pet = st.t("pets").mine(r.uuid(), r.i("pet_profile_id"));
            return pet == null ? J.fail(4102, "宠物不存在") : J.ok(view(st, pet));
        });

        s.on("PUT", AI + "pet-profile", r -> {
            JsonObject pet = st.t("pets").mine(r.uuid(), r.i("pet_profile_id"));
            if (pet == null) return J.fail(4102, "宠物不存在");
            apply(st, pet, r);
            return J.ok(view(st, pet), "保存成功");
        });

        s.on("DELETE", AI + "pet-profile", r -> {
            JsonObject pet = st.t("pets").mine(r.uuid(), r.i("pet_profile_id"));
            if (pet == null) return J.fail(4102, "宠物不存在");
            st.t("pets").remove(J.i(pet, "id"));
            return J.ok(null, "删除成功");
        });

        s.on("GET", AI + "pet-profiles", r -> {
            List<JsonObject> pets = new ArrayList<>(st.t("pets").where(p -> J.s(p, "user_uuid").equals(r.uuid())));
            return J.ok(J.arr(pets.stream().map(p -> summary(p)).toList()));
        });

        // Breed names for the picker, sorted by pinyin on the app side; the first few with images.
        s.on("GET", AI + "pets/pet-info", false, r -> {
            String type = r.s("pets_type", "cat");
            List<Ai.Breed> breeds = Ai.breeds(type);
            JsonArray titles = new JsonArray();
            for (Ai.Breed b : breeds.subList(0, Math.min(6, breeds.size()))) {
                String img = st.drawnFile(b.key() + ".png", "image/png", () -> Ai.badgePng(b.cn()));
                titles.add(J.o("fullName", b.cn(), "full_name", b.cn(), "img_list", img));
            }
            return J.ok(J.o("pets_type", type, "result", J.arr(breeds.stream().map(Ai.Breed::cn).toList()),
                    "title_image_info", titles));
        });

        s.on("POST", AI + "pet-record", r -> {
            JsonObject pet = st.t("pets").mine(r.uuid(), r.i("pet_profile_id"));
            if (pet == null) return J.fail(4102, "宠物不存在");
            JsonObject rec = st.t("pet_records").add(J.o("user_uuid", r.uuid(), "pet_profile_id", pet.get("id"),
                    "pet_name", J.s(pet, "name"), "category", r.s("category"), "event_date", r.s("event_date"),
                    "image_url", r.s("image_url"), "notes", r.s("notes"), "record_type", r.i("record_type")));
            return J.ok(rec, "记录成功");
        });

        // Records grouped by event date, newest first; each record also under the camelCase names
        // its bean reads (userUUID, eventDate, recordType, petProfileID).
        s.on("GET", AI + "pet-record", r -> {
            List<JsonObject> recs = new ArrayList<>(st.t("pet_records").where(o ->
                    J.s(o, "user_uuid").equals(r.uuid()) && J.i(o, "pet_profile_id") == r.i("pet_profile_id")));
            recs.sort((a, b) -> J.s(b, "event_date").compareTo(J.s(a, "event_date")));
            JsonArray days = new JsonArray();
            String day = null;
            JsonArray cur = null;
            for (JsonObject o : recs) {
                String d = J.s(o, "event_date").length() >= 10 ? J.s(o, "event_date").substring(0, 10) : J.s(o, "event_date");
                if (!d.equals(day)) {
                    day = d;
                    cur = new JsonArray();
                    days.add(J.o("date", d, "records", cur));
                }
                JsonObject x = J.copy(o);
                x.addProperty("userUUID", J.s(o, "user_uuid"));
                x.addProperty("eventDate", J.s(o, "event_date"));
                x.addProperty("recordType", J.i(o, "record_type"));
                x.addProperty("petProfileID", J.i(o, "pet_profile_id"));
                cur.add(x);
            }
            return J.ok(days);
        });

        // Whether the user already agreed for a report (false: the app shows the agreement).
        s.on("POST", AI + "agreement-event", r -> {
            st.t("agreements").add(J.o("user_uuid", r.uuid(), "report_id", r.i("report_id"), "agreement_type", r.i("agreement_type", 1)));
            return J.ok(true, "已同意");
        });
        s.on("GET", AI + "agreement-event", r -> J.ok(st.t("agreements").first(o ->
                J.s(o, "user_uuid").equals(r.uuid()) && J.i(o, "report_id") == r.i("report_id")) != null));
    }

    /** Copies the editable fields of a create/edit request onto the pet; a weight change is kept as history. */
    static void apply(Store st, JsonObject pet, ServerStandIn.Req r) {
        for (String k : List.of("name", "avatar", "birthday", "pet_variety")) if (r.has(k)) pet.addProperty(k, r.s(k).trim());
        if (r.has("gender")) {
            String g = r.s("gender");
            pet.addProperty("gender", g.equals("1") ? "弟弟" : g.equals("2") ? "妹妹" : g.matches("\\d+") ? "未知" : g);
        }
        if (r.has("pet_type")) {
            String t = r.s("pet_type");
            int n = t.equals("1") || t.equals("cat") ? 1 : t.equals("2") || t.equals("dog") ? 2 : 3;
            pet.addProperty("pet_type_int", n);
            pet.addProperty("pet_type", n == 1 ? "cat" : n == 2 ? "dog" : "other");
        }
        if (r.has("is_neutered")) {
            String v = r.s("is_neutered");
            pet.addProperty("is_neutered", v.equals("1") ? "已绝育" : v.equals("0") || v.equals("2") ? "未绝育" : v);
        }
        if (r.has("weight")) {
            String w = r.s("weight").replaceAll("[^0-9.]", "");
            if (!w.isEmpty() && !w.equals(J.s(pet, "weight"))) {
                pet.addProperty("weight", w);
                st.t("pet_history").add(J.o("pet_profile_id", pet.get("id"), "record_type", "WEIGHT", "record_data", Double.parseDouble(w)));
            }
        }
        pet.addProperty("updated_at", J.now());
    }

    /** The list entry (pet-profiles). */
    static JsonObject summary(JsonObject p) {
        return J.o("id", p.get("id"), "name", J.s(p, "name"), "avatar", J.s(p, "avatar"), "age", age(J.s(p, "birthday")),
                "gender", J.s(p, "gender"), "pet_type", J.s(p, "pet_type"), "pet_type_int", J.i(p, "pet_type_int"),
                "pet_variety", J.s(p, "pet_variety"), "is_neutered", J.s(p, "is_neutered"), "birthday", J.s(p, "birthday"),
                "weight", J.s(p, "weight"), "weight_info", weightInfo(p));
    }

    /** The full profile (pet-profile), with care suggestions worked out from the pet's data. */
    static JsonObject view(Store st, JsonObject p) {
        JsonObject v = summary(p);
        int id = J.i(p, "id");
        v.addProperty("life_stage", lifeStage(p));
        // 2: the profile's care content is worked out (1 would make the life page poll for it).
        v.addProperty("status", 2);
        v.addProperty("is_del", 0);
        v.add("is_vaccination", null);
        v.add("vaccination_date", null);
        for (String k : List.of("allergy_history", "care_advice", "diet_standard", "disease_history", "family_history",
                "health_advice")) v.add(k, null);
        v.addProperty("medical_history", "");
        v.add("ex_info", new JsonObject());
        v.add("post_info", new JsonObject());
        v.add("app_ex_info", J.o("suggest", Ai.careSuggest(p, age(J.s(p, "birthday")))));
        List<JsonObject> weights = st.t("pet_history").where(o -> J.i(o, "pet_profile_id") == id);
        List<JsonObject> schedules = st.t("schedules").where(o -> J.i(o, "pet_profile_id") == id && J.i(o, "is_del") == 0);
        JsonObject deworm = null;
        for (JsonObject o : st.t("pet_records").where(o -> J.i(o, "pet_profile_id") == id)) deworm = o;
        JsonObject daily = Ai.dailyInfo(p, age(J.s(p, "birthday")));
        v.add("comprehensive_info", J.o("pet_history_list", J.arr(weights), "schedule_info", J.arr(schedules),
                "get_pet_record", J.o("deworming", deworm), "daily_ex_info", daily));
        v.add("archived_medical_cases", J.arr(st.t("cases").where(o -> J.i(o, "pet_profile_id") == id && J.i(o, "is_archived") == 1)));
        return v;
    }

    static JsonObject petOf(Store st, ServerStandIn.Req r) {
        return st.t("pets").mine(r.uuid(), r.i("pet_profile_id"));
    }

    /** "2岁3个月" from a yyyy-MM-dd birthday (a longer timestamp is cut to its date). */
    static String age(String birthday) {
        try {
            Period p = Period.between(LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday), LocalDate.now());
            if (p.getYears() > 0) return p.getYears() + "岁" + (p.getMonths() > 0 ? p.getMonths() + "个月" : "");
            return Math.max(p.getMonths(), 0) + "个月";
        } catch (RuntimeException e) {
            return "";
        }
    }

    static int ageMonths(JsonObject pet) {
        try {
            String b = J.s(pet, "birthday");
            Period p = Period.between(LocalDate.parse(b.length() > 10 ? b.substring(0, 10) : b), LocalDate.now());
            return p.getYears() * 12 + p.getMonths();
        } catch (RuntimeException e) {
            return 24;
        }
    }

    static String lifeStage(JsonObject pet) {
        int m = ageMonths(pet);
        return m < 12 ? "幼年期" : m < (J.i(pet, "pet_type_int") == 2 ? 84 : 120) ? "成年期" : "老年期";
    }

    private static String weightInfo(JsonObject p) {
        String w = J.s(p, "weight");
        return w.isEmpty() ? "" : w + "kg";
    }
}
