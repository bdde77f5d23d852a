// Part of the stand-in for the app's server: uploads (kept in memory, served back by URL), the AI
// doctor consultation (cat/dog and exotic), photo/video/voice recognition and their reports,
// medical records and case files, the health-check questionnaire and the pet MBTI test.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.ServerStandIn.AI;

final class ReportRoutes {
    private ReportRoutes() {}

    static void register(ServerStandIn s) {
        Store st = s.store;

        // Multipart upload (one file plus form fields): {code: 1, msg, data: {url, show_url}}.
        s.on("POST", AI + "upload-image-oss", r -> {
            ServerStandIn.Req.Part f = r.file();
            if (f == null || f.bytes().length == 0) return J.o("code", 0, "msg", "没有收到文件", "success", false, "data", null);
            String url = st.putFile(f.fileName(), f.contentType(), f.bytes());
            s.log("upload " + f.fileName() + " " + f.bytes().length + " " + url);
            return J.o("code", 1, "msg", "上传成功", "success", true, "isSuccess", true, "message", "上传成功",
                    "data", J.o("url", url, "show_url", url, "file_name", f.fileName(), "size", f.bytes().length));
        });

        registerConsultation(s, st, "aidoc/");
        registerConsultation(s, st, "aidoc-exotic/");

        // Photo checks: the result of the picture, a markdown summary (plain text), the report.
        for (String base : List.of("aipic/", "aipic-exotic/")) {
            s.on("POST", AI + base + "pic-result", r -> {
                JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
                if (rec != null) rec.addProperty("img_url", r.s("img_url"));
                String name = st.nameForUrl(r.s("img_url"));
                return J.ok(J.o("is_target", 1, "img_belong", r.i("img_belong"), "img_url", r.s("img_url"),
                        "result", "已收到图片" + name + "，正在分析"));
            });
            ServerStandIn.Handler summary = r -> {
                JsonObject pet = PetRoutes.petOf(st, r);
                Store.FileEntry f = st.fileForUrl(r.s("img_url"));
                String text = Ai.imageSummary(pet, r.i("sub_module_type", 1), st.nameForUrl(r.s("img_url")), f == null ? null : f.bytes());
                JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
                if (rec != null) rec.addProperty("summary", text);
                return markdown(text);
            };
            ServerStandIn.Handler report = r -> {
                JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
                if (rec == null) return J.fail(4201, "会话不存在");
                JsonObject pet = PetRoutes.petOf(st, r);
                int sub = r.i("sub_module_type", J.i(rec, "sub_module_type"));
                String url = r.s("img_url", r.s("report_url"));
                Store.FileEntry f = st.fileForUrl(url);
                String name = st.nameForUrl(url);
                byte[] b = f == null ? null : f.bytes();
                if (Ai.noPet(name)) {
                    // Nothing to report on: the record ends as failed (status 3).
                    rec.addProperty("report_status", 3);
                    rec.addProperty("sub_module_type", sub);
                    return J.ok(J.o("report_id", rec.get("id"), "medical_record_id", rec.get("id")), "图片中没有宠物");
                }
                JsonObject rep = sub <= 1 ? Ai.varietyReport(url, name, b, pet == null ? 0 : J.i(pet, "pet_type_int"), base.startsWith("aipic-exotic"))
                        : sub == 2 ? Ai.emotionReport(pet, url, name, b) : Ai.partReport(pet, sub, url, name, b);
                finish(rec, rep, Ai.imageSummary(pet, sub, name, b));
                rec.addProperty("sub_module_type", sub);
                return J.ok(J.o("report_id", rec.get("id"), "medical_record_id", rec.get("id")), "报告已生成");
            };
            s.on("POST", AI + base + (base.equals("aipic/") ? "summary" : "summary-app"), summary);
            s.on("POST", AI + base + (base.equals("aipic/") ? "report-v2" : "report-app"), report);
        }

        s.on("POST", AI + "video-recg-report", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            if (rec == null) return J.fail(4201, "会话不存在");
            Store.FileEntry f = st.fileForUrl(r.s("video_url"));
            String name = st.nameForUrl(r.s("video_url"));
            boolean pet = f == null || f.bytes().length > 0;
            JsonObject p = st.t("pets").get(J.i(rec, "pet_profile_id"));
            JsonObject rep = Ai.videoReport(p, r.s("video_url"), name, f == null ? null : f.bytes());
            finish(rec, rep, J.s(rep.getAsJsonObject("recognition"), "behavior_analysis"));
            return J.ok(J.o("is_pet_exist", pet ? 1 : 0, "report_id", rec.get("id")));
        });

