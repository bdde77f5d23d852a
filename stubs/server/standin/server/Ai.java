// Part of the stand-in for the app's server: the "AI" answers. Everything here is worked out from
// what the request carries and what the server stores (the pet's name, type, breed, age and
// weight, the user's words, the uploaded file's name and bytes, the answers given), using keyword
// tables and simple arithmetic; it also draws the images and tones the server hands out.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Ai {
    private Ai() {}

    // ---- breeds ----

    record Breed(String key, String cn, int type, String traits, double kg, String risks) {}

    private static final List<Breed> BREEDS = List.of(
            new Breed("british_shorthair", "英国短毛猫", 1, "圆脸、被毛短密、体型敦实", 5, "肥厚型心肌病、多囊肾"),
            new Breed("american_shorthair", "美国短毛猫", 1, "银色虎斑纹、肌肉结实", 5, "肥厚型心肌病"),
            new Breed("ragdoll", "布偶猫", 1, "蓝眼睛、重点色长毛、性格温顺", 6.5, "肥厚型心肌病、膀胱结石"),
            new Breed("siamese", "暹罗猫", 1, "重点色短毛、身形修长、叫声多", 4, "斜视、牙周病"),
            new Breed("persian", "波斯猫", 1, "扁脸、长毛蓬松", 4.5, "多囊肾、泪溢"),
            new Breed("maine_coon", "缅因猫", 1, "体型大、耳尖簇毛、尾巴蓬松", 7, "肥厚型心肌病、髋关节发育不良"),
            new Breed("dragon_li", "狸花猫", 1, "鱼骨状虎斑、体格健壮", 4.5, "少见遗传病"),
            new Breed("orange", "橘猫", 1, "橘色被毛、食量大", 5, "易肥胖"),
            new Breed("scottish_fold", "苏格兰折耳猫", 1, "耳朵前折、圆眼", 4, "骨软骨发育不良"),
            new Breed("sphynx", "斯芬克斯猫", 1, "几乎无毛、皮肤褶皱", 4, "皮肤病、肥厚型心肌病"),
            new Breed("russian_blue", "俄罗斯蓝猫", 1, "蓝灰色双层短毛、绿眼", 4.5, "膀胱结石"),
            new Breed("bengal", "孟加拉猫", 1, "豹纹斑点、精力旺盛", 5, "进行性视网膜萎缩"),
            new Breed("chinchilla", "金吉拉", 1, "银白长毛、眼线明显", 4, "泪溢、多囊肾"),
            new Breed("chinese_cat", "中华田园猫", 1, "适应力强、毛色多样", 4.5, "少见遗传病"),
            new Breed("golden_retriever", "金毛寻回犬", 2, "金色长毛、性格友善", 30, "髋关节发育不良、皮肤病"),
            new Breed("labrador", "拉布拉多", 2, "短毛、体格强壮、爱游泳", 30, "髋肘关节发育不良、肥胖"),
            new Breed("corgi", "柯基", 2, "短腿、大耳、活泼", 12, "椎间盘疾病"),
            new Breed("poodle", "泰迪", 2, "卷毛、聪明、少掉毛", 4, "膝盖骨脱位、泪痕"),
            new Breed("bichon", "比熊", 2, "白色卷毛、圆头", 5, "过敏性皮炎、膝盖骨脱位"),
            new Breed("shiba", "柴犬", 2, "立耳、卷尾、独立", 10, "过敏性皮炎"),
            new Breed("husky", "哈士奇", 2, "蓝眼、双层被毛、精力充沛", 23, "青光眼、白内障"),
            new Breed("border_collie", "边境牧羊犬", 2, "黑白被毛、智商高", 18, "柯利眼异常"),
            new Breed("samoyed", "萨摩耶", 2, "白色长毛、微笑脸", 23, "髋关节发育不良、糖尿病"),
            new Breed("french_bulldog", "法国斗牛犬", 2, "蝙蝠耳、短鼻", 11, "短头综合征"),
            new Breed("pomeranian", "博美", 2, "蓬松被毛、体型小", 3, "气管塌陷、膝盖骨脱位"),
            new Breed("german_shepherd", "德国牧羊犬", 2, "立耳、黑背、警觉", 32, "髋关节发育不良"),
            new Breed("schnauzer", "雪纳瑞", 2, "胡须眉毛、方嘴", 7, "胰腺炎、尿结石"),
            new Breed("chinese_dog", "中华田园犬", 2, "适应力强、忠诚", 15, "少见遗传病"));

    static List<Breed> breeds(String type) {
        int t = type.equals("dog") || type.equals("2") ? 2 : 1;
        return BREEDS.stream().filter(b -> b.type() == t).toList();
    }

    /** Breed read from the file name (English key or Chinese name), else chosen by the bytes. */
    static Breed breedOf(String fileName, byte[] bytes, int typeHint) {
        String n = fileName.toLowerCase(Locale.ROOT).replace('-', '_').replace(' ', '_');
        for (Breed b : BREEDS) {
            if (n.contains(b.key()) || n.contains(b.cn()) || n.contains(b.key().replace("_", ""))) return b;
        }
        int type = n.contains("dog") || n.contains("狗") || n.contains("犬") ? 2 : n.contains("cat") || n.contains("猫") ? 1 : typeHint;
        List<Breed> pool = type == 1 || type == 2 ? breeds(String.valueOf(type)) : BREEDS;
        return pool.get(Math.floorMod(hash(bytes, fileName), pool.size()));
    }

    /** A confidence in [0.62, 0.97] that depends on the input, so different images score differently. */
    static double confidence(byte[] bytes, String name) {
        return Math.round((0.62 + Math.floorMod(hash(bytes, name) >> 3, 36) / 100.0) * 100) / 100.0;
    }

    static int hash(byte[] bytes, String name) {
        int h = name == null ? 0 : name.hashCode();
        if (bytes != null) for (int i = 0; i < bytes.length; i += Math.max(1, bytes.length / 512)) h = 31 * h + bytes[i];
        return h;
    }

    // ---- pets ----

    static String petName(JsonObject pet) {
        return pet == null || J.s(pet, "name").isEmpty() ? "您的宠物" : J.s(pet, "name");
    }

    static String species(JsonObject pet) {
        int t = pet == null ? 0 : J.i(pet, "pet_type_int");
        return t == 1 ? "猫咪" : t == 2 ? "狗狗" : "宠物";
    }

    /** "豆豆（布偶猫，2岁，妹妹，4.5kg）" from what the profile holds. */
    static String petLine(JsonObject pet) {
        if (pet == null) return "您的宠物";
        List<String> parts = new ArrayList<>();
        parts.add(J.s(pet, "pet_variety").isEmpty() ? species(pet) : J.s(pet, "pet_variety"));
        if (!PetRoutes.age(J.s(pet, "birthday")).isEmpty()) parts.add(PetRoutes.age(J.s(pet, "birthday")));
        if (!J.s(pet, "gender").isEmpty()) parts.add(J.s(pet, "gender"));
        if (!J.s(pet, "weight").isEmpty()) parts.add(J.s(pet, "weight") + "kg");
        return petName(pet) + "（" + String.join("，", parts) + "）";
    }

    static double weight(JsonObject pet) {
        double w = pet == null ? 0 : J.d(pet, "weight");
        return w > 0 ? w : typicalKg(pet);
    }

    /** Typical adult weight: the breed's when the variety is a known breed, else the species'. */
    static double typicalKg(JsonObject pet) {
        String v = pet == null ? "" : J.s(pet, "pet_variety");
        for (Breed b : BREEDS) if (!v.isEmpty() && (v.contains(b.cn()) || b.cn().contains(v))) return b.kg();
        return pet != null && J.i(pet, "pet_type_int") == 2 ? 12 : 4.5;
    }

    /** Body-condition score (1-9) from the weight against the typical weight. */
    static int bcs(JsonObject pet) {
        double typical = typicalKg(pet);
        double ratio = weight(pet) / typical;
        return (int) Math.max(1, Math.min(9, Math.round(5 + (ratio - 1) * 8)));
    }

    /** Daily dry food in grams: resting energy 70·kg^0.75 times a life-stage factor, over the food's kcal/g. */
    static int feedGrams(JsonObject pet) {
        int m = PetRoutes.ageMonths(pet);
        boolean neutered = pet != null && J.s(pet, "is_neutered").equals("已绝育");
        double factor = m < 12 ? 2.5 : PetRoutes.lifeStage(pet).equals("老年期") ? 1.1 : neutered ? 1.2 : 1.4;
        if (bcs(pet) > 6) factor -= 0.2;
        double kcalPerGram = pet != null && J.i(pet, "pet_type_int") == 2 ? 3.6 : 4.0;
        return (int) Math.round(70 * Math.pow(weight(pet), 0.75) * factor / kcalPerGram);
    }

    static JsonObject careSuggest(JsonObject pet, String age) {
        int bcs = bcs(pet);
        boolean cat = J.i(pet, "pet_type_int") != 2;
        String name = petName(pet);
        String shape = bcs <= 3 ? "偏瘦" : bcs >= 7 ? "偏胖" : "体型标准";
        return J.o("BCS", bcs, "created_at", J.now(),
                "health_suggest", name + "目前" + (age.isEmpty() ? "" : age + "，") + shape + "（BCS " + bcs + "/9）。"
                        + (bcs >= 7 ? "建议控制零食、增加活动量，每月称重一次。" : bcs <= 3 ? "建议增加优质蛋白摄入，排查寄生虫。" : "保持现有饮食与作息即可。"),
                "act_suggest", cat ? name + "每天需要15-30分钟的逗猫棒或追逐游戏。" : name + "每天建议散步两次，每次30-60分钟。",
                "drink_suggest", name + "每天约需饮水" + Math.round(weight(pet) * 50) + "ml，主粮约" + feedGrams(pet) + "g，分2-3次喂食。",
                "live_suggest", cat ? "保持猫砂盆清洁，提供猫抓板和高处休息点。" : "规律作息，定期梳毛、修剪指甲。",
                "recommend_basicinfo", J.o("feed_amount", feedGrams(pet), "protein", cat ? 36 : 26, "fat", cat ? 16 : 14,
                        "fibre", 4, "carbohydrate", cat ? 30 : 42, "nutrition_supply", cat ? "高蛋白、适量牛磺酸" : "均衡蛋白与碳水",
                        "feed_recommend", (bcs >= 7 ? "低脂" : "全价") + (cat ? "猫粮" : "犬粮")));
    }

    static JsonObject dailyInfo(JsonObject pet, String age) {
        int bcs = bcs(pet);
        int score = Math.max(40, 95 - Math.abs(bcs - 5) * 8);
        return J.o("health_assessment", J.o("overall_score", score, "assessment_text", petName(pet) + "综合健康评分" + score + "分"),
                "health_dimension_scores", J.o("vitality", score, "sleep", 80, "weight", Math.max(40, 100 - Math.abs(bcs - 5) * 12),
                        "daily_activity", 75, "body_condition", score),
                "pet_care_guide", J.o("title", "养护指南", "advice", J.s(careSuggest(pet, age), "live_suggest"),
                        "pet_details", J.o("age_display", age, "breed", J.s(pet, "pet_variety"))),
                "pet_nutrition_plan", J.o("title", "营养计划", "nutrition_summary", "每日约" + feedGrams(pet) + "g主粮",
                        "recommendations", J.o("food_grams", feedGrams(pet) + "g", "water_ml", Math.round(weight(pet) * 50) + "ml")),
                "health_advice", J.o("title", "健康建议", "suggestion", J.s(careSuggest(pet, age), "health_suggest")),
                "pet_health_analysis", J.o("body_condition", J.o("category", bcs >= 7 ? "偏胖" : bcs <= 3 ? "偏瘦" : "标准",
                        "assessment_text", "BCS " + bcs + "/9", "recommendation", J.s(careSuggest(pet, age), "health_suggest"))));
    }

    // ---- symptoms and topics ----

    record Symptom(String name, String dept, String causes, String care, String module, boolean image, String... words) {}

    static final List<Symptom> SYMPTOMS = List.of(
            new Symptom("呕吐", "消化内科", "饮食不当、误食异物、毛球或急性胃肠炎", "暂停喂食4-6小时，少量多次给温水，观察呕吐次数和呕吐物颜色", "3-2-3", true, "呕吐", "吐了", "吐黄水", "吐毛", "干呕"),
            new Symptom("腹泻", "消化内科", "突然换粮、寄生虫、细菌或病毒感染", "保证饮水，暂时喂易消化的食物，记录排便次数和粪便形态", "3-2-2", true, "腹泻", "拉稀", "软便", "便血", "拉肚子"),
            new Symptom("呼吸道症状", "呼吸科", "感冒、上呼吸道感染或环境过敏", "保持环境温暖通风，避免烟尘和香薰刺激", "3-1", false, "咳嗽", "喷嚏", "流鼻涕", "鼻涕", "喘"),
            new Symptom("皮肤问题", "皮肤科", "真菌感染、螨虫、跳蚤或过敏", "检查有无寄生虫，保持皮肤干燥，避免频繁洗澡", "3-2-4", true, "掉毛", "瘙痒", "抓痒", "皮肤", "红疹", "皮屑", "脱毛", "猫癣"),
            new Symptom("眼部问题", "眼科", "结膜炎、异物刺激或泪道堵塞", "用生理盐水轻柔清洁眼周，防止抓挠", "3-2-6", true, "眼睛", "眼屎", "流泪", "泪痕", "眼红"),
            new Symptom("耳部问题", "耳科", "耳螨、外耳炎或耳道积垢", "用宠物洗耳液清洁外耳，不要用棉签深掏", "3-2-5", true, "耳朵", "耳螨", "甩头", "耳垢"),
            new Symptom("口腔问题", "口腔科", "牙结石、牙龈炎或口腔溃疡", "定期刷牙，观察进食时是否疼痛", "3-2-1", true, "牙", "口臭", "牙龈", "流口水"),
            new Symptom("食欲下降", "内科", "应激、口腔疼痛、消化不良或全身性疾病", "记录进食量，提供适口性好的食物；超过24小时不进食需就医", "3-1", false, "不吃", "食欲", "厌食", "没胃口", "不进食"),
            new Symptom("精神萎靡", "内科", "发热、疼痛或感染", "测量体温，让它在安静温暖处休息", "3-1", false, "没精神", "精神差", "嗜睡", "无力", "蔫"),
            new Symptom("发热", "内科", "细菌或病毒感染、炎症", "测量直肠温度，超过39.5℃应尽快就医", "3-1", false, "发烧", "发热", "体温高"),
            new Symptom("泌尿问题", "泌尿科", "膀胱炎或尿路结石", "鼓励多饮水；频繁蹲厕却尿不出需立即就医", "3-1", false, "尿血", "尿频", "尿不出", "乱尿", "血尿"),
            new Symptom("运动系统问题", "骨科", "扭伤、关节炎或骨折", "限制跳跃和剧烈运动，观察是否持续跛行", "3-1", true, "瘸", "跛", "关节", "走路不稳", "腿软"));

    record Topic(String name, String advice, String... words) {}

    static final List<Topic> TOPICS = List.of(
            new Topic("饮食", "主粮每天约%FEED%g，分2-3次喂；零食不超过每日热量的一成，换粮需7天过渡", "吃", "喂", "粮", "零食", "饮食", "营养"),
            new Topic("运动", "%ACT%", "运动", "遛", "玩", "减肥", "活动"),
            new Topic("清洁护理", "定期梳毛、每2-4周修剪指甲，洗澡后彻底吹干", "洗澡", "梳毛", "指甲", "护理", "清洁"),
            new Topic("预防保健", "体内驱虫每3个月一次、体外驱虫每月一次，按时接种疫苗并每年体检", "驱虫", "疫苗", "体检", "预防"),
            new Topic("行为训练", "用零食和夸奖做正向强化，每次训练5-10分钟，避免打骂", "训练", "乱叫", "咬人", "乱尿", "行为", "听话"));

    static List<Symptom> symptomsIn(String text) {
        List<Symptom> out = new ArrayList<>();
        for (Symptom s : SYMPTOMS) for (String w : s.words()) if (text.contains(w)) { out.add(s); break; }
        return out;
    }

    static List<Topic> topicsIn(String text) {
        List<Topic> out = new ArrayList<>();
        for (Topic t : TOPICS) for (String w : t.words()) if (text.contains(w)) { out.add(t); break; }
        return out;
    }

    private static String excerpt(String text, int n) {
        String t = text.replaceAll("\\s+", " ").trim();
        return t.length() <= n ? t : t.substring(0, n) + "…";
    }

    /** Keyword and department for the consultation's keywords step. */
    static JsonObject keywords(String text) {
        List<Symptom> s = symptomsIn(text);
        if (!s.isEmpty()) return J.o("keyword", s.get(0).name(), "unit", s.get(0).dept(), "keywords", J.arr(s.stream().map(Symptom::name).toList()));
        return J.o("keyword", excerpt(text, 8), "unit", "全科", "keywords", J.a(excerpt(text, 8)));
    }

    /** The chat answer in pieces (sentences), for streaming; {@code earlier} is what the user said before. */
    static List<String> answer(JsonObject pet, String text, List<String> earlier, List<String> imageNames) {
        List<String> out = new ArrayList<>();
        String name = petName(pet);
        List<Symptom> symptoms = symptomsIn(text + " " + String.join(" ", earlier));
        List<Topic> topics = topicsIn(text);
        out.add("您好，关于" + petLine(pet) + "，您提到“" + excerpt(text, 40) + "”，我来帮您分析一下。");
        if (!earlier.isEmpty()) out.add("结合您之前说的“" + excerpt(earlier.get(earlier.size() - 1), 24) + "”，这次一并考虑。");
        for (String img : imageNames) {
            Breed b = breedOf(img, null, pet == null ? 0 : J.i(pet, "pet_type_int"));
            out.add("我看了您发来的图片（" + img + "），画面里像是一只" + b.cn() + "，特征是" + b.traits() + "。");
        }
        String stage = pet == null ? "" : PetRoutes.lifeStage(pet);
        for (Symptom s : symptoms) {
            out.add("**" + s.name() + "**：常见原因有" + s.causes() + "。");
            out.add("建议：" + s.care() + "。");
            if (stage.equals("幼年期")) out.add(name + "还在幼年期，抵抗力较弱，症状加重时要尽早就医。");
            if (stage.equals("老年期")) out.add(name + "已进入老年期，建议同时做一次血常规和生化检查。");
        }
        for (Topic t : topics) {
            String adv = t.advice().replace("%FEED%", String.valueOf(feedGrams(pet)))
                    .replace("%ACT%", J.s(careSuggest(pet == null ? new JsonObject() : pet, ""), "act_suggest"));
            out.add("关于" + t.name() + "：" + adv + "。");
        }
        if (symptoms.isEmpty() && topics.isEmpty()) {
            out.add("结合" + name + "的情况，" + (pet == null ? "建议先在“我的”里添加宠物档案，我能给出更贴合的建议。"
                    : "它目前" + stage + "，体重约" + weight(pet) + "kg，每天主粮约" + feedGrams(pet) + "g。"));
            out.add("您可以再描述一下具体表现、持续多久以及饮食和精神状态，我会进一步分析。");
        }
        if (!symptoms.isEmpty()) out.add("如果症状持续超过24小时、反复出现或精神明显变差，请尽快到" + symptoms.get(0).dept() + "就诊。");
        return out;
    }

    /** Reasoning shown in deep-thinking mode. */
    static List<String> thinking(JsonObject pet, String text) {
        List<String> out = new ArrayList<>();
        out.add("用户的问题是：" + excerpt(text, 40) + "。");
        out.add("宠物信息：" + petLine(pet) + "。");
        List<Symptom> s = symptomsIn(text);
        out.add(s.isEmpty() ? "没有识别到明确的症状词，按日常养护问题回答。"
                : "识别到的症状：" + String.join("、", s.stream().map(Symptom::name).toList()) + "，对应科室" + s.get(0).dept() + "。");
        out.add("需要结合年龄（" + (pet == null ? "未知" : PetRoutes.lifeStage(pet)) + "）和体重给出可执行的建议。");
        return out;
    }

    /** Follow-up questions offered as options after an answer. */
    static List<String> followUps(JsonObject pet, String text) {
        String name = petName(pet);
        Set<String> out = new LinkedHashSet<>();
        for (Symptom s : symptomsIn(text)) {
            out.add(name + "的" + s.name() + "需要做哪些检查？");
            out.add(s.name() + "在家怎么护理？");
        }
        for (Topic t : topicsIn(text)) out.add(name + "的" + t.name() + "还有哪些要注意的？");
        out.add(name + "每天应该吃多少？");
        out.add(name + "需要多久体检一次？");
        out.add("哪些情况需要立即去医院？");
        return new ArrayList<>(out).subList(0, Math.min(3, out.size()));
    }

    /** Module codes the app shows as shortcuts ("3-1" consultation, "3-2-x" photo checks, ...). */
    static List<String> modules(String text) {
        Set<String> out = new LinkedHashSet<>();
        for (Symptom s : symptomsIn(text)) out.add(s.module());
        if (text.contains("性格") || text.contains("MBTI") || text.contains("mbti")) out.add("3-10");
        if (text.contains("衣服") || text.contains("换装") || text.contains("穿搭")) out.add("3-12");
        if (text.contains("表情")) out.add("3-13");
        if (text.contains("壁纸")) out.add("3-14");
        if (text.contains("体检") || text.contains("健康评估") || text.contains("胖") || text.contains("体重")) out.add("3-3");
        if (text.contains("病历") || text.contains("化验")) out.add("3-4");
        return new ArrayList<>(out);
    }

    // ---- image checks ----

    static final String[] PARTS = {"", "品种识别", "情绪识别", "口腔", "粪便", "呕吐物", "皮肤", "耳道", "眼部"};

    /** 0 normal, 1 mild, 2 needs attention: read from the image bytes and name. */
    static int severity(byte[] bytes, String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.contains("normal") || n.contains("health") || n.contains("正常")) return 0;
        if (n.contains("sick") || n.contains("ill") || n.contains("异常")) return 2;
        return Math.floorMod(hash(bytes, name), 3);
    }

    /** The emotions the app's emotion slider knows. */
    static final String[] EMOTIONS = {"开心", "平静", "好奇", "满足", "兴奋", "惊吓", "悲伤", "愤怒"};

    static String emotionOf(byte[] bytes, String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.contains("happy")) return "开心";
        if (n.contains("angry")) return "愤怒";
        if (n.contains("scared")) return "惊吓";
        if (n.contains("sad")) return "悲伤";
        return EMOTIONS[Math.floorMod(hash(bytes, name), EMOTIONS.length)];
    }

    /** True for the emotions that call for soothing (calming music, a quiet corner). */
    static boolean uneasy(String emotion) {
        return emotion.equals("惊吓") || emotion.equals("悲伤") || emotion.equals("愤怒");
    }

    /** A photo named as a landscape or an empty scene has no pet in it. */
    static boolean noPet(String fileName) {
        String n = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        return n.contains("nopet") || n.contains("no_pet") || n.contains("landscape") || n.contains("风景");
    }

    /** Markdown summary shown while the report is prepared ("~" means not recognised). */
    static String imageSummary(JsonObject pet, int sub, String fileName, byte[] bytes) {
        String name = petName(pet);
        if (noPet(fileName)) return "~图片中没有识别到宠物，请换一张清晰的照片";
        if (sub <= 1) {
            Breed b = breedOf(fileName, bytes, pet == null ? 0 : J.i(pet, "pet_type_int"));
            return "## 品种识别\n- 识别结果：**" + b.cn() + "**（置信度 " + Math.round(confidence(bytes, fileName) * 100) + "%）\n- 主要特征：" + b.traits() + "\n";
        }
        if (sub == 2) {
            return "## 情绪识别\n- " + name + "此刻的情绪：**" + emotionOf(bytes, fileName) + "**\n- 判断依据：耳朵、眼神和身体姿态\n";
        }
        int sev = severity(bytes, fileName);
        String part = sub < PARTS.length ? PARTS[sub] : "身体";
        return "## " + part + "检测小结\n- 图片：" + fileName + "\n- " + name + "的" + part + "状况：**"
                + (sev == 0 ? "未见明显异常" : sev == 1 ? "轻度异常" : "需要关注") + "**\n- " + (sev == 0 ? "继续保持日常护理即可。" : "报告中会给出可能的原因和护理建议。") + "\n";
    }

    private static final String[][] PART_FINDINGS = {
            {}, {}, {},
            {"牙结石", "牙龈红肿", "口腔溃疡"}, {"粪便偏软", "颜色异常", "可见黏液"}, {"未消化食物", "毛球", "胆汁"},
            {"皮屑增多", "局部脱毛", "红斑"}, {"耳垢较多", "耳道发红", "异味"}, {"分泌物增多", "结膜充血", "泪痕明显"}};

    /** The report for photo checks 3-8 (PartAnalysisReportBean shape). */
    static JsonObject partReport(JsonObject pet, int sub, String imgUrl, String fileName, byte[] bytes) {
        int sev = severity(bytes, fileName);
        String part = sub < PARTS.length ? PARTS[sub] : "身体";
        String[] f = sub < PART_FINDINGS.length && PART_FINDINGS[sub].length > 0 ? PART_FINDINGS[sub] : new String[]{"异常表现"};
        JsonArray abnormal = new JsonArray(), normal = new JsonArray(), risks = new JsonArray();
        for (int i = 0; i < f.length; i++) {
            boolean hit = i < sev;
            (hit ? abnormal : normal).add(J.o("name", f[i], "feature", hit ? "图片中可见" + f[i] : "未见" + f[i]));
            risks.add(J.o("name", f[i], "risk", String.valueOf(hit ? 55 + 15 * (sev - i) : 8 + 4 * i)));
        }
        Symptom sym = SYMPTOMS.stream().filter(s -> s.module().equals("3-2-" + (sub == 3 ? 1 : sub == 4 ? 2 : sub == 5 ? 3 : sub == 6 ? 4 : sub == 7 ? 5 : 6)))
                .findFirst().orElse(SYMPTOMS.get(0));
        String name = petName(pet);
        return J.o("img_url", imgUrl, "report_url", imgUrl, "sub_module_type", sub,
                "overall_health_status", sev == 0 ? "健康" : sev == 1 ? "轻度异常" : "需要关注",
                "recg", J.o("is_target", "1", "photo", imgUrl, "is_healthy", sev == 0 ? "1" : "0", "report_abnormal", abnormal, "report_normal", normal),
                "report_risk", risks,
                "suggest", J.o("summary", name + "的" + part + (sev == 0 ? "状况良好。" : "有" + abnormal.size() + "项异常，" + sym.care() + "。"),
                        "medicine_info", sev == 2 ? J.a(J.o("name", "请遵医嘱用药", "form", "-", "dosage", "-", "frequency", "-", "duration", "-", "additional_info", "到" + sym.dept() + "确诊后使用")) : J.a(),
                        "monitoring_essentials", "每天观察" + part + "变化，记录并拍照对比",
                        "health_guide", J.a(J.o("name", "日常护理", "desc", sym.care()), J.o("name", "复查", "desc", sev == 0 ? "每季度自查一次" : "一周后复拍对比"))),
                "disease", J.o("symptom", J.o("title", part + "表现", "content", sev == 0 ? "未见明显异常" : "可见" + String.join("、", List.of(f).subList(0, sev)), "title2", null, "content2", null),
                        "reason", J.o("title", "可能原因", "content", sym.causes(), "title2", null, "content2", null),
                        "precautions", J.o("title", "注意事项", "content", sym.care(), "title2", null, "content2", null),
                        "attention", J.o("title", "就医提示", "content", sev == 2 ? "建议近期到" + sym.dept() + "就诊" : "暂不需要就医", "title2", null, "content2", null)));
    }

    /**
     * The advice sections the breed report screens look up by title: the cat/dog screen reads
     * 品种特征, 适宜饲养建议, 性格特点 and 遗传缺陷; the exotic-pet screen reads 品种特征, 性格特点, 基因缺陷
     * and 适养建议 (its first entry is its default tab).
     */
    static JsonArray breedAdvice(Breed b, boolean exotic) {
        String care = (b.traits().contains("长毛") ? "每天梳毛，" : "每周梳毛两次，") + (b.kg() > 20 ? "需要较大的活动空间和每天1小时以上运动" : "室内饲养即可，每天安排互动游戏");
        JsonObject look = advice("品种特征", b.cn() + "的外形", b.traits() + "，成年体重约" + b.kg() + "kg");
        JsonObject mind = advice("性格特点", b.cn() + "的性格", b.traits());
        JsonObject genes = advice(exotic ? "基因缺陷" : "遗传缺陷", "需要留意", b.risks() + "，建议定期体检");
        JsonObject keep = advice(exotic ? "适养建议" : "适宜饲养建议", b.cn() + "怎么养", care);
        return exotic ? J.a(look, mind, genes, keep) : J.a(look, keep, mind, genes);
    }

    private static JsonObject advice(String title, String summary, String text) {
        return J.o("title", title, "description", J.o("summary_words", summary, "explaination", text, "summary_words2", "", "explaination2", ""));
    }

    /** Breed report for the exotic identification screen (VarietyIdentificationResponse shape). */
    static JsonObject varietyReport(String imgUrl, String fileName, byte[] bytes, int typeHint, boolean exotic) {
        Breed b = breedOf(fileName, bytes, typeHint);
        List<Breed> pool = breeds(String.valueOf(b.type()));
        Breed second = pool.get(Math.floorMod(pool.indexOf(b) + 1, pool.size()));
        Breed third = pool.get(Math.floorMod(pool.indexOf(b) + 2, pool.size()));
        int pct = (int) Math.round(confidence(bytes, fileName) * 100);
        int pct2 = (100 - pct) * 2 / 3;
        return J.o("img_url", imgUrl, "report_url", imgUrl, "sub_module_type", 1,
                "recg", J.o("photo", imgUrl, "is_target", "1", "report", J.a(J.o("name", "外形", "feature", b.traits()))),
                "advice", breedAdvice(b, exotic),
                "result", J.o("tip", "识别结果仅供参考", "prob", J.a(
                        J.o("breed", b.cn(), "pct", String.valueOf(pct), "reason", b.traits(), "categories", b.type() == 1 ? "猫" : "犬", "hair_color", ""),
                        J.o("breed", second.cn(), "pct", String.valueOf(pct2), "reason", second.traits(), "categories", second.type() == 1 ? "猫" : "犬", "hair_color", ""),
                        J.o("breed", third.cn(), "pct", String.valueOf(100 - pct - pct2), "reason", third.traits(), "categories", third.type() == 1 ? "猫" : "犬", "hair_color", ""))));
    }

    /** Breed report for the variety screen (VarietyIdentificationReportBean shape). */
    static JsonObject breedDetection(String imgUrl, String fileName, byte[] bytes, int typeHint) {
        Breed b = breedOf(fileName, bytes, typeHint);
        double c = confidence(bytes, fileName);
        if (noPet(fileName)) return J.o("detected", false, "message", "未识别到猫狗", "class_name", "no_cat_dog", "cn_name", "", "confidence", 0, "probability", "0", "image_url", imgUrl);
        return J.o("detected", true, "message", "识别成功", "class_id", BREEDS.indexOf(b), "class_name", b.key(), "cn_name", b.cn(),
                "confidence", c, "probability", String.valueOf(Math.round(c * 100)), "position", J.o("xmin", 0, "ymin", 0, "xmax", 100, "ymax", 100),
                "image_size", J.a(100, 100), "detection_count", 1, "all_detections", J.a(J.o("class_id", BREEDS.indexOf(b), "class_name", b.key(),
                        "confidence", c, "probability", c, "pos", J.o("xmin", 0, "ymin", 0, "xmax", 100, "ymax", 100))),
                "breed_info", J.o("id", BREEDS.indexOf(b), "key_name", b.key(), "cn_name", b.cn(), "species_type", b.type(),
                        "species_type_name", b.type() == 1 ? "猫" : "犬", "document", J.o("advice", breedAdvice(b, false))),
                "image_url", imgUrl);
    }

    /** Emotion report (EmotionRecognitionReportBean shape). */
    static JsonObject emotionReport(JsonObject pet, String imgUrl, String fileName, byte[] bytes) {
        String emo = emotionOf(bytes, fileName);
        Breed b = breedOf(fileName, bytes, pet == null ? 0 : J.i(pet, "pet_type_int"));
        return J.o("img_url", imgUrl, "report_url", imgUrl, "sub_module_type", 2,
                "recg", J.o("photo", imgUrl, "is_target", "1", "report", J.a(J.o("name", "表情", "feature", "眼神与耳朵姿态显示" + emo))),
                "advice", J.o("options", J.a(J.o("title", "互动建议", "description", uneasy(emo)
                        ? "给" + petName(pet) + "一个安静的角落，减少陌生刺激" : "此刻适合和" + petName(pet) + "玩耍互动"))),
                "result", J.o("breed", b.cn(), "emotion", emo, "advice", petName(pet) + "现在看起来" + emo + "。", "prob", partScores(bytes, fileName, emo)));
    }

    /** How strongly each face part shows the emotion: shares of 100 taken from the picture. */
    private static JsonArray partScores(byte[] bytes, String fileName, String emo) {
        String[][] parts = {{"胡须", "胡须张开的角度"}, {"耳朵", "耳朵的朝向"}, {"眼睛", "瞳孔大小和眼神"}, {"嘴巴", "嘴角和张嘴程度"}};
        int h = hash(bytes, fileName);
        int[] w = new int[parts.length];
        int sum = 0;
        for (int i = 0; i < w.length; i++) sum += w[i] = 10 + Math.floorMod(h >> (i * 5), 30);
        JsonArray out = new JsonArray();
        int left = 100;
        for (int i = 0; i < parts.length; i++) {
            int pct = i == parts.length - 1 ? left : Math.round(w[i] * 100f / sum);
            left -= pct;
            out.add(J.o("part", parts[i][0], "pct", String.valueOf(pct), "reason", parts[i][1] + "显示" + emo));
        }
        return out;
    }

    /** Video behaviour report (BehaviorAnalysisReportInfoBean shape). */
    static JsonObject videoReport(JsonObject pet, String videoUrl, String fileName, byte[] bytes) {
        String emo = emotionOf(bytes, fileName);
        String[] acts = {"玩耍", "休息", "进食", "理毛", "探索"};
        String act = acts[Math.floorMod(hash(bytes, fileName) >> 2, acts.length)];
        return J.o("video_url", videoUrl,
                "recognition", J.o("behavior", act, "behavior_analysis", petName(pet) + "在视频中主要在" + act + "，动作协调。", "emotion", emo,
                        "is_target", 1, "need_inquiry", emo.equals("惊吓") ? 1 : 0, "need_music", uneasy(emo) ? 1 : 0,
                        "breed", breedOf(fileName, bytes, pet == null ? 0 : J.i(pet, "pet_type_int")).cn()),
                "analysis", J.o("analysis_suggestions", "多安排" + (act.equals("休息") ? "互动游戏" : "安静休息") + "，保持作息规律。",
                        "behavioral_science", act + "是" + species(pet) + "的正常行为，情绪" + emo + "。",
                        "maintenance_advice", J.s(careSuggest(pet == null ? new JsonObject() : pet, ""), "live_suggest")));
    }

    /** Consultation report (AssessmentReportBean shape: review, result, vet_order, advice, supplements). */
    static JsonObject consultReport(JsonObject pet, List<String> userSaid, String imgUrl) {
        String all = String.join("；", userSaid);
        List<Symptom> syms = symptomsIn(all);
        Symptom main = syms.isEmpty() ? null : syms.get(0);
        String sus = main == null ? "暂无明确疾病" : main.name().replace("问题", "") + "相关疾病";
        Set<String> internal = new LinkedHashSet<>();
        for (Symptom s : syms) internal.add(s.dept());
        return J.o("img_url", imgUrl,
                "review", J.o("chiefComplaint", excerpt(all, 60), "symptoms", syms.isEmpty() ? "未描述明确症状" : String.join("、", syms.stream().map(Symptom::name).toList())),
                "data", J.o("pic_analysis", imgUrl == null || imgUrl.isEmpty() ? "未上传图片" : "已结合图片分析"),
                "result", J.o("diagnosis", J.o("suspected", sus, "description", main == null ? "根据描述暂未发现异常" : "可能原因：" + main.causes(),
                                "basis", "依据您描述的：" + excerpt(all, 40), "severity_of_the_illness", syms.size() > 1 ? "中度" : main == null ? "轻微" : "轻度"),
                        "probability_level", syms.size() > 1 ? "较高" : "一般", "externalImage", J.a(), "internalImage", J.a(), "skeletalImage", J.a(),
                        "EssentialCheckItems", main == null ? "常规体检" : "血常规、" + main.dept() + "专项检查",
                        "RecommendCheckItems", "生化检查", "other_suspected_diagnosis", J.arr(syms.stream().skip(1).map(s -> J.o("suspected", s.name(),
                                "description", s.causes(), "basis", "描述中提到" + s.name(), "severity_of_the_illness", "轻度")).toList())),
                "vet_order", J.o("vet_advise", main == null ? "保持观察" : main.care(), "follow_up", "3天后复查症状变化"),
                "advice", J.o("is_urgent", syms.size() > 1 ? "1" : "0",
                        "Initial_Treatment", treatment(J.a(medicine("饮食", "居家护理", main == null ? "规律喂食，保证饮水" : main.care(), null)),
                                main == null ? "观察精神和食欲" : main.care(), "每天记录" + petName(pet) + "的精神、食欲和排便"),
                        "Persistent_Aggravation", treatment(J.a(medicine("药品", main == null ? "对症用药" : main.name().replace("问题", "") + "对症药物",
                                        "到" + (main == null ? "宠物医院" : main.dept()) + "确诊后遵医嘱使用", new String[]{"按医嘱", "按体重计算", "每日1-2次"})),
                                "尽快到" + (main == null ? "宠物医院" : main.dept()) + "就诊", main == null ? "常规体检" : "血常规、" + main.dept() + "专项检查"),
                        "Intensive_Treatment", treatment(J.a(medicine("打针", "输液支持治疗", "纠正脱水与电解质紊乱，需在医院进行", null)),
                                "遵医嘱住院观察", "3天后复查症状和血象")),
                "supplements", J.a(J.o("cause", "帮助" + petName(pet) + "恢复", "Info", J.o("name", "益生菌", "form", "粉剂", "dosage", "1包",
                        "frequency", "每日1次", "duration", "7天"))));
    }

    /** One stage of the consultation advice (Treatment shape). */
    private static JsonObject treatment(JsonArray medications, String keyPoint, String checkPoint) {
        return J.o("medications", medications, "keyPoint", keyPoint, "checkPoint", checkPoint);
    }

    /** A Medication: type 药品 (with form, dosage, frequency), 打针/手术, or anything else (diet, care). */
    private static JsonObject medicine(String type, String name, String text, String[] dose) {
        JsonObject info = J.o("name", name, "additional_info", text, "detail", text);
        if (dose != null) {
            info.addProperty("form", dose[0]);
            info.addProperty("dosage", dose[1]);
            info.addProperty("frequency", dose[2]);
            info.addProperty("duration", "3-7天");
        }
        return J.o("type", type, "info", info);
    }

    // ---- voice ----

    /** Lines describing a recorded sound: length and loudness are measured from the upload. */
    static List<String> voiceAnalysis(byte[] audio, String fileName, int animalType) {
        double energy = 0;
        int n = 0;
        for (int i = 0; i < audio.length; i += 2, n++) energy += Math.abs(audio[i]);
        energy = n == 0 ? 0 : energy / n;
        double seconds = Math.max(0.5, audio.length / 32000.0);
        String who = animalType == 1 ? "猫咪" : "狗狗";
        String mood = energy > 70 ? "兴奋或警觉" : energy > 40 ? "想引起注意" : "放松、撒娇";
        List<String> out = new ArrayList<>();
        out.add("### 声音分析");
        out.add("- 录音时长约" + String.format("%.1f", seconds) + "秒，音量" + (energy > 70 ? "较大" : energy > 40 ? "中等" : "较小") + "。");
        out.add("- " + who + "此时的情绪：**" + mood + "**。");
        out.add("- 可能的需求：" + (energy > 70 ? "有陌生声音或想出门" : energy > 40 ? "饿了或想让你陪它玩" : "想亲近你"));
        out.add("- 建议：" + (energy > 70 ? "先安抚，检查周围环境" : "陪它互动几分钟，再看看食盆和水盆") + "$");
        return out;
    }

    // ---- images and sounds the server draws ----

    /** A small round badge in a colour taken from the text (breed pictures, music covers). */
    static byte[] badgePng(String seed) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        float hue = Math.floorMod(seed.hashCode(), 360) / 360f;
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.45f, 0.95f), 96, 96, Color.getHSBColor(hue, 0.7f, 0.75f)));
        g.fillOval(4, 4, 88, 88);
        g.dispose();
        return png(img);
    }

    /** The upload redrawn in a style (tint, frame, posterised or grey) chosen by the style text. */
    static byte[] stylize(byte[] src, String style, String caption) {
        try {
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(src));
            if (in == null) return src;
            int w = Math.min(in.getWidth(), 720), h = in.getHeight() * w / in.getWidth();
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.drawImage(in, 0, 0, w, h, null);
            float hue = Math.floorMod(style.hashCode(), 360) / 360f;
            int mode = Math.floorMod(style.hashCode() >> 4, 3);
            if (mode == 0) {
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.28f));
                g.setColor(Color.getHSBColor(hue, 0.8f, 1f));
                g.fillRect(0, 0, w, h);
            } else {
                for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
                    int rgb = out.getRGB(x, y), r = (rgb >> 16) & 255, gr = (rgb >> 8) & 255, b = rgb & 255;
                    if (mode == 1) { r = r / 64 * 64 + 32; gr = gr / 64 * 64 + 32; b = b / 64 * 64 + 32; }
                    else { int l = (r * 3 + gr * 6 + b) / 10; r = gr = b = l; }
                    out.setRGB(x, y, (r << 16) | (gr << 8) | b);
                }
            }
            g.setComposite(AlphaComposite.SrcOver);
            g.setStroke(new BasicStroke(Math.max(4, w / 40f)));
            g.setColor(Color.getHSBColor(hue, 0.6f, 0.9f));
            g.drawRect(0, 0, w - 1, h - 1);
            if (caption != null && !caption.isEmpty()) {
                try {
                    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(14, w / 14)));
                    int tw = g.getFontMetrics().stringWidth(caption);
                    g.setColor(new Color(0, 0, 0, 150));
                    g.fillRect(0, h - h / 6, w, h / 6);
                    g.setColor(Color.WHITE);
                    g.drawString(caption, Math.max(4, (w - tw) / 2), h - h / 14);
                } catch (RuntimeException | Error noFonts) {
                    // no fonts on this machine: the picture goes out without the caption
                }
            }
            g.dispose();
            return png(out);
        } catch (IOException | RuntimeException e) {
            return src;
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A short 8 kHz mono WAV: a few notes whose pitches come from the seed (music, demo sounds). */
    static byte[] tone(String seed, double seconds) {
        int rate = 8000, samples = (int) (rate * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        double[] scale = {261.6, 293.7, 329.6, 392.0, 440.0, 523.3};
        int h = seed.hashCode();
        for (int i = 0; i < samples; i++) {
            int note = Math.floorMod(h >> (i / (rate / 4) % 8), scale.length);
            double env = 1 - (i % (rate / 4)) / (double) (rate / 4);
            b.putShort((short) (Math.sin(2 * Math.PI * scale[note] * i / rate) * 9000 * env));
        }
        return b.array();
    }
}
