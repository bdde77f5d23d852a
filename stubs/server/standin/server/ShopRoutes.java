// Part of the stand-in for the app's server: the credits account and its transactions, daily
// check-in, tasks and their rewards, the credits shop (products, order preview, orders) and the
// express-tracking host.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntBiFunction;

import static standin.server.ServerStandIn.CREDIT;

final class ShopRoutes {
    private ShopRoutes() {}

    record Product(int id, String name, int credits, String cash, int stock, String category) {}

    private static final List<Product> PRODUCTS = List.of(
            new Product(1, "冻干鸡胸肉零食 50g", 300, "19.90", 200, "零食"),
            new Product(2, "猫薄荷逗猫棒", 500, "15.00", 150, "玩具"),
            new Product(3, "宠物湿巾 80抽", 800, "25.00", 300, "清洁"),
            new Product(4, "全价猫粮试吃装 1.5kg", 1500, "89.00", 80, "主粮"),
            new Product(5, "全价犬粮试吃装 2kg", 1800, "99.00", 80, "主粮"),
            new Product(6, "宠物饮水机滤芯 3只装", 2200, "59.00", 60, "用品"),
            new Product(7, "智能喂食碗", 3200, "199.00", 30, "用品"),
            new Product(8, "宠物体检代金券", 3800, "200.00", 50, "服务"),
            new Product(9, "宠物安全牵引绳", 4500, "129.00", 40, "用品"));

    /**
     * A task: {@code reset} is "never", "daily" or "monthly"; {@code done} counts the user's
     * completions in the current period from their data, or is null for tasks the app reports
     * itself through tasks/complete (4 follow, 6 share to friends, 7 share to moments).
     * {@code action} is the conditions.action_type the task list routes by.
     */
    record Task(int id, String category, String title, String desc, int reward, String reset, int max, String action,
                ToIntBiFunction<Store, JsonObject> done) {}

    private static final List<Task> TASKS = List.of(
            new Task(1, "新手任务", "创建宠物档案", "创建第一只宠物的档案", 50, "never", 1, "pet_profile_create",
                    (st, u) -> st.t("pets").mine(J.s(u, "uuid")).size()),
            new Task(2, "新手任务", "完善个人资料", "设置头像和昵称", 30, "never", 1, "profile_complete",
                    (st, u) -> J.s(u, "avatar").isEmpty() ? 0 : 1),
            new Task(3, "新手任务", "首次智能问诊", "和AI医生聊一次", 30, "never", 1, "ai_diagnosis",
                    (st, u) -> (int) st.t("records").mine(J.s(u, "uuid")).stream().filter(o -> J.i(o, "module_type") >= 1 && J.i(o, "module_type") <= 3).count()),
            new Task(4, "新手任务", "关注公众号", "关注官方公众号，获取养宠资讯", 20, "never", 1, "wechat_follow", null),
            new Task(5, "每日任务", "发布萌宠视界", "把生成的作品分享到广场", 20, "daily", 1, "publish_pet_world",
                    (st, u) -> inPeriod(st.t("gens").mine(J.s(u, "uuid")).stream().filter(g -> J.i(g, "is_share") == 1).toList(), "daily")),
            new Task(6, "每日任务", "分享给好友", "把作品或报告分享给微信、QQ好友", 10, "daily", 1, "first_share", null),
            new Task(7, "每日任务", "分享到朋友圈", "把作品或报告分享到朋友圈", 10, "daily", 1, "share_moments", null),
            new Task(8, "每月任务", "完成一次健康评估", "每月给宠物做一次健康评估", 100, "monthly", 1, "pet_assessment",
                    (st, u) -> inPeriod(st.t("records").mine(J.s(u, "uuid")).stream()
                            .filter(o -> J.i(o, "module_type") == 18 && J.i(o, "report_status") == 2).toList(), "monthly")),
            new Task(9, "推广任务", "邀请好友", "好友填写你的邀请码即可获得奖励", 200, "never", 99, "invite_friends",
                    (st, u) -> st.t("referrals").where(o -> J.s(o, "inviter").equals(J.s(u, "uuid"))).size()));