        // Breed detection on an uploaded image (multipart "image" + session_id).
        s.on("POST", AI + "pet-breed/detect", r -> {
            ServerStandIn.Req.Part f = r.file();
            if (f == null) return J.fail(4401, "没有收到图片");
            String url = st.putFile(f.fileName(), f.contentType(), f.bytes());
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            int hint = 0;
            if (rec != null) {
                rec.addProperty("img_url", url);
                JsonObject pet = st.t("pets").get(J.i(rec, "pet_profile_id"));
                hint = pet == null ? 0 : J.i(pet, "pet_type_int");
            }
            JsonObject d = Ai.breedDetection(url, f.fileName(), f.bytes(), hint);
            s.log("breed " + f.fileName() + " -> " + J.s(d, "cn_name"));
            return J.ok(J.o("detected", true, "message", "识别成功", "result", J.o("class_name", J.s(d, "class_name"),
                    "cn_name", J.s(d, "cn_name"), "confidence", d.get("confidence"), "probability", d.get("probability"),
                    "session_id", r.s("session_id"), "image_url", url)));
        });

        s.on("GET", AI + "pet-breed/report", r -> {
            JsonObject rec = st.t("records").mine(r.uuid(), r.i("medical_record_id"));
            if (rec == null) return J.fail(4202, "记录不存在");
            String url = J.s(rec, "img_url");
            Store.FileEntry f = st.fileForUrl(url);
            JsonObject pet = st.t("pets").get(J.i(rec, "pet_profile_id"));
            JsonObject d = Ai.breedDetection(url, st.nameForUrl(url), f == null ? null : f.bytes(), pet == null ? 0 : J.i(pet, "pet_type_int"));
            rec.addProperty("module_type", 19);
            finish(rec, d, "识别结果：" + J.s(d, "cn_name"));
            return J.ok(J.o("report_id", rec.get("id")));
        });

        // Voice recognition: multipart (session_id, animal_type, audio), answered line by line, last line ends in "$".
        s.on("POST", AI + "ai-voice-recg/analysis", r -> {
            ServerStandIn.Req.Part f = r.file();
            if (f == null) return new ServerStandIn.Lines(List.of(J.fail(4402, "no audio").toString()));
            String url = st.putFile(f.fileName(), f.contentType(), f.bytes());
            List<String> lines = Ai.voiceAnalysis(f.bytes(), f.fileName(), r.i("animal_type", 1));
            JsonObject session = ChatRoutes.session(st, r.uuid(), r.s("session_id"));
            if (session != null) {
                ChatRoutes.addHistory(st, session, "user", url, 2, "1");
                ChatRoutes.addHistory(st, session, "ai", String.join("\n", lines).replace("$", ""), 1, "1");
            }
            return new ServerStandIn.Lines(lines);
        });

        s.on("GET", AI + "ai-voice/demo", r -> {
            int type = r.i("animal_type", 1);
            String[] tags = switch (type) {
                case 2 -> new String[]{"开心", "警戒", "撒娇", "饿了", "孤单", "兴奋"};
                case 3 -> new String[]{"逗猫铃", "小鸟叫", "老鼠声", "开罐头"};
                case 4 -> new String[]{"口哨", "门铃", "玩具响", "零食袋"};
                default -> new String[]{"呼噜", "撒娇", "饿了", "生气", "打招呼", "求关注"};
            };
            JsonArray out = new JsonArray();
            for (int i = 0; i < tags.length; i++) {
                String tag = tags[i];
                String url = st.drawnFile("voice-" + type + "-" + i + ".wav", "audio/wav", () -> Ai.tone(tag, 1.5));
                out.add(J.o("id", type * 100 + i + 1, "animal_type", String.valueOf(type), "tag", tag, "demo_voice_url", url, "created_at", J.now()));
            }
            return J.ok(out);
        });

        // Medical records (the report behind each session).
        s.on("GET", AI + "medical-record", r -> {
            JsonObject rec = st.t("records").mine(r.uuid(), r.i("report_id"));
            return rec == null ? J.fail(4202, "记录不存在") : J.ok(recordView(st, rec));
        });
        s.on("PUT", AI + "medical-record", r -> {
            JsonObject rec = st.t("records").mine(r.uuid(), r.i("report_id", r.i("id")));
            if (rec == null) return J.fail(4202, "记录不存在");
            if (r.has("stage")) rec.addProperty("stage", r.s("stage"));
            if (r.has("status")) rec.addProperty("status", r.i("status"));
            return J.ok(recordView(st, rec), "已保存");
        });
        s.on("POST", AI + "medical-record-list", r -> {
            List<String> types = r.list("module_type"), pets = r.list("pet_profile_id");
            List<JsonObject> rows = st.t("records").mine(r.uuid()).stream()
                    .filter(o -> J.i(o, "report_status") > 0)
                    .filter(o -> types.isEmpty() || types.contains(J.s(o, "module_type")))
                    .filter(o -> pets.isEmpty() || pets.contains(J.s(o, "pet_profile_id")))
                    .map(o -> ChatRoutes.recordRow(st, o)).toList();
            return J.ok(J.arr(ChatRoutes.pageOf(rows, r)));
        });

