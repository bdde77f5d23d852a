// Part of the stand-in for the app's server: picture generation (emoticons, memes, outfits,
// wallpapers: the uploaded photo is redrawn in the chosen style), the creative plaza, likes and
// collections, usage counts, the outfit task API, and the pet music library with its collection.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.server.ServerStandIn.AI;

final class CreativeRoutes {
    private CreativeRoutes() {}

    /** Generations per feature (module_type) a new account may make. */
    private static final int[] MODULES = {4, 6, 12, 14, 15, 17};
    private static final int FREE_USES = 5;

    static void register(ServerStandIn s) {
        Store st = s.store;

        // Emoticon uploads: three variations of the photo, ready at once (status 3: done; 4: failed).
        s.on("POST", AI + "ai-gen-gif", r -> generate(st, r, 14, "动态表情", 3));
        s.on("POST", AI + "ai-gen-meme", r -> generate(st, r, 15, "静态表情", 3));
        s.on("POST", AI + "ai-gen-images", r -> generate(st, r, r.i("module_type", 12), r.s("style", "换装"), r.i("module_type", 12) == 12 ? 1 : 3));

        s.on("GET", AI + "ai-gen-images/query", r -> {
            JsonObject g = st.t("gens").get(r.i("ai_gen_id"));
            return g == null ? J.fail(4701, "作品不存在") : J.ok(J.o("ai_img_gen_data", view(st, g, r.uuid())));
        });

        // Prompt text for a style, from the style name and the user's pet.
        ServerStandIn.Handler template = r -> {
            JsonObject pet = firstPet(st, r.uuid());
            String style = r.s("style", "可爱");
            return J.ok(J.o("template", Ai.petName(pet) + "，" + (pet == null ? "" : J.s(pet, "pet_variety")) + "，" + style + "风格，柔和光线，高清细节"));
        };
        s.on("GET", AI + "ai-gen-images/wallpaper-template", template);
        s.on("GET", AI + "ai-gen-images/fashion-template", template);

        s.on("POST", AI + "ai-gen-images/plaza", r -> {
            List<String> mods = r.list("module_type");
            String style = r.s("style");
            List<JsonObject> rows = new ArrayList<>(st.t("gens").where(g -> J.i(g, "is_share") == 1 && J.i(g, "is_del") == 0
                    && (mods.isEmpty() || mods.contains(J.s(g, "module_type"))) && (style.isEmpty() || style.equals(J.s(g, "style")))));
            rows.sort(r.s("sort_by").contains("like") || r.s("sort_by").equals("popular")
                    ? Comparator.comparingInt((JsonObject g) -> J.i(g, "likes_count")).reversed()
                    : Comparator.comparingInt((JsonObject g) -> J.i(g, "id")).reversed());
            JsonObject p = J.page(rows.stream().map(g -> view(st, g, r.uuid())).toList(), r.page(), r.limit());
            p.add("module_type", J.arr(mods.stream().map(J::id).toList()));
            return J.ok(p);
        });

        s.on("PUT", AI + "ai-gen-images/status", r -> {
            JsonObject g = st.t("gens").mine(r.uuid(), r.i("ai_gen_id"));
            if (g == null) return J.fail(4701, "作品不存在");
            if (r.has("is_del")) g.addProperty("is_del", r.i("is_del"));
            if (r.has("is_share")) g.addProperty("is_share", r.i("is_share"));
            if (r.has("title")) g.addProperty("title", r.s("title"));
            return J.ok(view(st, g, r.uuid()), "操作成功");
        });

        // Own creations; with image_url instead it proposes meme captions for that picture.
        s.on("POST", AI + "ai-gen-images-list", r -> {
            if (r.has("image_url")) return J.ok(memeCaptions(st, r));
            List<String> mods = r.list("module_type");
            List<JsonObject> rows = st.t("gens").mine(r.uuid()).stream().filter(g -> J.i(g, "is_del") == 0)
                    .filter(g -> mods.isEmpty() || mods.contains(J.s(g, "module_type"))).map(g -> view(st, g, r.uuid())).toList();
            JsonObject p = J.page(rows, r.page(), r.limit());
            p.add("module_type", J.arr(mods.stream().map(J::id).toList()));
            return J.ok(p);
        });

        s.on("POST", AI + "ai-meme/generate", r -> {
            JsonObject m = st.t("memes").mine(r.uuid(), r.i("meme_id"));
            if (m == null) return J.fail(4702, "素材不存在");
            JsonArray caps = m.getAsJsonObject("context").getAsJsonArray("caption_list");
            String caption = caps.get(Math.max(0, Math.min(caps.size() - 1, r.i("context_index")))).getAsString();
            Store.FileEntry f = st.fileForUrl(J.s(m, "origin_img"));
            if (f == null) return J.fail(4703, "原图不存在");
            String url = st.putFile("meme-" + m.get("id") + ".png", "image/png", Ai.stylize(f.bytes(), "meme" + caption, caption));
            st.t("gens").add(J.o("user_uuid", r.uuid(), "module_type", 6, "style", "梗图", "title", caption, "user_text", caption,
                    "origin_img_url", J.s(m, "origin_img"), "result_img_url", url, "result_list", J.a(url), "status", 3,
                    "is_share", 0, "is_del", 0, "likes_count", 0, "session_id", J.s(m, "session_id")));
            return J.ok(J.o("meme_url", url, "caption", caption));
        });

        s.on("POST", AI + "likes-record", r -> {
            JsonObject like = st.t("likes").first(o -> J.s(o, "user_uuid").equals(r.uuid()) && J.i(o, "likes_id") == r.i("likes_id"));
            JsonObject g = st.t("gens").get(r.i("likes_id"));
            if (r.i("is_like") == 1 && like == null) {
                st.t("likes").add(J.o("user_uuid", r.uuid(), "likes_id", r.i("likes_id"), "likes_type", r.s("likes_type", "AI_GEN_IMG"),
                        "module_type", r.i("module_type"), "is_like", "1"));
                if (g != null) g.addProperty("likes_count", J.i(g, "likes_count") + 1);
            } else if (r.i("is_like") == 0 && like != null) {
                st.t("likes").remove(J.i(like, "id"));
                if (g != null) g.addProperty("likes_count", Math.max(0, J.i(g, "likes_count") - 1));
            }
            return J.ok(J.o("likes_id", r.i("likes_id"), "is_like", r.i("is_like"), "likes_count", g == null ? 0 : J.i(g, "likes_count")));
        });

        ServerStandIn.Handler myLikes = r -> {
            List<String> mods = r.list("module_types");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : st.t("likes").mine(r.uuid())) {
                JsonObject g = st.t("gens").get(J.i(l, "likes_id"));
                if (g == null || J.i(g, "is_del") == 1 || !(mods.isEmpty() || mods.contains(J.s(g, "module_type")))) continue;
                JsonObject row = J.copy(l);
                row.add("content", view(st, g, r.uuid()));
                rows.add(row);
            }
            return J.ok(J.page(rows, r.page(), r.limit()));
        };
        s.on("POST", AI + "likes-record/user", myLikes);
        s.on("GET", AI + "likes-record/user", myLikes);