    static void register(ServerStandIn s) {
        Store st = s.store;

        s.on("GET", CREDIT + "credit-account/current", r -> J.ok(account(r.user)));

        s.on("GET", CREDIT + "credit-transaction", r -> J.ok(J.page(st.t("transactions").mine(r.uuid()), r.page(), r.limit())));

        s.on("GET", CREDIT + "tasks/check-in/status", r -> J.ok(checkInStatus(st, r)));
        s.on("POST", CREDIT + "tasks/check-in", r -> {
            JsonObject status = checkInStatus(st, r);
            if (status.get("today_checked").getAsBoolean()) return J.fail(4801, "今天已经签过到了");
            int reward = J.i(status, "next_reward");
            st.t("checkins").add(J.o("user_uuid", r.uuid(), "date", LocalDate.now().toString(), "reward", reward));
            credit(st, r.user, reward, "check_in", "每日签到");
            return J.ok(J.o("reward_credits", String.valueOf(reward), "total_credits", J.i(r.user, "credits")), "签到成功");
        });

        s.on("GET", CREDIT + "tasks/categories", r -> {
            JsonArray cats = new JsonArray();
            for (String c : List.of("新手任务", "每日任务", "每月任务", "推广任务")) {
                JsonArray tasks = new JsonArray();
                int done = 0, claimed = 0;
                for (Task t : TASKS) {
                    if (!t.category().equals(c)) continue;
                    JsonObject v = taskView(st, r.user, t);
                    tasks.add(v);
                    if (J.i(v, "completion_count") > 0) done++;
                    if (J.s(v, "status").equals("claimed")) claimed++;
                }
                cats.add(J.o("category_name", c, "category_icon", "", "tasks", tasks, "total_tasks", tasks.size(),
                        "completed_tasks", done, "claimed_tasks", claimed));
            }
            return J.ok(J.o("categories", cats));
        });

        s.on("POST", CREDIT + "tasks/claim-reward", r -> {
            Task t = TASKS.stream().filter(x -> x.id() == r.i("task_id")).findFirst().orElse(null);
            if (t == null) return J.fail(4802, "任务不存在");
            int unclaimed = J.i(taskView(st, r.user, t), "unclaimed_count");
            if (unclaimed <= 0) return J.fail(4803, "任务未完成或奖励已领取");
            st.t("claims").add(J.o("user_uuid", r.uuid(), "task_id", t.id()));
            JsonObject tx = credit(st, r.user, t.reward(), "task", t.title());
            return J.ok(J.o("message", "领取成功", "reward_credits", t.reward(), "task_id", t.id(),
                    "total_credits", J.i(r.user, "credits"), "transaction_id", J.s(tx, "transaction_id")), "领取成功");
        });

        // Tasks the app reports itself (following the account, sharing): one completion per period.
        s.on("POST", CREDIT + "tasks/complete", r -> {
            Task t = TASKS.stream().filter(x -> x.id() == r.i("task_id") && x.done() == null).findFirst().orElse(null);
            if (t == null) return J.fail(4802, "任务不存在");
            if (J.i(taskView(st, r.user, t), "completion_count") >= t.max()) return J.fail(4810, "本期任务已完成");
            st.t("task_done").add(J.o("user_uuid", r.uuid(), "task_id", t.id()));
            JsonObject v = taskView(st, r.user, t);
            return J.ok(J.o("task_id", t.id(), "completion_count", v.get("completion_count"), "unclaimed_count", v.get("unclaimed_count"),
                    "status", v.get("status")), "任务已完成");
        });

        s.on("GET", CREDIT + "tasks/has-reward", r -> {
            int n = 0;
            for (Task t : TASKS) if (J.i(taskView(st, r.user, t), "unclaimed_count") > 0) n++;
            return J.ok(J.o("has_reward", n > 0, "completed_count", n));
        });

        s.on("GET", CREDIT + "products", r -> {
            String range = r.s("price_range");
            int lo = 0, hi = Integer.MAX_VALUE;
            if (range.matches("\\d+-\\d+")) {
                lo = Integer.parseInt(range.split("-")[0]);
                hi = Integer.parseInt(range.split("-")[1]);
            } else if (range.matches("\\d+(\\+|以上)?")) lo = Integer.parseInt(range.replaceAll("\\D", ""));
            final int l = lo, h = hi;
            List<JsonObject> items = PRODUCTS.stream().filter(p -> p.credits() >= l && p.credits() <= h).map(p -> product(st, p, false)).toList();
            return J.ok(J.page(items, r.page(), r.limit()));
        });
        s.on("GET", CREDIT + "products/detail", r -> {
            Product p = product(r.i("product_id"));
            return p == null ? J.fail(4804, "商品不存在") : J.ok(product(st, p, true));
        });

        s.on("POST", CREDIT + "orders/preview", r -> {
            JsonObject o = priceOrder(st, r);
            return o.has("error") ? J.fail(4805, J.s(o, "error")) : J.ok(o);
        });
        s.on("POST", CREDIT + "orders", r -> {
            JsonObject priced = priceOrder(st, r);
            if (priced.has("error")) return J.fail(4805, J.s(priced, "error"));
            int total = J.i(priced, "total_credits");
            if (J.i(r.user, "credits") < total) return J.fail(4806, "积分不足");
            if (r.s("recipient_name").isBlank() || r.s("recipient_phone").isBlank() || r.s("recipient_address").isBlank()) return J.fail(4807, "请填写收货信息");
            credit(st, r.user, -total, "exchange", "积分兑换");
            String no = "OD" + LocalDateTime.now().toString().replaceAll("\\D", "").substring(0, 14) + st.randomInt(10);
            JsonArray items = new JsonArray();
            for (JsonElement e : priced.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                Product p = product(J.i(it, "product_id"));
                items.add(J.o("id", items.size() + 1, "product_id", p.id(), "name", p.name(), "main_image", productImage(st, p), "price_credits", p.credits(),
                        "price_cash", p.cash(), "quantity", J.i(it, "quantity"), "total_credits", J.i(it, "total_price"), "total_cash", p.cash(),
                        "specifications", J.o(), "created_at", J.now()));
            }
            // The stand-in has no warehouse: an order is shipped as soon as it is placed.
            JsonObject order = st.t("orders").add(J.o("user_uuid", r.uuid(), "order_no", no, "status", "shipped", "status_text", "已发货",
                    "total_credits", total, "total_cash", "0.00", "recipient_name", r.s("recipient_name"), "recipient_phone", r.s("recipient_phone"),
                    "recipient_address", r.s("recipient_address"), "remark", r.s("remark"), "paid_at", J.now(), "shipped_at", J.now(),
                    "tracking_number", "SF" + no.substring(2), "items", items, "is_del", 0));
            s.log("order " + no + " " + total + " credits");
            return J.ok(orderView(order), "兑换成功");
        });
        s.on("GET", CREDIT + "orders/detail", r -> {
            JsonObject o = st.t("orders").mine(r.uuid(), r.i("order_id"));
            return o == null ? J.fail(4808, "订单不存在") : J.ok(orderView(o));
        });
        s.on("GET", CREDIT + "orders/my-orders", r -> J.ok(J.page(st.t("orders").mine(r.uuid()).stream()
                .filter(o -> J.i(o, "is_del") == 0).map(ShopRoutes::orderView).toList(), r.page(), r.limit())));
        s.on("PUT", CREDIT + "orders/confirm", r -> {
            JsonObject o = st.t("orders").mine(r.uuid(), r.i("order_id"));
            if (o == null) return J.fail(4808, "订单不存在");
            o.addProperty("status", "completed");
            o.addProperty("status_text", "已完成");
            return J.ok(orderView(o), "已确认收货");
        });
        s.on("PUT", CREDIT + "orders/delete", r -> {
            JsonObject o = st.t("orders").mine(r.uuid(), r.i("order_id"));
            if (o == null) return J.fail(4808, "订单不存在");
            if (!J.s(o, "status").equals("completed")) return J.fail(4809, "只能删除已完成的订单");
            o.addProperty("is_del", 1);
            return J.ok(null, "已删除");
        });

        // The express-tracking host: the trace of the order carrying that tracking number. Unlike
        // the app's server (UTC), it gives China's local times, as the app shows them unchanged.
        s.on("POST", "/api-mall/api/express/query", false, r -> {
            String no = r.s("express_no");
            JsonObject o = st.t("orders").first(x -> J.s(x, "tracking_number").equals(no));
            if (o == null) return J.o("code", 205, "success", false, "msg", "没有查询到物流信息", "data", null);
            boolean done = J.s(o, "status").equals("completed");
            String shipped = J.time(LocalDateTime.parse(J.s(o, "shipped_at")).plusHours(8)).replace('T', ' ');
            String now = J.time(LocalDateTime.now().plusHours(8)).replace('T', ' ');
            JsonArray trace = J.a(J.o("time", System.currentTimeMillis() - 3600_000, "timeDesc", shipped,
                            "desc", "商家已发货", "logisticsStatus", "ACCEPT", "subLogisticsStatus", "ACCEPT", "areaCode", "", "areaName", ""),
                    J.o("time", System.currentTimeMillis(), "timeDesc", now, "desc", done ? "已签收" : "运输中，发往" + J.s(o, "recipient_address"),
                            "logisticsStatus", done ? "SIGN" : "TRANSPORT", "subLogisticsStatus", done ? "SIGN" : "TRANSPORT", "areaCode", "", "areaName", ""));
            return J.o("code", 200, "success", true, "msg", "成功", "data", J.o("cpCode", "SF", "mailNo", no, "orderNo", J.s(o, "order_no"),
                    "logisticsCompanyName", "顺丰速运", "cpMobile", "95338", "cpUrl", "", "theLastTime", now,
                    "theLastMessage", done ? "已签收" : "运输中", "logisticsStatus", done ? "SIGN" : "TRANSPORT",
                    "logisticsStatusDesc", done ? "已签收" : "运输中", "logisticsTraceDetailList", trace));
        });
    }

