// Part of the stand-in for the app's server: chat sessions and their history, the streamed AI
// agent chat, intentions and options, session lists and sidebars, agents, rehabilitation plans
// with their streamed daily plans, the schedule, and the voice-call (RTC) endpoints.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static standin.server.ServerStandIn.AI;
import static standin.server.ServerStandIn.ASYNC;

final class ChatRoutes {
    private ChatRoutes() {}

    static final String END = "$";
    static final String OPTIONS = "__AI_OPTIONS__:";

    static void register(ServerStandIn s) {
        Store st = s.store;

        s.on("POST", AI + "session-record/session-start-v2", r -> {
            // The health check (module 18) may be started three times a month.
            String month = J.now().substring(0, 7);
            if (r.i("module_type") == 18 && st.t("records").mine(r.uuid()).stream()
                    .filter(o -> J.i(o, "module_type") == 18 && J.s(o, "created_at").startsWith(month)).count() >= 3) {
                return J.fail(4101, "本月健康检测次数已用完");
            }
            JsonObject session = newSession(st, r.uuid(), r.i("module_type"), r.i("sub_module_type"), r.i("pet_profile_id"), r.s("content"));
            return J.ok(J.o("session_id", J.s(session, "session_id"), "medical_record_id", session.get("medical_record_id"),
                    "id", session.get("medical_record_id"), "session_manager_id", session.get("id"), "report", ""));
        });

        s.on("POST", AI + "session-record/history", r -> {
            JsonObject session = session(st, r.uuid(), r.s("session_id"));
            if (session == null) return J.fail(4201, "会话不存在");
            JsonObject h = addHistory(st, session, r.s("role", "user"), r.s("content"), r.i("content_type", 1), r.s("stage", "1"));
            return J.ok(h);
        });

        s.on("GET", AI + "session-record", r -> {
            JsonObject session = session(st, r.uuid(), r.s("session_id"));
            if (session == null) return J.fail(4201, "会话不存在");
            JsonObject rec = st.t("records").get(J.i(session, "medical_record_id"));
            return J.ok(J.o("session_id", J.s(session, "session_id"), "pet_profile_id", session.get("pet_profile_id"),
                    "module_type", session.get("module_type"), "stage", rec == null ? "0" : J.s(rec, "stage"),
                    "id", session.get("medical_record_id"), "history", J.arr(history(st, J.s(session, "session_id")))));
        });

        s.on("GET", AI + "session-record/content-stats", r -> {
            if (session(st, r.uuid(), r.s("session_id")) == null) return J.fail(4201, "会话不存在");
            List<JsonObject> h = history(st, r.s("session_id"));
            long text = h.stream().filter(o -> J.s(o, "role").equals("user") && J.i(o, "content_type") != 2).count();
            long img = h.stream().filter(o -> J.s(o, "role").equals("user") && J.i(o, "content_type") == 2).count();
            return J.ok(J.o("text_count", text, "text_max", 50, "text_remaining", Math.max(0, 50 - text),
                    "image_count", img, "image_max", 10, "image_remaining", Math.max(0, 10 - img), "total_count", text + img));
        });

        s.on("POST", AI + "session-feedback", r -> {
            JsonObject fb = st.t("session_feedback").add(J.o("user_uuid", r.uuid(), "format_string", r.s("format_string"),
                    "content_string", r.s("content_string"), "description", r.s("description"),
                    "evaluation", r.i("evaluation"), "related_session_id", r.i("related_session_id")));
            JsonObject h = st.t("history").get(r.i("related_session_id"));
            if (h != null) h.addProperty("evaluation", r.i("evaluation"));
            return J.ok(fb, "感谢您的评价");
        });

        // The AI agent chat, streamed: "addView", optional <thinking>…</thinking>, the answer in pieces,
        // the follow-up options ("__AI_OPTIONS__:" + JSON), then "$".
        s.on("POST", AI + "hybrid-agent-chat", r -> {
            JsonObject session = session(st, r.uuid(), r.s("session_id"));
            if (session == null) return new ServerStandIn.Lines(List.of(J.fail(4201, "session not found").toString()));
            JsonObject pet = st.t("pets").mine(r.uuid(), r.i("pet_profile_id", J.i(session, "pet_profile_id")));
            String conv = J.s(session, "conversation_id");
            if (conv.isEmpty()) session.addProperty("conversation_id", conv = UUID.randomUUID().toString());
            List<String> images = new ArrayList<>();
            for (String f : r.list("files")) images.add(st.nameForUrl(f));
            List<String> earlier = earlierUserText(st, session, r.s("content"));
            List<String> lines = stream(pet, r.s("content"), earlier, images, r.i("is_deep_think") == 1);
            addHistory(st, session, "ai", String.join("", Ai.answer(pet, r.s("content"), earlier, images)), 1, "1");
            lines.add(OPTIONS + J.o("success", true, "conversation_id", conv, "data",
                    J.o("options", J.arr(Ai.followUps(pet, r.s("content"))))));
            lines.add(END);
            return new ServerStandIn.Lines(lines);
        });

        ServerStandIn.Handler intent = r -> {
            String text = r.s("content", r.s("current_module"));
            JsonObject session = session(st, r.uuid(), r.s("session_id"));
            if (text.isEmpty() && session != null) text = String.join(" ", earlierUserText(st, session, ""));
            JsonObject pet = session == null ? PetRoutes.petOf(st, r) : st.t("pets").get(J.i(session, "pet_profile_id"));
            List<String> modules = Ai.modules(text);
            return J.ok(J.o("options", J.arr(Ai.followUps(pet, text).subList(0, Math.min(r.i("limit", 3), 3))),
                    "modules", J.arr(modules), "show_recommendation", modules.isEmpty() ? 0 : 1,
                    "reason", modules.isEmpty() ? "" : "根据您描述的内容，推荐以下功能"));
        };
        s.on("POST", AI + "analyze-intent", intent);
        s.on("POST", AI + "intention", intent);

        s.on("GET", AI + "agent", r -> J.ok(agent(r.i("agent_id"))));

        s.on("POST", AI + "agent-session", r -> {
            JsonObject session = agentSession(st, r);
            return J.ok(J.o("agent_session_id", J.s(session, "session_id"), "id", session.get("id")));
        });

        // The older agent stream: "addView", the answer in pieces; its screen reads to the end of
        // the reply and takes no "$" marker.
        s.on("POST", AI + "agent-session/answer", r -> {
            JsonObject session = session(st, r.uuid(), r.s("agent_session_id"));
            JsonObject pet = st.t("pets").mine(r.uuid(), r.i("pet_profile_id"));
            List<String> earlier = session == null ? List.of() : earlierUserText(st, session, r.s("content"));
            List<String> lines = stream(pet, r.s("content"), earlier, List.of(), r.i("is_thinking") == 1);
            if (session != null) {
                addHistory(st, session, "user", r.s("content"), 1, "1");
                addHistory(st, session, "ai", String.join("", Ai.answer(pet, r.s("content"), earlier, List.of())), 1, "1");
            }
            return new ServerStandIn.Lines(lines);
        });

        s.on("POST", AI + "agent-session/relation", r -> {
            JsonObject session = session(st, r.uuid(), r.s("agent_session_id"));
            JsonObject pet = session == null ? null : st.t("pets").get(J.i(session, "pet_profile_id"));
            String last = session == null ? "" : lastOf(earlierUserText(st, session, ""));
            JsonObject data = agent(r.i("agent_id"));
            data.add("options", J.arr(Ai.followUps(pet, last)));
            return J.ok(data);
        });

        s.on("POST", AI + "agent-session/sidebar-sessions", r -> J.ok(J.arr(pageOf(st.t("records").mine(r.uuid()).stream()
                .filter(o -> J.i(o, "is_show_side") != 0 && (r.i("agent_id") == 0 || J.i(o, "agent_id") == r.i("agent_id")))
                .map(o -> recordRow(st, o)).toList(), r))));

        s.on("PUT", AI + "agent-session/session-manager", r -> {
            // Some screens send the session's id here, others the session_id string.
            JsonObject session = session(st, r.uuid(), r.s("session_manager_id"));
            if (session == null) session = st.t("sessions").mine(r.uuid(), r.i("session_manager_id"));
            if (session == null) return J.fail(4201, "会话不存在");
            JsonObject rec = st.t("records").get(J.i(session, "medical_record_id"));
            for (String k : List.of("is_show", "is_show_side")) {
                if (r.has(k)) {
                    session.addProperty(k, r.i(k));
                    if (rec != null) rec.addProperty(k, r.i(k));
                }
            }
            return J.ok(null, "操作成功");
        });

        s.on("GET", AI + "agent-session/all-list", r -> {
            List<JsonObject> rows = sessionRows(st, r.uuid(), r.i("session_type"));
            return J.ok(J.o("all_sessions", J.arr(pageOf(rows, r)), "total", rows.size(), "stage", "", "pet_profile_id", 0));
        });
        s.on("GET", AI + "session-list", r -> {
            List<JsonObject> rows = sessionRows(st, r.uuid(), r.i("session_type"));
            return J.ok(J.o("session_list", J.arr(pageOf(rows, r)), "unread_count", 0, "total", rows.size()));
        });

        s.on("POST", AI + "medical-session-list", r -> {
            List<String> types = r.list("module_type");
            return J.ok(J.arr(pageOf(st.t("records").mine(r.uuid()).stream()
                    .filter(o -> J.i(o, "is_show_side") != 0 && (types.isEmpty() || types.contains(J.s(o, "module_type"))))
                    .map(o -> recordRow(st, o)).toList(), r)));
        });

        s.on("DELETE", AI + "medical-record/batch-delete", r -> {
            List<String> ids = new ArrayList<>(r.list("record_ids"));
            ids.addAll(r.list("report_ids"));
            int n = 0;
            for (JsonObject rec : st.t("records").mine(r.uuid())) {
                if (ids.contains(J.s(rec, "id")) || ids.contains(J.s(rec, "session_id"))) {
                    st.t("records").remove(J.i(rec, "id"));
                    JsonObject session = session(st, r.uuid(), J.s(rec, "session_id"));
                    if (session != null) st.t("sessions").remove(J.i(session, "id"));
                    n++;
                }
            }
            return J.ok(J.o("deleted", n), "删除成功");
        });

        s.on("POST", AI + "ai-conv/relation", r -> {
            JsonObject session = session(st, r.uuid(), r.s("session_id"));
            JsonObject pet = session == null ? null : st.t("pets").get(J.i(session, "pet_profile_id"));
            return J.ok(J.o("options", J.arr(Ai.followUps(pet, r.s("user_input")))));
        });
        s.on("POST", AI + "ai-conv/validate", r -> {
            boolean valid = r.s("user_input").trim().length() >= 2;
            return J.ok(J.o("is_valid", valid, "message", valid ? "" : "请再具体描述一下"));
        });

        // Starting options for the consultation, by pet type (option_type 1 cat, 2 dog, else exotic).
        s.on("GET", AI + "pre-options", r -> {
            String who = r.i("option_type") == 1 ? "猫咪" : r.i("option_type") == 2 ? "狗狗" : "宠物";
            List<String> opts = new ArrayList<>();
            int shift = st.randomInt(Ai.SYMPTOMS.size());
            for (int i = 0; i < 4; i++) {
                Ai.Symptom sym = Ai.SYMPTOMS.get((shift + i) % Ai.SYMPTOMS.size());
                opts.add(who + sym.words()[0] + "怎么办？");
            }
            return J.ok(J.o("options", J.arr(opts)));
        });

        // Starter questions for the agent, from the pet's profile; the screen shows three at random.
        s.on("GET", AI + "agent-plan/pre-question", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            String n = Ai.petName(pet);
            List<String> q = new ArrayList<>(List.of(n + "最近的饮食要注意什么？", n + "的体重标准吗？", "怎么判断" + n + "是否生病了？"));
            q.addAll(Ai.followUps(pet, pet == null ? "" : J.s(pet, "pet_variety") + PetRoutes.lifeStage(pet)));
            return J.ok(J.arr(new java.util.LinkedHashSet<>(q)));
        });