        registerCases(s, st);
        registerHealthCheck(s, st);
        registerMbti(s, st);
    }

    /** Sets a record's report (kept as a JSON string, as the app reads it) and marks it done. */
    static void finish(JsonObject rec, JsonObject report, String summary) {
        rec.addProperty("report", report.toString());
        rec.addProperty("summary", summary);
        rec.addProperty("report_status", 2);
        rec.addProperty("status", 2);
        rec.addProperty("stage", "10");
        rec.addProperty("report_time", J.now());
        rec.addProperty("updated_at", J.now());
    }

    static JsonObject recordView(Store st, JsonObject rec) {
        JsonObject v = J.copy(rec);
        JsonObject pet = st.t("pets").get(J.i(rec, "pet_profile_id"));
        v.add("pet_info", pet == null ? J.o("avatar", "", "name", "") : PetRoutes.summary(pet));
        v.add("all_sessions", J.arr(ChatRoutes.history(st, J.s(rec, "session_id"))));
        return v;
    }

    private static ServerStandIn.Text markdown(String text) {
        return new ServerStandIn.Text(200, "text/markdown; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- consultation ----

    private static final String[][] QUESTIONS = {
            {"%s出现这种情况多久了？", "不到1天", "1-3天", "超过3天", "反复出现"},
            {"%s最近的食欲和饮水怎么样？", "正常", "减少", "完全不吃", "喝水变多"},
            {"%s的精神状态如何？", "正常活泼", "有点没精神", "嗜睡不动", "烦躁不安"},
            {"最近有没有换粮、外出或接触其他动物？", "有换粮", "有外出", "接触过其他动物", "都没有"},
            {"%s是否按时驱虫和接种疫苗？", "都按时做了", "只做了驱虫", "只打了疫苗", "都没做"}};

    private static void registerConsultation(ServerStandIn s, Store st, String base) {
        s.on("POST", AI + base + "keywords", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            if (rec != null) rec.addProperty("complaint", r.s("content"));
            return J.ok(Ai.keywords(r.s("content")));
        });

        s.on("POST", AI + base + "question", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            JsonObject pet = PetRoutes.petOf(st, r);
            int n = rec == null ? 0 : J.i(rec, "asked");
            String q = String.format(QUESTIONS[Math.min(n, QUESTIONS.length - 1)][0], Ai.petName(pet));
            if (rec != null) {
                rec.addProperty("asked", n + 1);
                if (!rec.has("questions")) rec.add("questions", new JsonArray());
                rec.getAsJsonArray("questions").add(q);
            }
            return J.ok(J.o("question", q, "content", q, "index", n + 1, "total", QUESTIONS.length, "is_end", n + 1 >= QUESTIONS.length));
        });

        s.on("POST", AI + base + "options", r -> {
            String q = r.s("question");
            for (String[] row : QUESTIONS) {
                if (q.contains(row[0].replace("%s", "").substring(0, 4))) return J.ok(J.o("options", J.arr(List.of(row).subList(1, row.length))));
            }
            return J.ok(J.o("options", J.arr(Ai.followUps(PetRoutes.petOf(st, r), q))));
        });

        s.on("POST", AI + base + "if-continue-ask", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            boolean more = rec != null && J.i(rec, "asked") < QUESTIONS.length;
            return J.ok(J.o("is_continue", more ? "True" : "False"));
        });

        s.on("POST", AI + base + "if-need-image", r -> {
            List<Ai.Symptom> syms = Ai.symptomsIn(userText(st, r));
            Ai.Symptom img = syms.stream().filter(Ai.Symptom::image).findFirst().orElse(null);
            return J.ok(J.o("is_pic", img == null ? "False" : "True",
                    "pic_explain", img == null ? "根据描述暂不需要图片" : "请上传一张清晰的" + img.name().replace("问题", "") + "部位照片，便于判断"));
        });

        s.on("POST", AI + base + "pic-result", r -> {
            String url = r.s("img_url", r.s("image_url"));
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            if (rec != null) rec.addProperty("img_url", url);
            Store.FileEntry f = st.fileForUrl(url);
            int sev = Ai.severity(f == null ? null : f.bytes(), st.nameForUrl(url));
            return J.ok(J.o("img_url", url, "result", "图片" + st.nameForUrl(url) + (sev == 0 ? "未见明显异常" : sev == 1 ? "可见轻度异常" : "可见明显异常")));
        });

        s.on("POST", AI + base + "medical-history", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            if (rec != null) rec.addProperty("medical_history", r.s("medical_history"));
            return J.ok(null, "已记录");
        });

        s.on("POST", AI + base + "related-question", r -> J.ok(J.o("options", J.arr(Ai.followUps(PetRoutes.petOf(st, r), userText(st, r))))));

        // The questions asked so far, each with the user's answer (their messages in order).
        s.on("POST", AI + base + "analysis", r -> {
            JsonObject session = ChatRoutes.session(st, r.uuid(), r.s("session_id"));
            JsonObject rec = session == null ? null : st.t("records").get(J.i(session, "medical_record_id"));
            JsonArray asked = rec != null && rec.has("questions") ? rec.getAsJsonArray("questions") : new JsonArray();
            List<String> answers = ChatRoutes.earlierUserText(st, session, "").stream()
                    .filter(t -> rec == null || !t.equals(J.s(rec, "complaint"))).toList();
            JsonArray qs = new JsonArray();
            for (int i = 0; i < asked.size(); i++) {
                String q = asked.get(i).getAsString(), a = i < answers.size() ? answers.get(i) : "未回答";
                qs.add(J.o("title", q, "content", a, "options", J.a(J.o("title", q, "choice", a))));
            }
            List<Ai.Symptom> syms = Ai.symptomsIn(userText(st, r));
            return J.ok(J.o("questions", qs, "summary", syms.isEmpty() ? "暂未识别到明确症状" : "主要症状：" + syms.get(0).name()));
        });

        // Streamed reasoning (postStream) or the whole text (post): pieces, then "$".
        s.on("POST", AI + base.replace("aidoc-exotic/", "aidoc/") + "reason-info", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            List<String> lines = new ArrayList<>(Ai.thinking(pet, userText(st, r)));
            for (Ai.Symptom sym : Ai.symptomsIn(userText(st, r))) lines.add("考虑" + sym.name() + "，常见原因：" + sym.causes() + "。");
            lines.add(ChatRoutes.END);
            return new ServerStandIn.Lines(lines);
        });

        s.on("POST", AI + base + "summary", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            String said = userText(st, r);
            List<Ai.Symptom> syms = Ai.symptomsIn(said);
            StringBuilder b = new StringBuilder("## 问诊小结\n- 宠物：" + Ai.petLine(pet) + "\n- 主诉：" + (said.isEmpty() ? "未描述" : said) + "\n");
            for (Ai.Symptom sym : syms) b.append("- **").append(sym.name()).append("**：").append(sym.causes()).append("\n");
            if (r.has("image_url")) b.append("- 图片：").append(st.nameForUrl(r.s("image_url"))).append("\n");
            b.append("- 建议科室：").append(syms.isEmpty() ? "全科" : syms.get(0).dept()).append("\n");
            return markdown(b.toString());
        });

        s.on("POST", AI + base + (base.equals("aidoc/") ? "report-v2" : "report"), r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            if (rec == null) return J.fail(4201, "会话不存在");
            JsonObject pet = st.t("pets").get(J.i(rec, "pet_profile_id"));
            JsonObject session = ChatRoutes.session(st, r.uuid(), r.s("session_id"));
            List<String> said = new ArrayList<>();
            if (!J.s(rec, "complaint").isEmpty()) said.add(J.s(rec, "complaint"));
            said.addAll(ChatRoutes.earlierUserText(st, session, ""));
            // The complaint is kept at the keywords step and saved in the history too: once is enough.
            JsonObject rep = Ai.consultReport(pet, said.stream().distinct().toList(), J.s(rec, "img_url"));
            finish(rec, rep, J.s(rep.getAsJsonObject("result").getAsJsonObject("diagnosis"), "suspected"));
            return J.ok(J.o("report_id", rec.get("id"), "medical_record_id", rec.get("id"), "report", rep.toString()), "报告已生成");
        });
    }

    /** Everything the user wrote in the session plus the request's own text. */
    private static String userText(Store st, ServerStandIn.Req r) {
        JsonObject session = ChatRoutes.session(st, r.uuid(), r.s("session_id"));
        JsonObject rec = session == null ? null : st.t("records").get(J.i(session, "medical_record_id"));
        List<String> parts = new ArrayList<>();
        if (rec != null && !J.s(rec, "complaint").isEmpty()) parts.add(J.s(rec, "complaint"));
        parts.addAll(ChatRoutes.earlierUserText(st, session, ""));
        parts.add(r.s("content", r.s("user_input")));
        return String.join(" ", parts.stream().distinct().toList()).trim();
    }

    // ---- case files ----

    private static void registerCases(ServerStandIn s, Store st) {
        s.on("POST", AI + "medical-case/submit", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            int petId = rec == null ? 0 : J.i(rec, "pet_profile_id");
            JsonObject pet = st.t("pets").get(petId);
            String name = st.nameForUrl(r.s("file_url"));
            Store.FileEntry f = st.fileForUrl(r.s("file_url"));
            String hospital = name.contains("医院") ? name.substring(0, name.indexOf("医院") + 2) : "";
            java.util.regex.Matcher date = java.util.regex.Pattern.compile("(\\d{4})[-_.]?(\\d{2})[-_.]?(\\d{2})").matcher(name);
            String caseTime = date.find() ? date.group(1) + "-" + date.group(2) + "-" + date.group(3) + "T00:00:00" : J.now();
            JsonObject c = st.t("cases").add(J.o("user_uuid", r.uuid(), "session_id", r.s("session_id"), "pet_profile_id", petId,
                    "file_name", name, "original_file_url", r.s("file_url"), "hospital_name", hospital, "case_time", caseTime,
                    "title", name.replaceAll("\\.[A-Za-z0-9]+$", ""), "module_type", rec == null ? 0 : J.i(rec, "module_type"),
                    "ocr_result", "文件《" + name + "》，" + (f == null ? 0 : f.bytes().length / 1024) + "KB，宠物：" + Ai.petLine(pet),
                    "final_result", "已整理" + Ai.petName(pet) + "的病历《" + name + "》，可在档案中查看。",
                    "status", 3, "status_text", "已完成", "is_archived", 0, "is_del", 0));
            if (rec != null && J.s(rec, "report").isEmpty()) finish(rec, J.o("case_id", c.get("id"), "file_url", r.s("file_url")), J.s(c, "final_result"));
            return J.ok(caseView(st, c), "提交成功");
        });
        s.on("GET", AI + "medical-case/list", r -> {
            List<String> pets = r.list("pet_profile_ids");
            int type = r.i("pet_type");
            List<JsonObject> rows = new ArrayList<>(st.t("cases").mine(r.uuid()).stream().filter(o -> J.i(o, "is_del") == 0)
                    .filter(o -> pets.isEmpty() || pets.contains(J.s(o, "pet_profile_id")))
                    .filter(o -> type == 0 || petType(st, o) == type).map(o -> caseView(st, o)).toList());
            // sort_type 1 orders by the case's date, 2 by when it was filed; sort_order asc or desc.
            String key = r.i("sort_type", 2) == 1 ? "case_time" : "created_at";
            rows.sort(java.util.Comparator.comparing((JsonObject o) -> J.s(o, key)).thenComparing(o -> J.i(o, "id")));
            if (!r.s("sort_order").equalsIgnoreCase("asc")) java.util.Collections.reverse(rows);
            return J.ok(J.page(rows, r.page(), r.limit()));
        });
        s.on("GET", AI + "medical-case/detail", r -> {
            JsonObject c = st.t("cases").mine(r.uuid(), r.i("medical_case_id"));
            return c == null ? J.fail(4501, "病历不存在") : J.ok(caseView(st, c));
        });
        s.on("DELETE", AI + "medical-case/delete", r -> {
            for (String id : r.list("medical_case_ids")) {
                JsonObject c = st.t("cases").mine(r.uuid(), J.id(id));
                if (c != null) c.addProperty("is_del", 1);
            }
            return J.ok(null, "已删除");
        });
        s.on("POST", AI + "medical-case/set-archive", r -> {
            JsonObject c = st.t("cases").first(o -> J.s(o, "user_uuid").equals(r.uuid()) && J.s(o, "session_id").equals(r.s("session_id")));
            if (c == null) return J.fail(4501, "病历不存在");
            c.addProperty("is_archived", r.i("is_archived"));
            return J.ok(caseView(st, c), r.i("is_archived") == 1 ? "已归档" : "已取消归档");
        });
        s.on("POST", AI + "medical-case/change-pet-profile", r -> {
            JsonObject c = st.t("cases").mine(r.uuid(), r.i("medical_case_id"));
            if (c == null || st.t("pets").mine(r.uuid(), r.i("target_pet_profile_id")) == null) return J.fail(4501, "病历或宠物不存在");
            c.addProperty("pet_profile_id", r.i("target_pet_profile_id"));
            return J.ok(caseView(st, c), "已更换");
        });
    }

    private static int petType(Store st, JsonObject c) {
        JsonObject pet = st.t("pets").get(J.i(c, "pet_profile_id"));
        return pet == null ? 0 : J.i(pet, "pet_type_int");
    }

    private static JsonObject caseView(Store st, JsonObject c) {
        JsonObject v = J.copy(c);
        JsonObject pet = st.t("pets").get(J.i(c, "pet_profile_id"));
        v.add("pet_info", pet == null ? J.o("id", 0, "name", "", "avatar", "", "age", "", "gender", "", "pet_variety", "") : PetRoutes.summary(pet));
        return v;
    }

    // ---- health check ----

    private static final String[][] HEALTH = {
            {"activity", "%s每天的运动时间大约多久？", "1小时以上", "30-60分钟", "15-30分钟", "几乎不运动"},
            {"activity", "%s玩耍时的体力如何？", "精力充沛", "玩一会儿就累", "不太愿意动", "明显气喘"},
            {"diet", "%s平时吃什么？", "全价主粮", "主粮加自制饭", "主要吃剩饭", "不固定"},
            {"diet", "%s每天吃零食的次数？", "不吃或偶尔", "1-2次", "3-4次", "随时都吃"},
            {"environment", "%s的生活空间清洁频率？", "每天清洁", "每周几次", "每周一次", "很少清洁"},
            {"environment", "家里是否有其他宠物或小孩？", "没有", "有其他宠物", "有小孩", "都有"},
            {"lifestyle", "%s的作息规律吗？", "非常规律", "基本规律", "偶尔熬夜", "完全不规律"},
            {"lifestyle", "%s独自在家的时间？", "少于2小时", "2-6小时", "6-10小时", "超过10小时"},
            {"health", "%s最近一次体检是什么时候？", "半年内", "一年内", "一年以上", "从未体检"},
            {"health", "%s最近是否有不适症状？", "没有", "偶尔", "经常", "持续存在"}};

    private static void registerHealthCheck(ServerStandIn s, Store st) {
        s.on("GET", AI + "health-check/questions", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            JsonObject answers = rec != null && rec.has("answers") ? rec.getAsJsonObject("answers") : new JsonObject();
            JsonArray all = new JsonArray();
            Map<String, JsonArray> byCat = new LinkedHashMap<>();
            for (int i = 0; i < HEALTH.length; i++) {
                JsonArray opts = new JsonArray();
                for (int k = 2; k < HEALTH[i].length; k++) opts.add(J.o("option_id", (i + 1) * 10 + k - 1, "text", HEALTH[i][k]));
                JsonElement ans = answers.get(String.valueOf(i + 1));
                JsonObject q = J.o("id", i + 1, "category", HEALTH[i][0], "question", String.format(HEALTH[i][1], Ai.petName(pet)),
                        "options", opts, "answer", ans == null ? null : ans);
                all.add(q);
                byCat.computeIfAbsent(HEALTH[i][0], k -> new JsonArray()).add(q);
            }
            JsonObject cats = new JsonObject();
            byCat.forEach(cats::add);
            return J.ok(J.o("all_questions", all, "questions_by_category", cats, "total_questions", HEALTH.length,
                    "session_id", r.s("session_id"), "medical_record_id", rec == null ? 0 : J.i(rec, "id")));
        });

        s.on("POST", AI + "health-check/answer", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            if (rec == null) return J.fail(4201, "会话不存在");
            if (!rec.has("answers")) rec.add("answers", new JsonObject());
            if (r.has("question_id")) {
                rec.getAsJsonObject("answers").add(r.s("question_id"), J.o("option_id", r.i("option_id"), "text", r.s("answer")));
            } else {
                JsonObject session = ChatRoutes.session(st, r.uuid(), r.s("session_id"));
                ChatRoutes.addHistory(st, session, "user", r.s("user_input"), 1, "1");
            }
            return J.ok(J.o("question_id", r.i("question_id"), "option_id", r.i("option_id")), "已记录");
        });

        s.on("POST", AI + "health-check/report", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            if (rec == null) return J.fail(4201, "会话不存在");
            JsonObject pet = PetRoutes.petOf(st, r);
            if (pet == null) pet = st.t("pets").get(J.i(rec, "pet_profile_id"));
            JsonObject answers = rec.has("answers") ? rec.getAsJsonObject("answers") : new JsonObject();
            Map<String, double[]> sum = new LinkedHashMap<>();
            Map<String, String> weakest = new LinkedHashMap<>();
            for (int i = 0; i < HEALTH.length; i++) {
                JsonElement a = answers.get(String.valueOf(i + 1));
                int choice = a == null ? 1 : J.i(a.getAsJsonObject(), "option_id") % 10;
                double score = 100 - (Math.max(1, Math.min(4, choice)) - 1) * 25;
                double[] acc = sum.computeIfAbsent(HEALTH[i][0], k -> new double[2]);
                acc[0] += score;
                acc[1]++;
                if (score <= 50) weakest.put(HEALTH[i][0], String.format(HEALTH[i][1], Ai.petName(pet)) + "（" + HEALTH[i][choice + 1] + "）");
            }
            Map<String, Integer> avg = new LinkedHashMap<>();
            sum.forEach((k, v) -> avg.put(k, (int) Math.round(v[0] / v[1])));
            int total = (int) Math.round(avg.values().stream().mapToInt(Integer::intValue).average().orElse(0));
            int bcs = pet == null ? 5 : Ai.bcs(pet);
            String n = Ai.petName(pet);
            JsonObject rep = J.o("comprehensive_score", total, "health_percentage", String.valueOf(Math.max(1, Math.min(99, total - 10))),
                    "scores", J.o("diet_management", avg.get("diet"), "daily_activity", avg.get("activity"), "living_habits", avg.get("lifestyle"),
                            "cleaning_care", avg.get("environment"), "health_status", avg.get("health")),
                    "review_conclusion", J.o("conclusion", n + "的综合健康得分" + total + "分，" + (total >= 85 ? "整体状况优秀。" : total >= 60 ? "整体良好，有可改进之处。" : "需要重点关注。"),
                            "maintenance_advice", weakest.isEmpty() ? "继续保持目前的养护方式。" : "重点改善：" + String.join("；", weakest.values()),
                            "health_alert", bcs >= 7 ? "1" : bcs <= 3 ? "2" : "0", "intelligent_diagnosis_push", avg.get("health") < 60),
                    "improvement_suggestions", J.o("diet_nutrition", "每日主粮约" + Ai.feedGrams(pet) + "g，" + (avg.get("diet") < 75 ? "减少零食和剩饭" : "保持全价主粮"),
                            "living_environment", avg.get("environment") < 75 ? "提高清洁频率，给" + n + "独立的休息区" : "环境良好，保持即可",
                            "daily_care", avg.get("lifestyle") < 75 ? "固定喂食和陪伴时间，减少独处" : "作息规律，继续保持",
                            "exercise_advice", J.s(Ai.careSuggest(pet == null ? new JsonObject() : pet, ""), "act_suggest"),
                            "health_advice", avg.get("health") < 75 ? "建议近期安排一次全面体检" : "每年体检一次"));
            finish(rec, rep, n + "健康评估" + total + "分");
            return J.ok(J.o("report_id", rec.get("id"), "medical_record_id", rec.get("id")), "报告已生成");
        });
    }

    // ---- MBTI ----

    private static final String[][] MBTI = {
            {"E/I", "有客人来家里时，%s会？", "E", "主动凑过去", "I", "躲起来观察"},
            {"E/I", "%s更喜欢？", "E", "和大家一起玩", "I", "自己待着"},
            {"E/I", "出门散步时%s？", "E", "到处打招呼", "I", "紧跟着你"},
            {"S/N", "面对新玩具，%s？", "S", "先闻一闻再玩", "N", "马上研究新玩法"},
            {"S/N", "%s对固定路线的态度？", "S", "喜欢熟悉的路线", "N", "总想走新路"},
            {"S/N", "%s找东西时？", "S", "按记忆去老地方", "N", "凭直觉到处找"},
            {"T/F", "你心情不好时，%s？", "F", "过来陪你", "T", "照常做自己的事"},
            {"T/F", "被批评后%s？", "F", "委屈巴巴", "T", "很快就忘了"},
            {"T/F", "%s想要零食时？", "T", "想办法自己拿", "F", "卖萌讨要"},
            {"J/P", "%s的作息？", "J", "很规律", "P", "随心所欲"},
            {"J/P", "吃饭时%s？", "J", "按时吃完", "P", "吃一点玩一会儿"},
            {"J/P", "%s的玩具？", "J", "放在固定地方", "P", "到处乱丢"}};

    private static final Map<String, String[]> TYPES = new LinkedHashMap<>();
    static {
        String[][] t = {{"ESTJ", "总管家", "守规矩、爱管事"}, {"ESTP", "冒险家", "胆大、好动"}, {"ESFJ", "暖心团宠", "黏人、贴心"},
                {"ESFP", "开心果", "热情、爱表现"}, {"ENTJ", "小领袖", "自信、有主见"}, {"ENTP", "捣蛋鬼", "机灵、爱拆家"},
                {"ENFJ", "社交达人", "友善、会看脸色"}, {"ENFP", "快乐小太阳", "好奇、活泼"}, {"ISTJ", "老实宝宝", "稳定、守时"},
                {"ISTP", "独行侠", "冷静、独立"}, {"ISFJ", "守护者", "温柔、忠诚"}, {"ISFP", "小艺术家", "敏感、安静"},
                {"INTJ", "小军师", "聪明、有计划"}, {"INTP", "思考者", "爱观察、慢热"}, {"INFJ", "治愈系", "懂你、安静陪伴"},
                {"INFP", "小梦想家", "温和、爱发呆"}};
        for (String[] x : t) TYPES.put(x[0], new String[]{x[1], x[2]});
    }

    private static void registerMbti(ServerStandIn s, Store st) {
        s.on("GET", AI + "pet-mbti/questions", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            JsonObject pet = rec == null ? null : st.t("pets").get(J.i(rec, "pet_profile_id"));
            JsonArray qs = new JsonArray();
            for (int i = 0; i < MBTI.length; i++) {
                qs.add(J.o("id", i + 1, "dimension", MBTI[i][0], "question", String.format(MBTI[i][1], Ai.petName(pet)),
                        "options", J.a(J.o("text", MBTI[i][3], "value", MBTI[i][2]), J.o("text", MBTI[i][5], "value", MBTI[i][4]))));
            }
            return J.ok(J.o("name", "宠物性格测试", "description", "12道题测出" + Ai.petName(pet) + "的性格类型",
                    "dimensions", J.a(J.o("code", "E/I", "name", "外向/内向", "description", "社交倾向"), J.o("code", "S/N", "name", "实感/直觉", "description", "探索方式"),
                            J.o("code", "T/F", "name", "理性/情感", "description", "情感表达"), J.o("code", "J/P", "name", "计划/随性", "description", "生活节奏")),
                    "questions", qs));
        });

        s.on("POST", AI + "pet-mbti/submit", r -> {
            JsonObject rec = ChatRoutes.recordOfSession(st, r.uuid(), r.s("session_id"));
            if (rec == null) return J.fail(4201, "会话不存在");
            JsonElement answers = r.get("answers");
            if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().isEmpty()) return J.fail(4601, "请完成答题");
            rec.add("mbti_answers", answers);
            JsonObject pet = st.t("pets").get(J.i(rec, "pet_profile_id"));
            finish(rec, mbtiResult(st, pet, answers.getAsJsonArray()), "性格类型 " + mbtiType(answers.getAsJsonArray()));
            return J.ok(J.o("medical_record_id", rec.get("id"), "mbti_type", mbtiType(answers.getAsJsonArray())), "提交成功");
        });

        s.on("GET", AI + "pet-mbti/result", r -> {
            JsonObject rec = st.t("records").mine(r.uuid(), r.i("medical_record_id"));
            if (rec == null || !rec.has("mbti_answers")) return J.fail(4202, "结果不存在");
            return J.ok(JsonParser.parseString(J.s(rec, "report")));
        });
    }

    private static String mbtiType(JsonArray answers) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonElement e : answers) count.merge(J.s(e.getAsJsonObject(), "value"), 1, Integer::sum);
        StringBuilder t = new StringBuilder();
        for (String[] pair : new String[][]{{"E", "I"}, {"S", "N"}, {"T", "F"}, {"J", "P"}}) {
            t.append(count.getOrDefault(pair[0], 0) >= count.getOrDefault(pair[1], 0) ? pair[0] : pair[1]);
        }
        return t.toString();
    }

    private static JsonObject mbtiResult(Store st, JsonObject pet, JsonArray answers) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonElement e : answers) count.merge(J.s(e.getAsJsonObject(), "value"), 1, Integer::sum);
        String type = mbtiType(answers);
        JsonObject pct = new JsonObject();
        String[] labels = {"外向", "内向", "实感", "直觉", "理性", "情感", "计划", "随性"};
        String[][] pairs = {{"E", "I"}, {"S", "N"}, {"T", "F"}, {"J", "P"}};
        for (int i = 0; i < 4; i++) {
            int a = count.getOrDefault(pairs[i][0], 0), b = count.getOrDefault(pairs[i][1], 0);
            float pa = a + b == 0 ? 50 : Math.round(a * 100f / (a + b));
            pct.add(pairs[i][0] + "/" + pairs[i][1], J.o(pairs[i][0], J.o("label", labels[i * 2], "percentage", pa),
                    pairs[i][1], J.o("label", labels[i * 2 + 1], "percentage", 100 - pa)));
        }
        String[] info = TYPES.get(type);
        String mate = new StringBuilder(type).reverse().toString();
        String buddy = (type.charAt(0) == 'E' ? "I" : "E") + type.substring(1);
        List<Ai.Breed> breeds = Ai.breeds(pet != null && J.i(pet, "pet_type_int") == 2 ? "dog" : "cat");
        int h = Math.floorMod(type.hashCode(), breeds.size());
        JsonArray rep = new JsonArray();
        for (int i = 0; i < 3; i++) {
            Ai.Breed b = breeds.get((h + i) % breeds.size());
            rep.add(J.o("name", b.cn(), "description", b.traits()));
        }
        return J.o("mbti_type", type, "pet_type", pet == null ? "cat" : J.s(pet, "pet_type"), "image_url", "",
                "pet_info", J.o("name", Ai.petName(pet), "avatar", pet == null ? "" : J.s(pet, "avatar")),
                "answers", answers, "percentages", pct,
                "result", J.o("name", info[0], "subtitle", info[1].replace("、", "、"), "description", Ai.petName(pet) + "是" + type + "型的" + info[0] + "：" + info[1] + "。",
                        "share_text", Ai.petName(pet) + "的性格是" + type + "（" + info[0] + "）", "representative_breeds", rep,
                        "best_buddy", buddyOf(buddy, breeds), "soul_mate", buddyOf(TYPES.containsKey(mate) ? mate : buddy, breeds)));
    }

    private static JsonObject buddyOf(String type, List<Ai.Breed> breeds) {
        String[] info = TYPES.getOrDefault(type, new String[]{"好伙伴", "合得来"});
        Ai.Breed b = breeds.get(Math.floorMod(type.hashCode() >> 2, breeds.size()));
        return J.o("mbti_type", type, "name", info[0], "description", info[1], "breeds", J.a(J.o("name", b.cn(), "description", b.traits())));
    }
}