    /** Adds (or with a negative amount spends) credits and records the transaction. */
    static JsonObject credit(Store st, JsonObject user, int amount, String source, String desc) {
        int balance = J.i(user, "credits") + amount;
        user.addProperty("credits", balance);
        if (amount < 0) user.addProperty("used_credits", J.i(user, "used_credits") - amount);
        return st.t("transactions").add(J.o("user_uuid", J.s(user, "uuid"), "transaction_id", "T" + System.nanoTime(),
                "transaction_type", amount >= 0 ? "earn" : "spend", "amount", Math.abs(amount), "source", source, "description", desc,
                "balance_after", balance, "status", "completed"));
    }

    private static JsonObject account(JsonObject u) {
        int used = J.i(u, "used_credits");
        return J.o("id", 1, "user_uuid", J.s(u, "uuid"), "available_credits", J.i(u, "credits"), "total_credits", String.valueOf(J.i(u, "credits") + used),
                "frozen_credits", 0, "used_credits", used, "status", "active", "remark", null, "created_at", J.s(u, "created_at"),
                "updated_at", J.now(), "is_deleted", false);
    }

    /** How many of the rows were created in the current period ("daily", "monthly"; any other: all). */
    private static int inPeriod(List<JsonObject> rows, String reset) {
        String now = J.now();
        int len = reset.equals("daily") ? 10 : reset.equals("monthly") ? 7 : 0;
        return (int) rows.stream().filter(o -> J.s(o, "created_at").startsWith(now.substring(0, len))).count();
    }