        registerPlans(s, st);

        // Voice call: a room and token for the RTC stand-in, and the agent switched on or off.
        s.on("POST", ASYNC + "ai-rtc/token", r -> {
            String room = "room-" + r.uuid().substring(0, 8) + "-" + st.randomInt(10000);
            return J.ok(J.o("app_id", "standin", "room_id", room, "user_id", r.uuid(), "token", java.util.UUID.randomUUID().toString().replace("-", ""),
                    "task_id", "task-" + room, "agent_id", 1));
        });
        s.on("POST", ASYNC + "ai-rtc/open-agent", r -> J.ok(J.o("room_id", r.s("room_id"), "agent_id", r.i("agent_id"), "status", "started")));
        s.on("POST", ASYNC + "ai-rtc/open-agent-config", r -> J.ok(J.o("room_id", r.s("room_id"), "agent_id", r.i("agent_id"),
                "config", J.o("voice", "female", "welcome", "你好，我是你的宠物健康助手"))));
        s.on("POST", ASYNC + "ai-rtc/update-agent", r -> J.ok(J.o("room_id", r.s("room_id"), "status", "updated")));
        s.on("PUT", "/", false, r -> J.o("ResponseMetadata", J.o("Action", r.s("action", r.s("Action")), "Version", r.s("version")),
                "Result", J.o("room_id", r.s("room_id"), "task_id", r.s("task_id"), "status", "ok")));
    }

    private static void registerPlans(ServerStandIn s, Store st) {
        s.on("GET", AI + "agent-plan", r -> {
            JsonObject plan = st.t("plans").mine(r.uuid(), r.i("agent_plan_id"));
            return plan == null ? J.fail(4301, "计划不存在") : J.ok(planView(st, plan));
        });

        s.on("PUT", AI + "agent-plan-daily", r -> {
            JsonObject d = st.t("daily").first(o -> J.i(o, "related_session_id") == r.i("related_session_id") || J.i(o, "id") == r.i("related_session_id"));
            if (d == null) return J.fail(4302, "记录不存在");
            d.addProperty("status", r.i("status"));
            d.addProperty("feedback", r.s("content"));
            JsonObject plan = st.t("plans").get(J.i(d, "agent_plan_id"));
            if (plan != null && r.i("status") == 1) plan.addProperty("achieve_days", st.t("daily")
                    .where(o -> J.i(o, "agent_plan_id") == J.i(plan, "id") && J.i(o, "status") == 1).size());
            return J.ok(d, "打卡成功");
        });

        // One day's plan, streamed: "addView", the plan in pieces, "$".
        s.on("POST", AI + "agent-plan/daily-plan", r -> {
            JsonObject plan = st.t("plans").mine(r.uuid(), r.i("agent_plan_id"));
            if (plan == null) return new ServerStandIn.Lines(List.of(J.fail(4301, "plan not found").toString()));
            int day = Math.max(1, r.i("day", 1));
            List<String> lines = new ArrayList<>();
            lines.add("addView");
            lines.addAll(dailyPlanText(st.t("pets").get(J.i(plan, "pet_profile_id")), plan, day));
            JsonObject session = session(st, r.uuid(), J.s(plan, "session_id"));
            JsonObject h = session == null ? null : addHistory(st, session, "assistant", String.join("", lines.subList(1, lines.size())), 1, "10");
            if (h != null) h.addProperty("agent_plan_status", 1);
            JsonObject d = st.t("daily").add(J.o("agent_plan_id", plan.get("id"), "day", day, "content", String.join("", lines.subList(1, lines.size())),
                    "status", 0, "feedback", null, "related_session_id", h == null ? 0 : J.i(h, "id")));
            plan.addProperty("gen_days", Math.max(J.i(plan, "gen_days"), J.i(d, "day")));
            lines.add(END);
            return new ServerStandIn.Lines(lines);
        });

        s.on("POST", AI + "agent-plan-session/answer", r -> {
            JsonObject plan = st.t("plans").mine(r.uuid(), r.i("agent_plan_id"));
            if (plan == null) return new ServerStandIn.Lines(List.of(J.fail(4301, "plan not found").toString()));
            JsonObject pet = st.t("pets").get(J.i(plan, "pet_profile_id"));
            JsonObject session = session(st, r.uuid(), J.s(plan, "session_id"));
            List<String> lines = stream(pet, r.s("content"), session == null ? List.of() : earlierUserText(st, session, r.s("content")), List.of(), false);
            lines.add(1, "针对" + J.s(plan, "plan_title") + "：");
            if (session != null) {
                addHistory(st, session, "user", r.s("content"), 1, "0");
                addHistory(st, session, "assistant", String.join("", lines.subList(1, lines.size())), 1, "0");
            }
            lines.add(END);
            return new ServerStandIn.Lines(lines);
        });

        s.on("POST", AI + "agent-plan-session/relation", r -> {
            JsonObject plan = st.t("plans").mine(r.uuid(), r.i("agent_plan_id"));
            JsonObject pet = plan == null ? null : st.t("pets").get(J.i(plan, "pet_profile_id"));
            String goal = plan == null ? "" : J.s(plan, "plan_title");
            return J.ok(J.o("options", J.a("今天的计划完成后需要记录什么？", Ai.petName(pet) + "不配合怎么办？", goal + "多久能看到效果？")));
        });

        s.on("GET", AI + "agent-plan/origin-form", r -> J.ok(J.o("items", J.a(
                J.o("key_name", "健康史", "value", "", "form_attr", J.a("既往病史", "手术史", "过敏史")),
                J.o("key_name", "康复目标", "value", "", "form_attr", J.a("减重", "术后恢复", "皮肤调理", "肠胃调理", "关节养护")),
                J.o("key_name", "治疗方案", "value", "", "form_attr", J.a("饮食调整", "运动康复", "药物辅助", "定期复查"))))));

        // Fills the empty form fields (goals, treatment) from the health history and the pet.
        s.on("POST", AI + "agent-plan/form", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            JsonArray items = formItems(r);
            String history = "";
            // Everything but the goal and the treatment (diagnosis date, disease, health history) informs them.
            for (JsonElement e : items) {
                String k = J.s(e.getAsJsonObject(), "key_name");
                if (!k.contains("目标") && !k.contains("方案")) history += " " + J.s(e.getAsJsonObject(), "value");
            }
            JsonObject rec = st.t("records").get(r.i("medical_report_id", r.i("medical_record_id")));
            if (rec != null) history += " " + J.s(rec, "summary") + " " + String.join(" ", earlierUserText(st, session(st, r.uuid(), J.s(rec, "session_id")), ""));
            JsonArray out = new JsonArray();
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                String k = J.s(it, "key_name"), v = J.s(it, "value");
                if (v.isEmpty() && k.contains("目标")) v = goalText(pet, history);
                if (v.isEmpty() && (k.contains("方案") || k.contains("治疗"))) v = treatmentText(pet, history);
                out.add(J.o("key_name", k, "value", v));
            }
            return J.ok(J.o("items", out));
        });

        s.on("POST", AI + "agent-plan/plan", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            JsonArray items = formItems(r);
            String goal = "", treat = "", history = "";
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                if (J.s(it, "key_name").contains("目标")) goal = J.s(it, "value");
                else if (J.s(it, "key_name").contains("方案")) treat = J.s(it, "value");
                else history += " " + J.s(it, "value");
            }
            if (goal.isEmpty()) goal = goalText(pet, history);
            JsonObject session = newSession(st, r.uuid(), 23, 0, r.i("pet_profile_id"), goal);
            int days = 7;
            JsonArray plan = new JsonArray();
            for (int d = 1; d <= days; d++) plan.add(J.o("day", d, "title", "第" + d + "天", "content", dayFocus(d, goal, treat),
                    "event", J.a(J.o("time", "08:00", "title", "早餐", "content", "按计划喂食约" + Ai.feedGrams(pet) / 2 + "g"),
                            J.o("time", "18:00", "title", "训练", "content", dayFocus(d, goal, treat)))));
            JsonObject row = st.t("plans").add(J.o("user_uuid", r.uuid(), "agent_id", r.i("agent_id"), "pet_profile_id", r.i("pet_profile_id"),
                    "medical_record_id", r.i("medical_record_id"), "session_id", J.s(session, "session_id"),
                    "agent_session_id", J.s(session, "session_id"), "plan_title", Ai.petName(pet) + goal + "计划",
                    "plan_type", "rehabilitation", "status", 1, "is_del", 0, "pid", 0, "total_days", days, "gen_days", 0, "achieve_days", 0,
                    "complete_form", J.o("items", items),
                    "plan_data", J.o("health_plan", J.o("total_period", days, "notes", treat.isEmpty() ? "循序渐进，随时观察" + Ai.petName(pet) + "状态" : treat,
                            "goal", J.a(J.o("title", goal, "detail", "在" + days + "天内" + goal, "time_range", "第1-" + days + "天")), "plan", plan))));
            session.addProperty("agent_plan_id", J.i(row, "id"));
            // Each day of the plan goes into the schedule as a plan item (type 2).
            LocalDate first = LocalDate.now();
            for (int d = 1; d <= days; d++) {
                st.t("schedules").add(J.o("user_uuid", r.uuid(), "pet_profile_id", r.i("pet_profile_id"), "schedule_title", J.s(row, "plan_title"),
                        "schedule_content", dayFocus(d, goal, treat), "schedule_time", first.plusDays(d - 1) + "T08:00:00", "show_time", "08:00",
                        "schedule_type", 2, "status", 0, "is_notice", 1, "is_del", 0, "plan_id", row.get("id"), "pet_record_id", null,
                        "pet_avatar", pet == null ? "" : J.s(pet, "avatar")));
            }
            // The plan's session and the report it was drafted from both lead to it.
            for (JsonObject rec : java.util.Arrays.asList(st.t("records").get(J.i(session, "medical_record_id")), st.t("records").mine(r.uuid(), r.i("medical_record_id"))))
                if (rec != null) { rec.addProperty("is_plan", 1); rec.addProperty("agent_plan_id", J.i(row, "id")); }
            return J.ok(planView(st, row), "计划已生成");
        });

        s.on("GET", AI + "agent-plan-list", r -> J.ok(J.arr(pageOf(st.t("plans").mine(r.uuid()).stream()
                .filter(o -> J.i(o, "is_del") == 0).map(o -> planView(st, o)).toList(), r))));

        // The schedule: a month gives marked dates, a day gives that day's entries.
        s.on("GET", AI + "schedule", r -> {
            List<JsonObject> mine = st.t("schedules").mine(r.uuid()).stream().filter(o -> J.i(o, "is_del") == 0).toList();
            String ym = String.format("%s-%02d", r.s("year"), r.i("month"));
            if (r.has("day")) {
                String date = ym + String.format("-%02d", r.i("day"));
                return J.ok(J.arr(mine.stream().filter(o -> J.s(o, "schedule_time").startsWith(date)).toList()));
            }
            java.util.Map<String, java.util.Set<Integer>> byDate = new java.util.TreeMap<>();
            for (JsonObject o : mine) if (J.s(o, "schedule_time").startsWith(ym))
                byDate.computeIfAbsent(J.s(o, "schedule_time").substring(0, 10), k -> new java.util.TreeSet<>()).add(J.i(o, "schedule_type"));
            JsonArray out = new JsonArray();
            byDate.forEach((d, types) -> out.add(J.o("date", d, "schedule_type", J.arr(types))));
            return J.ok(out);
        });
        s.on("POST", AI + "schedule", r -> {
            JsonObject pet = PetRoutes.petOf(st, r);
            String time = scheduleTime(r.s("schedule_time", J.now()));
            JsonObject row = st.t("schedules").add(J.o("user_uuid", r.uuid(), "pet_profile_id", r.i("pet_profile_id"),
                    "schedule_title", r.s("schedule_title"), "schedule_content", r.s("schedule_content"), "schedule_time", time,
                    "show_time", time.length() >= 16 ? time.substring(11, 16) : time, "schedule_type", r.i("schedule_type", 1),
                    "status", 0, "is_notice", 1, "is_del", 0, "plan_id", 0, "pet_record_id", null,
                    "pet_avatar", pet == null ? "" : J.s(pet, "avatar")));
            return J.ok(row, "已添加");
        });
        s.on("PUT", AI + "schedule", r -> {
            JsonObject row = st.t("schedules").mine(r.uuid(), r.i("schedule_id"));
            if (row == null) return J.fail(4303, "日程不存在");
            for (String k : List.of("schedule_title", "schedule_content")) if (r.has(k)) row.addProperty(k, r.s(k));
            if (r.has("schedule_time")) {
                String time = scheduleTime(r.s("schedule_time"));
                row.addProperty("schedule_time", time);
                if (time.length() >= 16) row.addProperty("show_time", time.substring(11, 16));
            }
            row.addProperty("is_del", r.i("is_del"));
            return J.ok(row, r.i("is_del") == 1 ? "已删除" : "已更新");
        });
    }

    // ---- helpers ----

    /** A schedule's time as the app reads it back (yyyy-MM-dd'T'HH:mm:ss): the app sends its wall time in UTC, with a Z. */
    static String scheduleTime(String time) {
        return time.endsWith("Z") ? time.substring(0, time.length() - 1) : time;
    }

    /** A session (string id) with its medical record (int id); both belong to the user. */
    static JsonObject newSession(Store st, String uuid, int module, int sub, int petId, String content) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        JsonObject rec = st.t("records").add(J.o("user_uuid", uuid, "session_id", sid, "pet_profile_id", petId, "module_type", module,
                "sub_module_type", sub, "stage", "0", "status", 0, "report_status", 0, "report", "", "summary", "",
                "report_time", "", "title", title(content, module), "is_plan", 0, "agent_plan_id", 0, "is_show", 1, "is_show_side", 1, "agent_id", 0));
        return st.t("sessions").add(J.o("user_uuid", uuid, "session_id", sid, "medical_record_id", rec.get("id"), "module_type", module,
                "sub_module_type", sub, "pet_profile_id", petId, "title", title(content, module), "conversation_id", "",
                "is_show", 1, "is_show_side", 1, "agent_id", 0, "agent_plan_id", 0, "latest_time", J.now()));
    }

    private static JsonObject agentSession(Store st, ServerStandIn.Req r) {
        JsonObject session = newSession(st, r.uuid(), 22, 0, r.i("pet_profile_id"), r.s("content"));
        session.addProperty("agent_id", r.i("agent_id"));
        st.t("records").get(J.i(session, "medical_record_id")).addProperty("agent_id", r.i("agent_id"));
        return session;
    }

    static JsonObject session(Store st, String uuid, String sessionId) {
        return sessionId.isEmpty() ? null : st.t("sessions").first(o -> J.s(o, "session_id").equals(sessionId) && J.s(o, "user_uuid").equals(uuid));
    }

    static JsonObject recordOfSession(Store st, String uuid, String sessionId) {
        JsonObject s = session(st, uuid, sessionId);
        return s == null ? null : st.t("records").get(J.i(s, "medical_record_id"));
    }

    static JsonObject addHistory(Store st, JsonObject session, String role, String content, int type, String stage) {
        String sid = J.s(session, "session_id");
        JsonObject h = st.t("history").add(J.o("session_id", sid, "role", role, "content", content,
                "content_type", type, "image", type == 2 ? content : "", "stage", stage, "evaluation", 0, "agent_plan_status", 0,
                "module_type", session.get("module_type")));
        session.addProperty("latest_time", J.now());
        if (role.equals("user") && type != 2 && J.s(session, "title").startsWith("新")) {
            session.addProperty("title", title(content, J.i(session, "module_type")));
            JsonObject rec = st.t("records").get(J.i(session, "medical_record_id"));
            if (rec != null) rec.addProperty("title", J.s(session, "title"));
        }
        return h;
    }

    static List<JsonObject> history(Store st, String sessionId) {
        return st.t("history").where(o -> J.s(o, "session_id").equals(sessionId));
    }

    /** What the user wrote earlier in the session, excluding the current message. */
    static List<String> earlierUserText(Store st, JsonObject session, String current) {
        List<String> out = new ArrayList<>();
        if (session == null) return out;
        for (JsonObject h : history(st, J.s(session, "session_id"))) {
            if (J.s(h, "role").equals("user") && J.i(h, "content_type") != 2 && !J.s(h, "content").isEmpty()) out.add(J.s(h, "content"));
        }
        if (!out.isEmpty() && out.get(out.size() - 1).equals(current)) out.remove(out.size() - 1);
        return out;
    }

    private static String lastOf(List<String> l) { return l.isEmpty() ? "" : l.get(l.size() - 1); }

    /** "addView", optional thinking in <thinking> tags, then the answer pieces (no end marker). */
    static List<String> stream(JsonObject pet, String content, List<String> earlier, List<String> images, boolean think) {
        List<String> lines = new ArrayList<>();
        lines.add("addView");
        if (think) {
            lines.add("<thinking>");
            lines.addAll(Ai.thinking(pet, content));
            lines.add("</thinking>");
        }
        lines.addAll(Ai.answer(pet, content, earlier, images));
        return lines;
    }

    private static String title(String content, int module) {
        String c = content == null ? "" : content.trim();
        if (c.isEmpty()) return "新对话";
        return c.length() > 16 ? c.substring(0, 16) + "…" : c;
    }

    static <T> List<T> pageOf(List<T> all, ServerStandIn.Req r) {
        int from = Math.min(all.size(), (r.page() - 1) * r.limit());
        return all.subList(from, Math.min(all.size(), from + r.limit()));
    }

    /** A medical record as the session/report list beans read it (HealthReportsBean.DataBean). */
    static JsonObject recordRow(Store st, JsonObject rec) {
        JsonObject pet = st.t("pets").get(J.i(rec, "pet_profile_id"));
        JsonObject row = J.copy(rec);
        row.remove("report");
        row.add("pet_info", J.o("id", J.i(rec, "pet_profile_id"), "name", pet == null ? "" : J.s(pet, "name"), "avatar", pet == null ? "" : J.s(pet, "avatar")));
        row.add("report_info", J.o("title", J.s(rec, "title"), "content", J.s(rec, "summary"), "report_url", ""));
        row.addProperty("is_paid", 0);
        return row;
    }

    /**
     * The message lists' session_type: 1 consultation (modules 1-3), 2 the AI agent chat (22),
     * 3 health management (23, the plans); 0 for the other features.
     */
    private static int sessionType(int module) {
        return module >= 1 && module <= 3 ? 1 : module == 22 ? 2 : module == 23 ? 3 : 0;
    }

    /** The user's visible sessions, newest first; a {@code type} other than 0 keeps that session_type only. */
    private static List<JsonObject> sessionRows(Store st, String uuid, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : st.t("sessions").mine(uuid)) {
            if (J.i(s, "is_show") == 0 || type != 0 && sessionType(J.i(s, "module_type")) != type) continue;
            JsonObject rec = st.t("records").get(J.i(s, "medical_record_id"));
            JsonObject pet = st.t("pets").get(J.i(s, "pet_profile_id"));
            List<JsonObject> h = history(st, J.s(s, "session_id"));
                        JsonObject plan = st.t("plans").get(J.i(s, "agent_plan_id"));
            boolean ended = plan != null ? J.i(plan, "gen_days") >= J.i(plan, "total_days") : rec != null && J.i(rec, "report_status") == 2;
            rows.add(J.o("id", s.get("id"), "session_id", J.s(s, "session_id"), "title", J.s(s, "title"), "status", ended ? 2 : 1, "user_uuid", uuid,
                    "agent_id", s.get("agent_id"), "session_manager_id", s.get("id"), "session_type", sessionType(J.i(s, "module_type")),
                    "medical_record_id", s.get("medical_record_id"), "latest_time", J.s(s, "latest_time"),
                    "agent_plan_id", J.s(s, "agent_plan_id"), "avatar", pet == null ? null : J.s(pet, "avatar"), "is_show", 1,
                    "created_at", J.s(s, "created_at"), "updated_at", J.s(s, "latest_time"), "unread_count", 0,
                    "desc_text", h.isEmpty() ? "" : excerpt(J.s(h.get(h.size() - 1), "content"))));
        }
        return rows;
    }

    private static String excerpt(String s) { return s.length() > 30 ? s.substring(0, 30) + "…" : s; }

    static JsonObject agent(int id) {
        String[] names = {"宠物健康助手", "康复计划师", "营养师", "行为训练师"};
        String name = names[Math.floorMod(id, names.length)];
        return J.o("id", id, "agent_name", name, "avatar", "", "description", "我是" + name + "，可以回答养宠相关的问题。",
                "guide", J.a(J.o("title", "怎么问", "content", "描述宠物的表现、持续时间和饮食情况"), J.o("title", "能做什么", "content", name + "会结合宠物档案给出建议")),
                "pre_question", J.a("猫咪呕吐怎么办？", "狗狗每天吃多少合适？", "多久驱一次虫？"), "created_at", J.now(), "updated_at", J.now());
    }

    private static JsonArray formItems(ServerStandIn.Req r) {
        JsonElement fd = r.get("form_data");
        JsonElement items = fd != null && fd.isJsonObject() ? fd.getAsJsonObject().get("item") : r.get("item");
        return items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
    }

    private static String goalText(JsonObject pet, String history) {
        List<Ai.Symptom> s = Ai.symptomsIn(history);
        if (!s.isEmpty()) return "改善" + s.get(0).name();
        return Ai.bcs(pet == null ? new JsonObject() : pet) >= 7 ? "科学减重" : "保持健康体态";
    }

    private static String treatmentText(JsonObject pet, String history) {
        List<Ai.Symptom> s = Ai.symptomsIn(history);
        String care = s.isEmpty() ? "规律饮食、适量运动" : s.get(0).care();
        return care + "；每日主粮约" + Ai.feedGrams(pet) + "g，一周后复查";
    }

    private static String dayFocus(int d, String goal, String treat) {
        String[] steps = {"记录基础状态", "调整饮食结构", "增加轻度活动", "巩固饮食习惯", "提高活动强度", "复盘与微调", "总结并复查"};
        return steps[(d - 1) % steps.length] + "，围绕" + goal + (treat.isEmpty() ? "" : "（" + treat + "）");
    }

    private static List<String> dailyPlanText(JsonObject pet, JsonObject plan, int day) {
        String name = Ai.petName(pet);
        JsonArray days = plan.getAsJsonObject("plan_data").getAsJsonObject("health_plan").getAsJsonArray("plan");
        JsonObject d = days.get(Math.min(day, days.size()) - 1).getAsJsonObject();
        List<String> out = new ArrayList<>();
        out.add("第" + day + "天计划：" + J.s(d, "content") + "。");
        out.add("早餐：给" + name + "约" + Ai.feedGrams(pet) / 2 + "g主粮，饭后休息30分钟。");
        out.add("活动：" + J.s(Ai.careSuggest(pet == null ? new JsonObject() : pet, ""), "act_suggest"));
        out.add("晚上：记录" + name + "的精神、食欲和排便情况，明天据此调整。");
        return out;
    }

    /** The plan as AgentPlanBean/PlanBean/HealthPlanItem read it, with daily entries and missing days. */
    static JsonObject planView(Store st, JsonObject plan) {
        JsonObject v = J.copy(plan);
        int id = J.i(plan, "id");
        List<JsonObject> daily = st.t("daily").where(o -> J.i(o, "agent_plan_id") == id);
        v.add("daily_plan_data", J.arr(daily));
        long today = ChronoUnit.DAYS.between(LocalDateTime.parse(J.s(plan, "created_at")).toLocalDate(), LocalDate.now()) + 1;
        JsonArray lack = new JsonArray();
        for (int d = 1; d <= Math.min(today, J.i(plan, "total_days")); d++) {
            final int dd = d;
            if (daily.stream().noneMatch(o -> J.i(o, "day") == dd)) lack.add(d);
        }
        v.add("lack_days", lack);
        JsonObject pet = st.t("pets").get(J.i(plan, "pet_profile_id"));
        v.add("pet_info", J.o("name", pet == null ? "" : J.s(pet, "name"), "avatar", pet == null ? "" : J.s(pet, "avatar")));
        return v;
    }
}
