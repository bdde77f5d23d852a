/*
 * A build helper, run as a single-file Java program, with two steps chosen by the first argument.
 * unpack extracts each AAR into OUT/name and merges its jars into one classes directory. It also
 * keeps the AAR's pom beside it and writes an aapt-ready copy of its res. aapt then reads those
 * directories, orders the library res by pom dependencies, runs aapt once for the app and all
 * libraries, patches every generated R.java and writes the Robolectric config. The steps share
 * only that directory layout, so unpack must run first with the same OUT.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's Android step, run with `java AndroidLibs.java` (no compile step of its own).
 *
 * unpack AAR_DIR OUT CLASSES: unzips each AAR of AAR_DIR into OUT/name, merges its classes.jar and
 *   libs/*.jar into CLASSES (of META-INF only the Kotlin module files and services), and copies its res/ into OUT/name/res-aapt with the rewrites that
 *   Debian's aapt (v1, framework API 29) needs (../shared/notes/deps.md, "aapt v1 findings").
 * aapt AAR_OUT MANIFEST RES ASSETS GEN APK TESTCONFIG: runs aapt over the app's res and every AAR's
 *   rewritten res, writes R.java for the app and each library package, the resource APK, and the
 *   test_config.properties that Robolectric reads.
 */
public class AndroidLibs {
    /**
     * Given to aapt with -I as the base for android: resources; whatever it lacks is what the
     * rewrites below remove or replace.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // Any first argument other than unpack runs the aapt step.
        if (args[0].equals("unpack")) unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        else aapt(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]),
                Path.of(args[5]), Path.of(args[6]), Path.of(args[7]));
    }

    static void unpack(Path aars, Path out, Path classes) throws IOException {
        Files.createDirectories(classes);
        try (Stream<Path> list = Files.list(aars)) {
            // Sorted by name, and every jar unzips into the same classes directory with
            // REPLACE_EXISTING, so a class found in two AARs ends up as the copy from the later
            // name.
            for (Path aar : list.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                // Strips only a trailing .aar, so lib-1.0.aar gives directory lib-1.0, whose
                // -version suffix dependentsFirst later matches against the pom.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = out.resolve(name);
                // No skip prefix here, so the whole AAR, META-INF included, lands in the library's
                // own directory.
                unzip(Files.newInputStream(aar), dir, null);
                Path pom = aars.resolve(name + ".pom");
                // Without name.pom the library gets no key in dependentsFirst, and so no -S in the
                // aapt step.
                if (Files.exists(pom)) Files.copy(pom, dir.resolve("pom.xml"), StandardCopyOption.REPLACE_EXISTING);
                // Jar contents pass the META-INF filter in unzip, so manifests and signature files
                // of different jars don't overwrite one another in classes.
                for (Path jar : jars(dir)) unzip(Files.newInputStream(jar), classes, "META-INF/");
                Path res = dir.resolve("res");
                // Names starting with com.android.support. get no res-aapt copy and so add no
                // resources to aapt.
                if (Files.isDirectory(res) && !name.startsWith("com.android.support.")) rewriteRes(res, dir.resolve("res-aapt"));
            }
        }
    }

    /**
     * classes.jar comes first, then each .jar directly inside libs in listing order; the list is
     * empty when neither exists.
     */
    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> l = Files.list(libs)) {
            l.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
        return jars;
    }

    static void unzip(InputStream in, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Directory entries need no copy because createDirectories makes parents. With a
                // prefix, entries under it are dropped, except .kotlin_module files and
                // META-INF/services/ entries.
                if (e.isDirectory() || (skipPrefix != null && e.getName().startsWith(skipPrefix)
                        && !e.getName().endsWith(".kotlin_module") && !e.getName().startsWith("META-INF/services/"))) continue;
                Path target = dest.resolve(e.getName()).normalize();
                // After normalize, an entry such as ../x resolves outside dest and is skipped.
                if (!target.startsWith(dest)) continue;
                Files.createDirectories(target.getParent());
                // Reads the stream only to the end of the current entry; a later entry with the
                // same path overwrites the earlier file.
                Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Group 1 is the macro name, group 2 its text body, which may not contain another tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /**
     * DOTALL with a lazy body matches each declare-styleable block separately across lines; groups
     * 1 and 3 are its opening and closing tags.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ATTR_NAME = Pattern.compile("<attr[^>]*name=\"([^\"]+)\"");

    /** Copies res to out with the textual rewrites aapt v1 needs; the AAR itself is left as it is. */
    static void rewriteRes(Path res, Path out) throws IOException {
        List<Path> files;
        try (Stream<Path> w = Files.walk(res)) { files = w.filter(Files::isRegularFile).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        // A first pass over every values* folder collects all macros, so a reference resolves from
        // any file. A name defined twice keeps the value from the later file in walk order.
        for (Path f : files) if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
            Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            Path target = out.resolve(res.relativize(f));
            Files.createDirectories(target.getParent());
            // Non-XML files, such as images, are copied byte for byte.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING); continue; }
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            String s = Files.readString(f, StandardCharsets.UTF_8);
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = MACRO.matcher(s).replaceAll("");
            // A reference is replaced only when a quote or < follows, so @macro/a never rewrites
            // inside @macro/ab. Example: macro c with body #FF000000 turns color="@macro/c" into
            // color="#FF000000".
            for (Map.Entry<String, String> m : macros.entrySet())
                s = s.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"").replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
            // Removes the styleable attr, style items and inline attributes for android:lStar;
            // addLStar later restores its R index.
            s = s.replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                 .replaceAll("<item name=\"android:lStar\">[^<]*</item>", "")
                 .replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // Handles both attribute orders, and only android: attrs lose their format; the app's
            // own attrs keep theirs.
            s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                 .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            // Example: <dimen name="w">50%</dimen> becomes <item name="w" type="dimen">50%</item>.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            s = s.replaceAll("@android:color/system_[a-z0-9_]+", "#FF808080")
                 .replaceAll("@android:dimen/system_[a-z0-9_]+", "0dp");
            // values files lose repeated styleable attrs. Every other XML file turns each quoted
            // @id/ reference into @+id/, so the id is created wherever it is first referenced.
            if (values) s = dropRepeatedAttrs(s);
            else s = s.replace("\"@id/", "\"@+id/");
            Files.writeString(target, s, StandardCharsets.UTF_8);
        }
    }

    /**
     * Within each declare-styleable, keeps the first self-closing attr line of each name and drops
     * later ones; attr lines with children are always kept. Splitting with limit -1 and cutting
     * the final appended newline reproduces the kept text exactly. Example: two <attr name="a"/>
     * lines in one block leave the first.
     */
    static String dropRepeatedAttrs(String s) {
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Fresh per block, so the same attr in two different styleables is kept in both.
            Set<String> seen = new HashSet<>();
            StringBuilder body = new StringBuilder();
            for (String line : m.group(2).split("\n", -1)) {
                Matcher a = ATTR_NAME.matcher(line);
                if (a.find() && line.trim().endsWith("/>") && !seen.add(a.group(1))) continue;
                body.append(line).append('\n');
            }
            // quoteReplacement stops $ or \ in the XML from being read as group references.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body.substring(0, body.length() - 1) + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Lazy DOTALL matching keeps each match inside one dependency element; groups 1 and 2 are its
     * groupId and artifactId.
     */
    static final Pattern POM_DEP = Pattern.compile("<dependency>.*?<groupId>([^<]+)</groupId>.*?<artifactId>([^<]+)</artifactId>.*?</dependency>", Pattern.DOTALL);

    /** aapt v1 takes a style's parent only from a later -S, so each library comes before those it depends on. */
    static List<Path> dependentsFirst(Path aarOut) throws IOException {
        // Keys are groupId.artifactId as read from the directory name; the sorted map makes the
        // visit order, and so the -S order, repeatable.
        Map<String, Path> byKey = new TreeMap<>();
        try (Stream<Path> list = Files.list(aarOut)) {
            for (Path dir : list.filter(Files::isDirectory).collect(Collectors.toList())) {
                Path pom = dir.resolve("pom.xml");
                if (!Files.exists(pom)) continue;
                // Dropping the parent block makes the first <version> the artifact's own.
                String xml = Files.readString(pom).replaceAll("(?s)<parent>.*?</parent>", "");
                Matcher v = Pattern.compile("<version>([^<]+)</version>").matcher(xml);
                String name = dir.getFileName().toString();
                // Example: directory com.example.lib-1.2.0 with version 1.2.0 gives key
                // com.example.lib; a name not ending in -version is left out.
                if (v.find() && name.endsWith("-" + v.group(1)))
                    byKey.put(name.substring(0, name.length() - v.group(1).length() - 1), dir);
            }
        }
        List<Path> order = new ArrayList<>();
        Set<Path> seen = new HashSet<>();
        // Depth-first post-order puts each library after its dependencies; the reverse puts
        // dependents first.
        for (Path dir : byKey.values()) visit(dir, byKey, seen, order);
        Collections.reverse(order);
        return order;
    }

    static void visit(Path dir, Map<String, Path> byKey, Set<Path> seen, List<Path> order) throws IOException {
        // Ends both repeat visits and dependency cycles.
        if (!seen.add(dir)) return;
        // dependencyManagement only pins versions, so its entries are not followed as
        // dependencies.
        String xml = Files.readString(dir.resolve("pom.xml")).replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "");
        Matcher m = POM_DEP.matcher(xml);
        while (m.find()) {
            // Dependencies that are not among the unpacked libraries are ignored.
            Path dep = byKey.get(m.group(1) + "." + m.group(2));
            if (dep != null) visit(dep, byKey, seen, order);
        }
        order.add(dir);
    }

    static final Pattern STYLEABLE_ARRAY = Pattern.compile("int\\[\\] (ColorStateListItem) = \\{([^}]*)\\};");

    /**
     * android:lStar (0x01010647) is newer than aapt's framework (API 29), so the rewrite drops it from
     * core's ColorStateListItem; core still reads ColorStateListItem_android_lStar, so it goes back into
     * R here at its sorted place, for the SDK 35 framework the app runs on.
     */
    static String addLStar(String r) {
        Matcher m = STYLEABLE_ARRAY.matcher(r);
        // Returns r unchanged when there is no such array or the index already exists, so a second
        // run changes nothing.
        if (!m.find() || r.contains("ColorStateListItem_android_lStar")) return r;
        List<String> ids = new ArrayList<>(Arrays.asList(m.group(2).trim().split(",\\s*")));
        int at = 0;
        while (at < ids.size() && Long.decode(ids.get(at).trim()) < 0x01010647L) at++;
        ids.add(at, "0x01010647");
        final int pos = at;
        r = r.substring(0, m.start(2)) + "\n            " + String.join(", ", ids) + "\n        " + r.substring(m.end(2));
        Matcher f = Pattern.compile("(int ColorStateListItem_\\w+ = )(\\d+);").matcher(r);
        StringBuilder sb = new StringBuilder();
        while (f.find()) {
            int i = Integer.parseInt(f.group(2));
            // Each index at or past the insertion point moves up one: with pos 2, index 2 becomes
            // 3, while 0 and 1 stay.
            f.appendReplacement(sb, f.group(1) + (i >= pos ? i + 1 : i) + ";");
        }
        f.appendTail(sb);
        // Looked up in sb, after the shifting, so the new constant lands just before the array
        // declaration.
        int end = sb.indexOf("public static final int[] ColorStateListItem");
        sb.insert(end, "public static final int ColorStateListItem_android_lStar = " + pos + ";\n        ");
        return sb.toString();
    }

    static void aapt(Path aarOut, Path manifest, Path res, Path assets, Path gen, Path apk, Path testConfig)
            throws IOException, InterruptedException {
        // With -m, aapt writes R.java into package directories under gen.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", apk.toString()));
        // RES may hold several ':'-separated directories, each passed as its own -S, all before
        // any library res.
        for (String dir : res.toString().split(":")) cmd.addAll(List.of("-S", dir));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Set<String> packages = new TreeSet<>();
        for (Path dir : dependentsFirst(aarOut)) {
            if (Files.isDirectory(dir.resolve("res-aapt"))) cmd.addAll(List.of("-S", dir.resolve("res-aapt").toString()));
            Path rtxt = dir.resolve("R.txt");
            // Only libraries with a non-empty R.txt, and not support libraries, get their package
            // listed for an R class.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && !dir.getFileName().toString().startsWith("com.android.support.")) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // The TreeSet drops duplicate packages and sorts them, giving a stable argument.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // inheritIO puts aapt's output in the build log; a non-zero exit stops before any R.java
        // is patched.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("aapt failed");
        try (Stream<Path> w = Files.walk(gen)) {
            // Patches every R.java under gen, app and libraries alike; addLStar leaves files
            // without ColorStateListItem unchanged.
            for (Path r : w.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
                Files.writeString(r, addLStar(Files.readString(r)));
        }
        Files.createDirectories(testConfig.getParent());
        // Absolute paths keep the config valid from any working directory.
        Files.writeString(testConfig, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=app.welvovik\n");
    }
}