        s.on("GET", AI + "likes-record/user-stats", r -> {
            List<JsonObject> mine = st.t("gens").mine(r.uuid()).stream().filter(g -> J.i(g, "is_del") == 0).toList();
            return J.ok(J.o("works_count", mine.size(), "likes_received_count", mine.stream().mapToInt(g -> J.i(g, "likes_count")).sum(),
                    "liked_count", st.t("likes").mine(r.uuid()).size()));
        });

        s.on("GET", AI + "usage-account", r -> {
            JsonObject counts = new JsonObject();
            for (int m : MODULES) counts.addProperty(String.valueOf(m), remaining(st, r.uuid(), m));
            return J.ok(J.o("id", 1, "user_uuid", r.uuid(), "is_add_wecome", true, "module_count", counts,
                    "created_at", J.s(r.user, "created_at"), "updated_at", J.now()));
        });

        s.on("GET", AI + "ai-gen-img/random-title", r -> {
            JsonObject pet = firstPet(st, r.uuid());
            String[] a = {"今日份可爱", "营业中", "在线卖萌", "快乐加倍", "元气满满", "认真发呆"};
            return J.ok(Ai.petName(pet) + "·" + a[st.randomInt(a.length)]);
        });

        s.on("GET", AI + "ai-gen-images/user-count", r -> J.ok(J.o("total_session_count", st.t("sessions").where(o -> true).size())));