    private static JsonObject taskView(Store st, JsonObject u, Task t) {
        String uuid = J.s(u, "uuid");
        int count = t.done() != null ? t.done().applyAsInt(st, u)
                : inPeriod(st.t("task_done").where(o -> J.s(o, "user_uuid").equals(uuid) && J.i(o, "task_id") == t.id()), t.reset());
        int done = Math.min(count, t.max());
        int claimed = inPeriod(st.t("claims").where(c -> J.s(c, "user_uuid").equals(uuid) && J.i(c, "task_id") == t.id()), t.reset());
        int unclaimed = Math.max(0, done - claimed);
        String status = unclaimed > 0 ? "completed" : done >= t.max() ? "claimed" : "available";
        LocalDate today = LocalDate.now();
        String next = t.reset().equals("daily") ? today.plusDays(1) + "T00:00:00"
                : t.reset().equals("monthly") ? today.withDayOfMonth(1).plusMonths(1) + "T00:00:00" : null;
        return J.o("id", t.id(), "title", t.title(), "description", t.desc(), "task_type", t.reset().equals("never") ? "once" : t.reset(),
                "category", t.category(), "icon", null, "reward_credits", t.reward(), "reward_multiplier", 1, "max_completions", t.max(),
                "reset_type", t.reset(), "start_time", null, "end_time", null, "is_active", true, "sort_order", t.id(),
                "conditions", J.o("redirect", "", "action_type", t.action(), "reward_multiplier_days", null, "required_fields", null,
                        "communities", null, "required_likes", null, "required_posts", null),
                "created_at", J.s(u, "created_at"), "updated_at", J.now(), "user_progress", done + "/" + t.max(),
                "completion_count", done, "unclaimed_count", unclaimed, "can_complete", done < t.max(),
                "next_reset_time", next, "status", status, "last_completion_time", done > 0 ? J.now() : null);
    }