        registerTasks(s, st);
        registerMusic(s, st);
    }

    // ---- generation ----

    private static int remaining(Store st, String uuid, int module) {
        return Math.max(0, FREE_USES - st.t("gens").where(g -> J.s(g, "user_uuid").equals(uuid) && J.i(g, "module_type") == module).size());
    }

    private static Object generate(Store st, ServerStandIn.Req r, int module, String style, int variants) {
        ServerStandIn.Req.Part f = r.file();
        if (f == null) return J.fail(4704, "请上传图片");
        if (remaining(st, r.uuid(), module) <= 0) return J.fail(4705, "今日次数已用完");
        String origin = st.putFile(f.fileName(), f.contentType(), f.bytes());
        List<String> results = new ArrayList<>();
        for (int i = 0; i < variants; i++) {
            byte[] out = Ai.stylize(f.bytes(), style + r.s("user_text") + i, null);
            if (out == f.bytes()) break; // not a picture we can read
            results.add(st.putFile("gen-" + i + "-" + f.fileName().replaceAll("\\.[A-Za-z]+$", "") + ".png", "image/png", out));
        }
        int imageStatus = results.isEmpty() ? 0 : 1;
        JsonObject g = st.t("gens").add(J.o("user_uuid", r.uuid(), "session_id", r.s("session_id"), "module_type", module, "style", style,
                "title", "", "user_text", r.s("user_text"), "origin_img_url", origin, "result_img_url", results.isEmpty() ? "" : results.get(0),
                "result_list", J.arr(results), "status", results.isEmpty() ? 4 : 3, "image_status", imageStatus, "category", module,
                "is_share", 0, "is_del", 0, "likes_count", 0));
        if (results.isEmpty()) g.addProperty("is_del", 1);
        return J.ok(J.o("img_gen_id", g.get("id"), "status", g.get("status"), "image_status", imageStatus,
                "origin_img_url", origin, "result_img_url", J.s(g, "result_img_url")), imageStatus == 1 ? "生成成功" : "图片无法识别");
    }

    private static JsonObject view(Store st, JsonObject g, String viewer) {
        JsonObject v = J.copy(g);
        JsonObject owner = st.user(J.s(g, "user_uuid"));
        v.add("user_info", J.o("nickname", owner == null ? "" : J.s(owner, "user_name"), "avatar", owner == null ? "" : J.s(owner, "avatar")));
        boolean liked = st.t("likes").first(l -> J.s(l, "user_uuid").equals(viewer) && J.i(l, "likes_id") == J.i(g, "id")) != null;
        v.addProperty("is_liked", liked);
        v.addProperty("isIs_liked", liked);
        return v;
    }

    private static JsonObject memeCaptions(Store st, ServerStandIn.Req r) {
        String url = r.s("image_url");
        Store.FileEntry f = st.fileForUrl(url);
        String name = st.nameForUrl(url);
        JsonObject pet = firstPet(st, r.uuid());
        String n = name.toLowerCase();
        boolean catDog = !(n.contains("person") || n.contains("car") || n.contains("人"));
        String emo = Ai.emotionOf(f == null ? null : f.bytes(), name);
        String who = Ai.petName(pet);
        List<String> caps = List.of(who + "：今天也是" + emo + "的一天", "本" + (pet != null && J.i(pet, "pet_type_int") == 2 ? "汪" : "喵") + "已阅",
                "别看了，" + who + "在思考喵生", emo.equals("开心") ? "快乐到起飞" : "我只是有点" + emo);
        JsonObject m = st.t("memes").add(J.o("user_uuid", r.uuid(), "session_id", r.s("session_id"), "origin_img", url,
                "context", J.o("is_cat_dog", catDog ? 1 : 0, "is_legal", f == null || f.bytes().length > 0 ? 1 : 0, "caption_list", J.arr(caps)),
                "meme_img", new JsonObject(), "is_liked", false, "is_share", 0, "likes_count", 0));
        return m;
    }

    static JsonObject firstPet(Store st, String uuid) {
        return st.t("pets").first(p -> J.s(p, "user_uuid").equals(uuid));
    }

    // ---- outfit tasks (DressPresenterContractImpl) ----

    private static void registerTasks(ServerStandIn s, Store st) {
        s.on("POST", AI + "ai-gen-img/task", r -> {
            JsonObject old = r.has("retry_task_uuid") ? task(st, r.uuid(), r.s("retry_task_uuid")) : null;
            List<String> imgs = r.list("img_list");
            String input = imgs.isEmpty() ? (old == null ? "" : J.s(old, "input_img")) : imgs.get(0);
            Store.FileEntry f = st.fileForUrl(input);
            String style = r.s("style", old == null ? "" : J.s(old, "style_name"));
            List<String> out = new ArrayList<>();
            if (f != null) out.add(st.putFile("dress-" + style + ".png", "image/png", Ai.stylize(f.bytes(), style + r.s("user_input"), null)));
            JsonObject t = st.t("tasks").add(J.o("user_uuid", r.uuid(), "task_uuid", java.util.UUID.randomUUID().toString(),
                    "session_id", r.s("session_id"), "task_type", 1, "style_name", style, "input_img", input, "text_input", r.s("user_input"),
                    "is_collect", 0, "progress", 100.0, "status", out.isEmpty() ? 3 : 2, "debug_note", "", "task_started_at", J.now(),
                    "output_img", J.arr(out)));
            return J.ok(t);
        });
        s.on("GET", AI + "ai-gen-img/task", r -> {
            JsonObject t = task(st, r.uuid(), r.s("task_uuid"));
            return t == null ? J.fail(4706, "任务不存在") : J.ok(t);
        });
        s.on("PUT", AI + "ai-gen-img/task", r -> {
            JsonObject t = task(st, r.uuid(), r.s("task_uuid"));
            if (t == null) return J.fail(4706, "任务不存在");
            t.addProperty("is_collect", r.i("is_collect"));
            return J.ok(t);
        });
        // Url.task_list and Url.stylePrompts are not defined in Url.kt; these are the paths assumed.
        s.on("GET", AI + "ai-gen-img/task-list", r -> J.ok(J.arr(ChatRoutes.pageOf(st.t("tasks").mine(r.uuid()).stream()
                .filter(t -> !r.has("is_collect") || J.s(t, "is_collect").equals(r.s("is_collect")))
                .filter(t -> !r.has("style_name") || J.s(t, "style_name").equals(r.s("style_name"))).toList(), r))));
        s.on("GET", AI + "ai-gen-img/style-prompts", r -> {
            String style = r.s("style_name", "可爱");
            JsonObject pet = firstPet(st, r.uuid());
            return J.ok(J.o("style_name", style, "prompts", J.a(Ai.petName(pet) + "穿上" + style + "风格的衣服",
                    style + "配色，户外场景", style + "主题写真")));
        });
    }

    private static JsonObject task(Store st, String uuid, String taskUuid) {
        return st.t("tasks").first(t -> J.s(t, "user_uuid").equals(uuid) && J.s(t, "task_uuid").equals(taskUuid));
    }

    // ---- music ----

    private static final String[][] TAGS = {{"1", "安抚睡眠"}, {"1", "陪伴独处"}, {"1", "白噪音"}, {"1", "古典放松"},
            {"2", "缓解焦虑"}, {"2", "雷雨安抚"}, {"2", "轻松陪伴"}, {"2", "深度睡眠"}};

    private static void registerMusic(ServerStandIn s, Store st) {
        s.on("GET", AI + "music-tags", r -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < TAGS.length; i++) {
                if (!TAGS[i][0].equals(r.s("animal_type", "1"))) continue;
                out.add(J.o("id", i + 1, "tag_id", i + 1, "tag", TAGS[i][1], "animal_type", Integer.parseInt(TAGS[i][0]), "sort", i));
            }
            return J.ok(out);
        });
        s.on("GET", AI + "music-list", r -> {
            int tag = r.i("music_tag_id", 1);
            if (tag < 1 || tag > TAGS.length) tag = r.i("animal_type", 1) == 2 ? 5 : 1;
            final int t = tag;
            List<JsonObject> all = new ArrayList<>();
            for (int k = 0; k < 4; k++) all.add(song(st, r.uuid(), t, k));
            List<JsonObject> rec = new ArrayList<>();
            if (r.i("need_recommend", 1) != 0) for (int k = 0; k < 3; k++) rec.add(song(st, r.uuid(), (t % TAGS.length) + 1, k));
            return J.ok(J.o("music_list", J.arr(ChatRoutes.pageOf(all, r)), "recommend_music", J.arr(rec)));
        });
        s.on("POST", AI + "music-collection", r -> {
            int id = r.i("music_lib_id");
            if (id / 100 < 1 || id / 100 > TAGS.length || id % 100 >= 4) return J.fail(4707, "曲目不存在");
            JsonObject c = st.t("music_collect").first(o -> J.s(o, "user_uuid").equals(r.uuid()) && J.i(o, "music_lib_id") == r.i("music_lib_id"));
            if (r.i("is_collect") == 1 && c == null) st.t("music_collect").add(J.o("user_uuid", r.uuid(), "music_lib_id", r.i("music_lib_id")));
            if (r.i("is_collect") == 0 && c != null) st.t("music_collect").remove(J.i(c, "id"));
            return J.ok(J.o("music_lib_id", r.i("music_lib_id"), "is_collect", r.i("is_collect") == 1), r.i("is_collect") == 1 ? "已收藏" : "已取消收藏");
        });
        s.on("GET", AI + "music-collection", r -> {
            List<JsonObject> songs = new ArrayList<>();
            for (JsonObject c : st.t("music_collect").mine(r.uuid())) {
                int id = J.i(c, "music_lib_id");
                JsonObject song = song(st, r.uuid(), id / 100, id % 100);
                if (r.i("animal_type", 0) == 0 || TAGS[Math.max(0, id / 100 - 1) % TAGS.length][0].equals(r.s("animal_type"))) songs.add(song);
            }
            List<JsonObject> rec = new ArrayList<>();
            for (int k = 0; k < 3; k++) rec.add(song(st, r.uuid(), r.i("animal_type", 1) == 2 ? 5 : 1, k));
            return J.ok(J.o("music_list", J.arr(ChatRoutes.pageOf(songs, r)), "recommend_music", J.arr(rec)));
        });
        s.on("GET", AI + "music-statement", r -> J.ok("本页音乐由服务器按宠物情绪合成，仅用于帮助宠物放松，不构成医疗建议。"));
        // A music tag that fits what was heard: anxious sounds get calming music, otherwise sleep music.
        s.on("GET", AI + "ai-recom", r -> {
            String c = r.s("content");
            boolean dog = r.i("animal_type", 1) == 2;
            int tag = c.contains("焦虑") || c.contains("紧张") || c.contains("惊吓") || c.contains("愤怒") || c.contains("兴奋") ? (dog ? 5 : 2)
                    : c.contains("孤单") || c.contains("悲伤") || c.contains("注意") ? (dog ? 7 : 2) : dog ? 8 : 1;
            return J.ok(J.o("tag_id", tag, "tag", TAGS[tag - 1][1]));
        });
    }

    /** Song k of a tag; its id is tag*100+k and its audio is a half-minute tune drawn from its title. */
    private static JsonObject song(Store st, String uuid, int tag, int k) {
        int id = tag * 100 + k;
        String title = TAGS[tag - 1][1] + " No." + (k + 1);
        String url = st.drawnFile("music-" + id + ".wav", "audio/wav", () -> Ai.tone(title, 30));
        String cover = st.drawnFile("cover-" + tag + ".png", "image/png", () -> Ai.badgePng(TAGS[tag - 1][1]));
        boolean collected = st.t("music_collect").first(o -> J.s(o, "user_uuid").equals(uuid) && J.i(o, "music_lib_id") == id) != null;
        return J.o("id", id, "tag_id", tag, "title", title, "sub_title", "宠物放松音乐", "author", "宠物音乐实验室", "intro", TAGS[tag - 1][1] + "主题的舒缓旋律",
                "music_url", url, "cover_url", cover, "play_count", 0, "sort", k, "is_collect", collected, "created_at", J.now(), "updated_at", J.now(),
                "music_tag", J.o("tag", TAGS[tag - 1][1], "animal_type", Integer.parseInt(TAGS[tag - 1][0]), "tag_url", cover));
    }
}