    private static JsonObject checkInStatus(Store st, ServerStandIn.Req r) {
        List<String> dates = st.t("checkins").mine(r.uuid()).stream().map(o -> J.s(o, "date")).toList();
        LocalDate today = LocalDate.now();
        boolean checked = dates.contains(today.toString());
        int streak = 0;
        for (LocalDate d = checked ? today : today.minusDays(1); dates.contains(d.toString()); d = d.minusDays(1)) streak++;
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        JsonArray week = new JsonArray();
        int weekDays = 0;
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            boolean c = dates.contains(d.toString());
            if (c) weekDays++;
            week.add(J.o("day", i + 1, "date", d.toString(), "checked", c, "is_today", d.equals(today), "is_bonus_day", i == 6, "reward_multiplier", i == 6 ? 2 : 1));
        }
        boolean bonusNext = (checked ? today.plusDays(1) : today).getDayOfWeek() == DayOfWeek.SUNDAY;
        return J.o("today_checked", checked, "consecutive_days", streak, "week_checkin_days", weekDays, "current_week_day", today.getDayOfWeek().getValue(),
                "total_credits", J.i(r.user, "credits"), "week_calendar", week, "next_reward", bonusNext ? 20 : 10,
                "next_day_multiplier", bonusNext ? 2 : 1, "is_next_day_bonus", bonusNext);
    }

    private static Product product(int id) {
        return PRODUCTS.stream().filter(p -> p.id() == id).findFirst().orElse(null);
    }

    private static String productImage(Store st, Product p) {
        return st.drawnFile("product-" + p.id() + ".png", "image/png", () -> Ai.badgePng(p.name()));
    }

    private static JsonObject product(Store st, Product p, boolean detail) {
        int sold = st.t("orders").where(o -> true).stream().mapToInt(o -> {
            int n = 0;
            for (JsonElement e : o.getAsJsonArray("items")) if (J.i(e.getAsJsonObject(), "product_id") == p.id()) n += J.i(e.getAsJsonObject(), "quantity");
            return n;
        }).sum();
        String img = productImage(st, p);
        JsonObject v = J.o("id", p.id(), "name", p.name(), "main_image", img, "price_credits", p.credits(), "original_price", p.credits() * 12 / 10,
                "stock_quantity", p.stock() - sold, "is_unlimited_stock", false, "status", "active", "sales_count", String.valueOf(sold));
        if (detail) {
            v.addProperty("description", p.name() + "，积分兑换，包邮到家。");
            v.addProperty("detail_image", img);
            v.add("images", J.a(img));
            v.add("main_images", J.a(img));
            v.add("detail_images", J.a(img));
            v.addProperty("price_cash", p.cash());
            v.addProperty("category", p.category());
            v.add("tags", J.a(p.category(), "积分兑换"));
            v.addProperty("created_at", J.now());
            v.addProperty("updated_at", J.now());
        }
        return v;
    }

    /** Totals for the requested items ({items: [{product_id, quantity}]}), or {error}. */
    private static JsonObject priceOrder(Store st, ServerStandIn.Req r) {
        JsonElement req = r.get("items");
        if (req == null || !req.isJsonArray() || req.getAsJsonArray().isEmpty()) return J.o("error", "请选择商品");
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonElement e : req.getAsJsonArray()) {
            JsonObject it = e.getAsJsonObject();
            Product p = product(J.i(it, "product_id"));
            int q = Math.max(1, J.i(it, "quantity"));
            if (p == null) return J.o("error", "商品不存在");
            if (J.i(product(st, p, false), "stock_quantity") < q) return J.o("error", p.name() + "库存不足");
            total += p.credits() * q;
            items.add(J.o("product_id", p.id(), "product_name", p.name(), "product_image", productImage(st, p), "quantity", q,
                    "unit_price", p.credits(), "total_price", p.credits() * q));
        }
        return J.o("items", items, "total_credits", total, "total_amount", total, "shipping_fee", 0);
    }

    private static JsonObject orderView(JsonObject o) {
        JsonObject v = J.copy(o);
        v.remove("user_uuid");
        return v;
    }
}
