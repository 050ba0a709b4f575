/*
 * AarPrep: the Android part of the Maven build, run in generate-sources as a single-file Java program
 * (java tools/AarPrep.java, launched by maven-antrun-plugin with Jetifier on its class path).
 *
 *  1. reads the AAR files Maven resolved (dependency:build-classpath, includeTypes=aar), split by scope;
 *  2. jetifies the AARs named in prep.jetify (old com.android.support references -> androidx), as Gradle does;
 *  3. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (compile/runtime AARs) or
 *     target/test-classes (test-only AARs), so javac, kotlinc and surefire all see them;
 *  4. copies each AAR's res/ rewritten where aapt2 of API 29 needs it (see ResFixer), compiles it with
 *     aapt2 compile (one .flata per library, cached while the AAR list does not change);
 *  5. compiles the app's src/main/res, links everything with aapt2 link against framework-res.apk into one
 *     resource table (resources.ap_), pinning the ids of the committed R.java (--stable-ids), and writes R.java
 *     for every library package (the app's own R.java is committed and is not generated);
 *  6. writes com/android/tools/test_config.properties for Robolectric (resource apk, manifest, package).
 */

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import org.w3c.dom.*;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Runs as a two-stage incremental pipeline driven from main: a library stage that turns each
 * resolved AAR into a Lib (files unpacked under the work dir, class files in the output dirs, one
 * compiled .flata), then a link stage that builds the app's resources on top of those results.
 * Each stage is skipped when a SHA-256 stamp of its inputs equals the one saved after its last
 * success and its outputs still exist; stamps are deleted before the work and written only after
 * it, and the library stamp is part of the link stamp, so any library change also relinks. Lib
 * objects carry per-AAR state and can be rebuilt from the libs.index file alone. ResFixer holds
 * the framework attribute set and a macro map shared by all its per-thread copies. The static
 * paths must be set by main before any Lib or helper reads them, and the macros of every library
 * are collected before any res copy expands them.
 */
public class AarPrep {

    /**
     * Compared with each DOM attribute's namespace URI in fixAttributes; that only works because
     * ResFixer's parser is namespace-aware.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /** framework-res.apk is API 29: resource folders for newer platforms (-v30 and up) are dropped. */
    static final int MAX_RES_VERSION = 29;
    /**
     * android: attributes newer than framework-res.apk that libraries list inside a declare-styleable and whose
     * R.styleable index their code reads (androidx.core: ColorStateListItem_android_lStar). They become app
     * attributes named android_X, so the R field keeps its name (Styleable_android_X); nothing sets them.
     */
    static final Map<String, String> NEW_ANDROID_ATTR_FORMATS = Map.of("lStar", "float");

    /**
     * Set once at the start of main; Lib.fromIndex, Lib.unpack, frameworkAttrs, stableIds and
     * toolHash all read them, so none of those may run before main has assigned them.
     */
    static Path base, build, work, classesDir, testClassesDir;
    /**
     * Both paths are also appended to the library cache key, so pointing either at another file
     * invalidates the library stage.
     */
    static String aapt2, frameworkRes;
    /**
     * Read from -Dprep.verbose; when true, run prints every command line and any non-blank tool
     * output.
     */
    static boolean verbose = Boolean.getBoolean("prep.verbose");

    public static void main(String[] args) throws Exception {
        // Start time shared by both timing log lines, so the second one reports the time of the
        // whole run.
        long t0 = System.currentTimeMillis();
        base = Paths.get(req("prep.basedir"));
        build = Paths.get(req("prep.buildDir"));
        classesDir = Paths.get(req("prep.classesDir"));
        testClassesDir = Paths.get(req("prep.testClassesDir"));
        // Every cache file and intermediate directory (stamps, index, libs/, res/, compiled/,
        // jetified/, the linked table) lives under build/aar.
        work = build.resolve("aar");
        aapt2 = req("prep.aapt2");
        frameworkRes = req("prep.frameworkRes");
        // Both tools are checked before anything is deleted or written.
        for (String f : List.of(aapt2, frameworkRes))
            if (!Files.exists(Paths.get(f)))
                throw new IllegalStateException(f + " is missing: apt-get install aapt android-framework-res");
        Set<String> jetify = new TreeSet<>();
        // Entries are split on commas or whitespace and compared with Lib.ga(), so they are
        // group:artifact without a version, e.g. "a:b, c:d" gives {a:b, c:d}; the TreeSet makes
        // its text in the cache key independent of the order given.
        for (String s : System.getProperty("prep.jetify", "").split("[,\\s]+")) if (!s.isBlank()) jetify.add(s.trim());
        // May be empty; then the app manifest must carry a package attribute or fixManifest
        // throws.
        String namespace = System.getProperty("prep.namespace", "");
        // An empty value turns off id pinning and leaves it out of the link command.
        String committedR = System.getProperty("prep.committedR", "");

        List<Path> mainAars = readPathList(Paths.get(req("prep.mainAars")));
        List<Path> testAars = readPathList(Paths.get(req("prep.testAars")));
        // Path equality decides the split: an AAR resolved in both scopes counts as main and is
        // unpacked only into classesDir.
        List<Path> testOnly = new ArrayList<>(testAars);
        testOnly.removeAll(mainAars);

        Path srcManifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path appAssets = base.resolve("src/main/assets");
        Path genSrc = build.resolve("generated-sources/aapt");
        Path genTestRes = build.resolve("generated-test-resources/robolectric");
        Path compiled = work.resolve("compiled");
        Path apk = work.resolve("resources.ap_");
        // Two stamps: libs.stamp guards the library stage and res.stamp the link stage.
        Path libsStampFile = work.resolve("libs.stamp"), resStampFile = work.resolve("res.stamp");
        // The marker lives inside classesDir, so if target/classes is wiped the marker goes with
        // it and the libraries are unpacked again even though libs.stamp still matches.
        Path classesMarker = classesDir.resolve(".aar-prep-stamp");
        Path index = work.resolve("libs.index");
        Path macrosFile = work.resolve("macros.properties");

        // Must run before the ResFixer is built, since every copy shares this set; it may call
        // aapt2 dump on a cache miss.
        Set<String> frameworkAttrs = frameworkAttrs();
        ResFixer fixer = new ResFixer(frameworkAttrs);

        // ================= libraries: unpack, jetify, fix and compile res (only when the AAR list changed)
        StringBuilder libKey = new StringBuilder(toolHash()).append(aapt2).append(frameworkRes).append(jetify);
        // Each AAR contributes its path and byte size, not its content; the M/T prefix makes
        // moving an AAR between scopes change the key, and the AAR order is part of the key too.
        for (Path p : mainAars) libKey.append("\nM ").append(p).append(' ').append(Files.size(p));
        for (Path p : testOnly) libKey.append("\nT ").append(p).append(' ').append(Files.size(p));
        // A 64-character hex digest, compared as text with the stamp files.
        String libsStamp = sha(libKey.toString());
        List<Lib> libs = new ArrayList<>();
        // Lists every class file the last library run extracted; with no file the list is empty
        // and the allMatch check below passes trivially.
        List<String> unpacked = Files.exists(work.resolve("extracted.txt")) ? Files.readAllLines(work.resolve("extracted.txt")) : List.of();
        // All four must hold to reuse the library stage: stamp file matches, classes marker
        // matches, the index exists and every extracted class file is still on disk.
        if (libsStamp.equals(readOr(libsStampFile)) && libsStamp.equals(readOr(classesMarker)) && Files.exists(index)
                && unpacked.stream().allMatch(f -> Files.exists(Paths.get(f)))) { // a compiler may have cleaned target/classes
            // Libs read back from the index have only name, pkg, testOnly, hasRes and dir; the
            // link stage needs nothing else (flata names, res and asset dirs, R.txt, package).
            for (String line : Files.readAllLines(index)) libs.add(Lib.fromIndex(line));
            Properties mp = new Properties();
            // Library macros are restored because the app's res may use macros defined only by a
            // library; the file is written in the same run as the stamp, before it.
            try (Reader r = Files.newBufferedReader(macrosFile)) { mp.load(r); }
            for (String k : mp.stringPropertyNames()) fixer.macros.put(k, mp.getProperty(k));
            log("AarPrep: libraries up to date (" + libs.size() + " AARs)");
        } else {
            // Stamps go first, so a failure partway through leaves no stamp and the next run
            // redoes the whole stage; removing res.stamp also forces a relink.
            Files.deleteIfExists(libsStampFile);
            Files.deleteIfExists(resStampFile);
            Path extractedList = work.resolve("extracted.txt");
            // Class files are removed one by one, since classesDir also holds the project's own
            // compiled classes that must stay.
            if (Files.exists(extractedList)) for (String f : Files.readAllLines(extractedList)) Files.deleteIfExists(Paths.get(f));
            for (String d : List.of("libs", "res", "compiled", "jetified")) deleteTree(work.resolve(d));
            Files.createDirectories(compiled);
            // Created lazily, only once the first AAR listed in prep.jetify is met.
            Processor jetifier = null;
            // Main AARs first, then test-only ones; this order is kept in libs, in the index and
            // (reversed) in the -R order of the link.
            for (Path aar : concat(mainAars, testOnly)) {
                Lib lib = new Lib(aar, testOnly.contains(aar));
                if (jetify.contains(lib.ga())) {
                    if (jetifier == null) // config, reversed, rewritingSupportLib, useFallbackIfTypeIsMissing,
                        // allowAmbiguousPackages, stripSignatures, dataBindingVersion, timestampsPolicy
                        jetifier = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                                false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
                    // The jetified copy is named after lib.name, and lib.file is switched to it so
                    // unpack reads the rewritten AAR instead of the resolved one.
                    Path out = work.resolve("jetified/" + lib.name + ".aar");
                    Files.createDirectories(out.getParent());
                    jetifier.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
                    lib.file = out;
                    log("AarPrep: jetified " + lib.ga());
                }
                // Test-only AARs go to the test classes dir so they reach only the test compile
                // and surefire class path.
                lib.unpack(lib.testOnly ? testClassesDir : classesDir);
                libs.add(lib);
            }
            // macros are defined by one library (material) and may be used by others: collect first
            for (Lib l : libs) if (l.hasRes) fixer.collectMacros(l.dir.resolve("res"));
            // At least two threads even on a single-core machine.
            ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
            List<Future<?>> jobs = new ArrayList<>();
            for (Lib l : libs) {
                if (!l.hasRes) continue;
                // Each job copies one library's res into work/res/<name> and compiles it to
                // compiled/<name>.flata; the link stage later finds the flata by the same name.
                jobs.add(pool.submit(() -> {
                    Path fixed = work.resolve("res/" + l.name);
                    // A fresh ResFixer per job shares frameworkAttrs and the macro map but has its
                    // own DocumentBuilder and Transformer; the jobs only read the map.
                    new ResFixer(fixer).copy(l.dir.resolve("res"), fixed);
                    run(List.of(aapt2, "compile", "--no-crunch", "--dir", fixed.toString(),
                            "-o", compiled.resolve(l.name + ".flata").toString()));
                    return null;
                }));
            }
            pool.shutdown();
            // get() waits for each job in turn and rethrows a job's failure wrapped in an
            // ExecutionException, stopping main before any stamp is written.
            for (Future<?> f : jobs) f.get();
            List<String> lines = new ArrayList<>();
            // One line per Lib in libs order, in the form name|pkg|testOnly|hasRes.
            for (Lib l : libs) lines.add(l.toIndex());
            Files.write(index, lines);
            // The static extracted list holds every class file unzipClasses wrote during this run.
            Files.write(extractedList, extracted);
            Properties mp = new Properties();
            // Saved so a later up-to-date run can restore the map without parsing any library res
            // again.
            mp.putAll(fixer.macros);
            try (Writer w = Files.newBufferedWriter(macrosFile)) { mp.store(w, null); }
            // Both stamps are written last, only after the index, the extracted list and the
            // macros exist.
            Files.writeString(libsStampFile, libsStamp);
            Files.writeString(classesMarker, libsStamp);
            log(String.format("AarPrep: %d AARs unpacked and compiled in %.1fs", libs.size(),
                    (System.currentTimeMillis() - t0) / 1000.0));
        }

        // ================= app: compile res, link everything, R classes, Robolectric config
        StringBuilder resKey = new StringBuilder(libsStamp).append('|').append(namespace).append('|').append(committedR);
        // The app inputs are fingerprinted by path, size and modification time of each file; with
        // no committed R.java the path "-" is walked, and appendTree adds nothing for a path that
        // does not exist.
        for (Path in : List.of(srcManifest, appRes, appAssets, Paths.get(committedR.isEmpty() ? "-" : committedR)))
            appendTree(resKey, in);
        String resStamp = sha(resKey.toString());
        // Besides a matching stamp, the linked table, the generated sources dir and the
        // Robolectric properties must all exist to skip linking.
        if (resStamp.equals(readOr(resStampFile)) && Files.exists(apk) && Files.isDirectory(genSrc)
                && Files.exists(genTestRes.resolve("com/android/tools/test_config.properties"))) {
            log("AarPrep: resources up to date");
            return;
        }
        // The generated sources are cleared so R.java of a library package that is no longer
        // present does not survive.
        Files.deleteIfExists(resStampFile);
        deleteTree(genSrc);

        // the manifest as aapt2 and Robolectric need it: with a package, without attributes newer than API 29
        Path manifest = work.resolve("AndroidManifest.xml");
        // Returns the package used everywhere below; it throws if the manifest has none and no
        // namespace is given, or if the two differ.
        String appPackage = fixer.fixManifest(srcManifest, manifest, namespace);

        Path appFlata = compiled.resolve("app.flata");
        // Deleted first so a project without src/main/res does not link a stale app.flata left by
        // an earlier run.
        Files.deleteIfExists(appFlata);
        if (Files.isDirectory(appRes)) {
            Path fixed = work.resolve("res/app");
            deleteTree(fixed);
            // The app's macro definitions are added to the library ones; a name defined by both
            // takes the app's text, since put overwrites.
            fixer.collectMacros(appRes);
            fixer.copy(appRes, fixed);
            run(List.of(aapt2, "compile", "--no-crunch", "--dir", fixed.toString(), "-o", appFlata.toString()));
        }

        // assets: app first wins
        Path mergedAssets = work.resolve("assets");
        deleteTree(mergedAssets);
        Files.createDirectories(mergedAssets);
        // copyTree with overwrite false keeps the first file copied to a path, so the app's assets
        // win over every library's, and earlier libraries win over later ones.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, mergedAssets, false);
        for (Lib l : libs) if (Files.isDirectory(l.dir.resolve("assets"))) copyTree(l.dir.resolve("assets"), mergedAssets, false);

        Path symbols = work.resolve("symbols");
        deleteTree(symbols);
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
                "-I", frameworkRes, "--manifest", manifest.toString(), "--auto-add-overlay",
                "--output-text-symbols", symbols.resolve("R.txt").toString(),
                "--emit-ids", work.resolve("emitted-ids.txt").toString(), "-A", mergedAssets.toString()));
        // Stays empty without a committed R.java, which also skips checkPinned after the link.
        Map<String, Integer> pinned = Map.of();
        if (!committedR.isEmpty()) {
            // Writes the stable-ids file that the next argument points aapt2 at and returns the
            // same ids for the check after linking.
            pinned = stableIds(Paths.get(committedR), appPackage, libs, work.resolve("stable-ids.txt"));
            cmd.add("--stable-ids"); cmd.add(work.resolve("stable-ids.txt").toString());
        }
        // -R: overlay semantics, the last one wins. Maven lists dependents before their dependencies, so the
        // lowest-priority library goes first and the app last (as AGP's resource merger orders them).
        List<Lib> resLibs = libs.stream().filter(l -> l.hasRes).collect(Collectors.toList());
        // libs holds main AARs before test-only ones, so after reversing, test-only libraries come
        // first and get the lowest priority.
        Collections.reverse(resLibs);
        for (Lib l : resLibs) { cmd.add("-R"); cmd.add(compiled.resolve(l.name + ".flata").toString()); }
        // Added after every library, so the app's resources override any library's.
        if (Files.exists(appFlata)) { cmd.add("-R"); cmd.add(appFlata.toString()); }
        run(cmd);
        // Throws if a pinned id got another value; ids naming no resource only warn.
        if (!pinned.isEmpty()) checkPinned(pinned, symbols.resolve("R.txt"));

        // library R classes, as AGP makes them: each library's own symbols (its R.txt), the final values.
        // The app package's R.java is committed and is not generated.
        int rPackages = writeLibraryRs(libs, appPackage, symbols.resolve("R.txt"), genSrc);

        // Written under the generated test resources dir, where Robolectric looks the file up by
        // this resource path.
        Path props = genTestRes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Properties p = new Properties();
        // Absolute paths keep the values valid whatever working directory the tests run in.
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_merged_assets", mergedAssets.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(props)) { p.store(w, "written by tools/AarPrep.java"); }

        // Written only after the table, the R classes and the properties exist, so an interrupted
        // run relinks next time.
        Files.writeString(resStampFile, resStamp);
        log(String.format("AarPrep: resources linked, %d R packages, in %.1fs", rPackages,
                (System.currentTimeMillis() - t0) / 1000.0));
    }

    // ------------------------------------------------------------------------------------------------ ids

    /**
     * Turns the committed R.java (nested classes anim, attr, id, ..., each "public static int name = 0x7f..;")
     * into an aapt2 --stable-ids file. R field names have '.' (and ':', '-') mangled to '_': the real names are
     * looked up among the values resources of app and libraries.
     */
    static Map<String, Integer> stableIds(Path rJava, String pkg, List<Lib> libs, Path out) throws IOException {
        // Keys are type/mangled-name; only names containing '.', ':' or '-' are recorded, since
        // any other name is the same in R.java and in the res files.
        Map<String, String> realNames = new HashMap<>(); // "style/Theme_Eeatingh" -> "Theme.Eeatingh"
        // A plain text match on the raw XML: group 1 is the tag, group 3 a name containing '.',
        // ':' or '-'. For <style name="Theme.App.Dark" parent="..."> it yields the key
        // style/Theme_App_Dark mapped to Theme.App.Dark.
        Pattern decl = Pattern.compile("<([A-Za-z-]+)\\b([^>]*?)\\bname=\"([^\"]*[.:-][^\"]*)\"");
        Pattern typeAttr = Pattern.compile("\\btype=\"([a-z]+)\"");
        List<Path> resDirs = new ArrayList<>();
        // It reads the rewritten copies under work/res, not the sources, so those copies from this
        // or an earlier library run must exist; the app's copy is scanned first.
        resDirs.add(work.resolve("res/app"));
        for (Lib l : libs) if (l.hasRes) resDirs.add(work.resolve("res/" + l.name));
        for (Path rd : resDirs) {
            if (!Files.isDirectory(rd)) continue;
            for (Path vd : listDirs(rd)) {
                // Only values folders are scanned; no other res file is matched.
                if (!vd.getFileName().toString().startsWith("values")) continue;
                for (Path f : listFiles(vd)) {
                    Matcher m = decl.matcher(Files.readString(f));
                    while (m.find()) {
                        String tag = m.group(1), type;
                        switch (tag) {
                            // All three array tags produce R fields of type array.
                            case "string-array": case "integer-array": case "array": type = "array"; break;
                            // An <item> is a resource only through its type attribute, e.g.
                            // type="id"; without one nothing is recorded.
                            case "item": {
                                Matcher t = typeAttr.matcher(m.group(2));
                                type = t.find() ? t.group(1) : null;
                                break;
                            }
                            // These tags record no name under a resource type here.
                            case "declare-styleable": case "public": case "enum": case "flag": type = null; break;
                            // Any other tag is its own type, e.g. <dimen> gives dimen and <style>
                            // gives style.
                            default: type = tag;
                        }
                        // A later file with the same key replaces the earlier name, so a library
                        // scanned after the app wins on a clash.
                        if (type != null) realNames.put(type + "/" + m.group(3).replaceAll("[.:-]", "_"), m.group(3));
                    }
                }
            }
        }
        Map<String, Integer> ids = new LinkedHashMap<>();
        // Matches lines such as "class anim {"; the outer "class R {" sets type to R, which is
        // skipped below.
        Pattern cls = Pattern.compile("class\\s+(\\w+)\\s*\\{");
        // Accepts an optional final and a hex or decimal value, e.g. "public static final int
        // app_name = 0x7f0e001b;".
        Pattern field = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        String type = null;
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = cls.matcher(line);
            if (c.find()) type = c.group(1);
            // styleable fields are skipped: their ints are array indexes and int[] arrays, not
            // resource ids that aapt2 can pin.
            if (type == null || type.equals("styleable") || type.equals("R")) continue;
            Matcher f = field.matcher(line);
            while (f.find()) {
                // Falls back to the R field name itself, e.g. string/app_name stays app_name.
                String name = realNames.getOrDefault(type + "/" + f.group(1), f.group(1));
                String v = f.group(2);
                // Parsed as a long so hex values up to 0xffffffff read without overflow; the cast
                // keeps the low 32 bits. The key has the form pkg:type/name.
                ids.put(pkg + ":" + type + "/" + name, (int) (v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v)));
            }
        }
        List<String> lines = new ArrayList<>();
        // LinkedHashMap keeps R.java order, giving lines such as "com.x:style/Theme.App =
        // 0x7f0f0001".
        ids.forEach((k, v) -> lines.add(k + " = 0x" + Integer.toHexString(v)));
        Files.write(out, lines);
        return ids;
    }

    /**
     * After linking: every id of the committed R.java must have its value in the table. The linked symbols
     * (R.txt: "int type name 0x..", names mangled as in R.java) are read, since --emit-ids lists every pin,
     * whether a resource has that name or not.
     */
    static void checkPinned(Map<String, Integer> pinned, Path rTxt) throws IOException {
        // Keys are type/name with the mangled name R.txt uses.
        Map<String, Integer> got = new HashMap<>();
        for (String l : Files.readAllLines(rTxt)) {
            String[] f = l.split(" ");
            // Only plain int symbols with a hex value are kept; "int[] styleable ..." lines and
            // "int styleable X_attr 3" index lines fail these tests.
            if (f.length == 4 && f[0].equals("int") && f[3].startsWith("0x")) got.put(f[1] + "/" + f[2], (int) Long.parseLong(f[3].substring(2), 16));
        }
        List<String> missing = new ArrayList<>(), moved = new ArrayList<>();
        pinned.forEach((k, v) -> {
            // Drops the pkg: prefix and mangles the real name back, so com.x:style/Theme.App is
            // looked up as style/Theme_App.
            Integer g = got.get(k.substring(k.indexOf(':') + 1).replaceAll("[.:-]", "_"));
            // A pin naming no linked resource only lands in the warning; a pin whose value differs
            // in the table is collected for the failure below.
            if (g == null) missing.add(k);
            else if (!g.equals(v)) moved.add(k + " 0x" + Integer.toHexString(v) + " -> 0x" + Integer.toHexString(g));
        });
        if (!missing.isEmpty())
            log("AarPrep: WARNING " + missing.size() + " ids of the committed R.java name no resource, e.g. "
                    + missing.subList(0, Math.min(5, missing.size())));
        if (!moved.isEmpty())
            throw new IllegalStateException("ids of the committed R.java not kept: " + moved);
        log("AarPrep: " + (pinned.size() - missing.size()) + " ids of the committed R.java pinned and kept");
    }

    /** R.java per library package: the symbols of the library's R.txt with their values from the linked table. */
    static int writeLibraryRs(List<Lib> libs, String appPackage, Path finalRTxt, Path genSrc) throws IOException {
        // Keys are the first three R.txt fields, values the rest of the line.
        Map<String, String> values = new HashMap<>();   // "attr colorPrimary" -> "0x7f040120"; "int[] styleable X" -> "{ .. }"
        List<String> all = new ArrayList<>();
        for (String l : Files.readAllLines(finalRTxt)) {
            // The limit of 4 keeps an int[] initializer that contains spaces in one field, e.g.
            // "int[] styleable Foo { 0x7f040001, 0x7f040002 }".
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            values.put(f[0] + " " + f[1] + " " + f[2], f[3]);
            all.add(l);
        }
        Map<String, Set<String>> byPackage = new TreeMap<>(); // package -> R.txt lines of its libraries
        for (Lib l : libs) {
            // Libraries with no package, or with the app's package, get no generated R; libraries
            // sharing a package merge into one set and one R.java.
            if (l.pkg == null || l.pkg.equals(appPackage)) continue;
            Path rTxt = l.dir.resolve("R.txt");
            Set<String> keys = byPackage.computeIfAbsent(l.pkg, k -> new LinkedHashSet<>());
            // A library without its own R.txt gets every symbol of the linked table.
            for (String line : Files.exists(rTxt) ? Files.readAllLines(rTxt) : all) {
                String[] f = line.split(" ", 4);
                // The LinkedHashSet keeps first-seen order and drops symbols repeated across
                // libraries of the same package.
                if (f.length == 4) keys.add(f[0] + " " + f[1] + " " + f[2]);
            }
        }
        int missing = 0;
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String key : e.getValue()) {
                String[] f = key.split(" ");
                String v = values.get(key);
                if (v == null) { // not in this table (e.g. only in a dropped -v31 folder): keep the field
                    missing++;
                    // Absent int[] symbols become "{ }" and absent int symbols 0, so the field
                    // still exists for code that names it.
                    v = f[0].equals("int[]") ? "{ }" : "0";
                }
                // Fields are grouped by resource type; the TreeMap sorts the nested classes, while
                // fields keep their R.txt order.
                classes.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("        public static final ").append(f[0]).append(' ').append(f[2])
                        .append(" = ").append(v).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* generated by tools/AarPrep.java */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            classes.forEach((type, body) -> src.append("    public static final class ").append(type)
                    .append(" {\n        private ").append(type).append("() {}\n").append(body).append("    }\n"));
            src.append("}\n");
            // The package maps to directories, e.g. androidx.core gives androidx/core/R.java.
            Path out = genSrc.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
        if (missing > 0) log("AarPrep: " + missing + " library R symbols have no resource in the table (value 0)");
        // Counts packages, not libraries, since libraries sharing a package share one R.
        return byPackage.size();
    }

    // ------------------------------------------------------------------------------------------------ AAR

    static class Lib {
        Path file;           // the .aar (or its jetified copy)
        /**
         * Chosen in main; it decides the classes target at unpack time and is kept in the index.
         */
        boolean testOnly;
        /**
         * name is a file-name-safe group_artifact_version, used for the unpack dir, the res copy,
         * the .flata, the jetified copy and the index key.
         */
        String group, artifact, version, name;
        Path dir;            // unpacked res/, assets/, AndroidManifest.xml, R.txt
        String pkg;          // the library's package (from its manifest): its R class
        /**
         * True only if res/ holds at least one regular file; libraries without it get no res copy,
         * no flata and no -R argument.
         */
        boolean hasRes;

        /**
         * Used only by fromIndex, which fills name, pkg, testOnly, hasRes and dir; file, group,
         * artifact and version stay null.
         */
        Lib() {
        }

        Lib(Path aar, boolean testOnly) {
            this.file = aar;
            this.testOnly = testOnly;
            // <repo>/<group path>/<artifact>/<version>/<artifact>-<version>.aar
            Path vDir = aar.getParent(), aDir = vDir.getParent();
            // Relies on the AAR sitting in a <artifact>/<version>/ folder pair, as in a Maven
            // repository.
            version = vDir.getFileName().toString();
            artifact = aDir.getFileName().toString();
            // The POM is looked up beside the AAR as artifact-version.pom.
            group = groupFromPom(vDir.resolve(artifact + "-" + version + ".pom"), aDir);
            // For group androidx.core, artifact core, version 1.6.0 this gives
            // androidx.core_core_1.6.0; any other character becomes '_'.
            name = (group + "_" + artifact + "_" + version).replaceAll("[^A-Za-z0-9._-]", "_");
        }

        /** the groupId from the POM beside the AAR (the local repository's layout is not assumed) */
        static String groupFromPom(Path pom, Path aDir) {
            // A groupId directly under project wins at once; a parent's groupId is used only when
            // the project has none.
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                Element project = f.newDocumentBuilder().parse(pom.toFile()).getDocumentElement();
                String parentGroup = null;
                for (Element e : children(project)) {
                    if (e.getTagName().equals("groupId")) return e.getTextContent().trim();
                    if (e.getTagName().equals("parent"))
                        for (Element pe : children(e)) if (pe.getTagName().equals("groupId")) parentGroup = pe.getTextContent().trim();
                }
                if (parentGroup != null) return parentGroup;
            } catch (Exception ignored) {
            }
            // Reached when the POM is missing, unreadable or has no groupId at all; it yields only
            // the last directory name above the artifact folder.
            return aDir.getParent().getFileName().toString();
        }

        /**
         * The form prep.jetify entries are matched against.
         */
        String ga() {
            return group + ":" + artifact;
        }

        /**
         * Written to libs.index; a null pkg is stored as an empty field.
         */
        String toIndex() {
            return String.join("|", name, pkg == null ? "" : pkg, String.valueOf(testOnly), String.valueOf(hasRes));
        }

        static Lib fromIndex(String line) {
            // The -1 limit keeps trailing empty fields, so a line with an empty pkg still splits
            // into four parts.
            String[] f = line.split("\\|", -1);
            Lib l = new Lib();
            l.name = f[0];
            l.pkg = f[1].isEmpty() ? null : f[1];
            l.testOnly = Boolean.parseBoolean(f[2]);
            l.hasRes = Boolean.parseBoolean(f[3]);
            // The same location unpack uses, so a Lib from the index finds the files of the
            // earlier run.
            l.dir = work.resolve("libs/" + l.name);
            return l;
        }

        void unpack(Path classesTarget) throws IOException {
            dir = work.resolve("libs/" + name);
            Files.createDirectories(dir);
            Files.createDirectories(classesTarget);
            try (ZipFile z = new ZipFile(file.toFile())) {
                for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                    ZipEntry e = en.nextElement();
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/") || n.startsWith("assets/")) {
                        // Rejects entries whose path climbs out of the unpack dir through ../.
                        Path out = safeResolve(dir, n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // The temp jar is created under the work dir and deleted right after its
                        // classes are copied out.
                        Path tmp = Files.createTempFile(work, "jar", ".jar");
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING); }
                        unzipClasses(tmp, classesTarget);
                        Files.delete(tmp);
                    }
                }
            }
            Path m = dir.resolve("AndroidManifest.xml");
            // Taken by regex from the unpacked manifest; stays null when the manifest has no
            // package attribute.
            if (Files.exists(m)) pkg = manifestPackage(m);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) { hasRes = s.anyMatch(Files::isRegularFile); }
        }
    }

    /** every class file put into target/classes or target/test-classes, removed again before the next unpack */
    static final List<String> extracted = new ArrayList<>();

    static void unzipClasses(Path jar, Path target) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Upper-cased so signature and manifest names match regardless of case.
                String upper = n.toUpperCase(Locale.ROOT);
                // Jar manifests and signature files are not copied into the shared classes dir.
                if (upper.equals("META-INF/MANIFEST.MF") || upper.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")) continue;
                // AGP leaves R classes out of AARs; if an old one has them, ours (generated) must win
                if (n.matches("(.*/)?R(\\$[^/]*)?\\.class")) continue;
                Path out = safeResolve(target, n);
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                // Recorded so the next library run can delete exactly these files.
                extracted.add(out.toString());
            }
        }
    }

    // ------------------------------------------------------------------------------------------------ res

    /** Rewrites resources made for a newer aapt2 / platform into what aapt2 and framework-res of API 29 take. */
    static class ResFixer {
        /**
         * Shared read-only by every copy made through the copying constructor.
         */
        final Set<String> frameworkAttrs;
        /**
         * Macro name to its trimmed text; the same map instance is shared by every per-thread
         * copy.
         */
        final Map<String, String> macros;
        final DocumentBuilder db;
        final Transformer tf;
        /**
         * Macro names may contain letters, digits, '_' and '.'.
         */
        static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        static final Pattern QUAL_VERSION = Pattern.compile("-v(\\d+)$");
        /**
         * Finds android:X after name=" or after whitespace, e.g. <item name="android:lStar"> and
         * android:lStar="1"; a text scan that decides whether a file needs the DOM pass.
         */
        static final Pattern ANDROID_NAME = Pattern.compile("(?:name=\"|\\s)android:(\\w+)");

        ResFixer(Set<String> frameworkAttrs) throws Exception {
            // Starts a new, empty macro map that later copies share.
            this(frameworkAttrs, new ConcurrentHashMap<>());
        }

        ResFixer(ResFixer shared) throws Exception { // one per thread: DOM builders are not thread-safe
            this(shared.frameworkAttrs, shared.macros);
        }

        private ResFixer(Set<String> frameworkAttrs, Map<String, String> macros) throws Exception {
            this.frameworkAttrs = frameworkAttrs;
            this.macros = macros;
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Needed so fixAttributes can read getNamespaceURI and getLocalName of each attribute.
            f.setNamespaceAware(true);
            db = f.newDocumentBuilder();
            tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        }

        /**
         * Only values folders and only files containing "<macro" are parsed; a later definition
         * with the same name replaces an earlier one.
         */
        void collectMacros(Path res) throws Exception {
            for (Path dir : listDirs(res)) {
                if (!dir.getFileName().toString().startsWith("values")) continue;
                for (Path f : listFiles(dir)) {
                    if (!f.toString().endsWith(".xml") || !Files.readString(f).contains("<macro")) continue;
                    for (Element e : children(parse(f).getDocumentElement()))
                        if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
                }
            }
        }

        String expandMacros(String s) {
            for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
                Matcher m = MACRO_REF.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    if (v == null) throw new IllegalStateException("undefined macro " + m.group());
                    // quoteReplacement keeps '$' and '\' in macro text literal instead of group
                    // references.
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb);
                s = sb.toString();
            }
            return s;
        }

        /** Does this file need the DOM pass? (most do not: then it is copied as it is) */
        boolean needsFix(String text) {
            // Any macro definition or use needs the DOM pass, whether or not the name is known.
            if (text.contains("<macro") || text.contains("@macro/")) return true;
            // One android: name the framework lacks is enough; a file whose names are all known is
            // copied byte for byte.
            Matcher m = ANDROID_NAME.matcher(text);
            while (m.find()) if (!frameworkAttrs.contains(m.group(1))) return true;
            return false;
        }

        /**
         * Folders with -vN above MAX_RES_VERSION are dropped; non-XML files and XML files that
         * need no change are copied as they are; the rest are parsed, rewritten and written back.
         */
        void copy(Path res, Path out) throws Exception {
            for (Path dir : listDirs(res)) {
                String dn = dir.getFileName().toString();
                Matcher vm = QUAL_VERSION.matcher(dn);
                // QUAL_VERSION is anchored at the end, so values-night-v31 is dropped (31 > 29)
                // and values-night-v29 kept.
                if (vm.find() && Integer.parseInt(vm.group(1)) > MAX_RES_VERSION) continue;
                Path od = out.resolve(dn);
                Files.createDirectories(od);
                // values and values-night count; a folder such as valuesx does not.
                boolean values = dn.equals("values") || dn.startsWith("values-");
                for (Path f : listFiles(dir)) {
                    Path of = od.resolve(f.getFileName().toString());
                    if (!f.toString().endsWith(".xml") || !needsFix(Files.readString(f))) {
                        Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING);
                        continue;
                    }
                    Document d = parse(f);
                    if (values) fixValues(d);
                    else fixAttributes(d.getDocumentElement());
                    write(d, of);
                }
            }
        }

        /** values/*.xml */
        void fixValues(Document d) {
            Element root = d.getDocumentElement();
            for (Element e : children(root)) {
                switch (e.getTagName()) {
                    case "macro": // aapt2 of API 29 has no macros: they are inlined where used
                        // Only the definition is removed here; its uses are inlined by
                        // expandMacrosIn below.
                        root.removeChild(e);
                        break;
                    case "declare-styleable":
                        fixStyleable(d, e);
                        break;
                    case "style":
                        for (Element item : children(e)) {
                            String n = item.getAttribute("name");
                            // substring(8) strips "android:", e.g. an item android:lStar missing
                            // from the framework set is removed from the style.
                            if (n.startsWith("android:") && !frameworkAttrs.contains(n.substring(8)))
                                e.removeChild(item); // an attribute this platform does not have
                        }
                        break;
                    default:
                }
            }
            // Runs after the removals, so it expands macros in text and attributes of what is
            // left.
            expandMacrosIn(root);
        }

        void fixStyleable(Document d, Element styleable) {
            for (Element a : children(styleable)) {
                String n = a.getAttribute("name");
                if (!a.getTagName().equals("attr") || !n.startsWith("android:")) continue;
                String an = n.substring(8);
                if (frameworkAttrs.contains(an)) continue;
                // Format choice: the NEW_ANDROID_ATTR_FORMATS entry first, then the attr's own
                // format, else a broad list of formats; lStar thus becomes <attr
                // name="android_lStar" format="float"/>.
                String fmt = NEW_ANDROID_ATTR_FORMATS.getOrDefault(an,
                        a.hasAttribute("format") ? a.getAttribute("format") : "reference|string|integer|boolean|color|float|dimension|fraction");
                Element r = d.createElement("attr");
                r.setAttribute("name", "android_" + an);
                r.setAttribute("format", fmt);
                // replaceChild puts the new attr at the old one's place, so the styleable's index
                // order stays the same.
                styleable.replaceChild(r, a);
            }
        }

        /** layouts, drawables, colors, menus, xml...: drop android: attributes the platform lacks, inline macros */
        void fixAttributes(Element e) {
            // Attributes to drop are collected first and removed after the loop, since removing
            // from the live NamedNodeMap while indexing it would shift later items.
            NamedNodeMap attrs = e.getAttributes();
            List<Attr> toRemove = new ArrayList<>();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr) attrs.item(i);
                if (ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttrs.contains(a.getLocalName())) toRemove.add(a);
                else if (a.getValue().contains("@macro/")) a.setValue(expandMacros(a.getValue()));
            }
            for (Attr a : toRemove) e.removeAttributeNode(a);
            // Recurses into every child element, so the whole tree is checked.
            for (Element c : children(e)) fixAttributes(c);
        }

        void expandMacrosIn(Node n) {
            // Text and CDATA values are expanded in place, e.g. an <item> whose text is @macro/x.
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                if (n.getNodeValue().contains("@macro/")) n.setNodeValue(expandMacros(n.getNodeValue()));
            } else if (n.getNodeType() == Node.ELEMENT_NODE) {
                NamedNodeMap attrs = n.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr a = (Attr) attrs.item(i);
                    if (a.getValue().contains("@macro/")) a.setValue(expandMacros(a.getValue()));
                }
            }
            // Visits every child node, including text nodes that children() would skip.
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) expandMacrosIn(c);
        }

        String fixManifest(Path in, Path out, String namespace) throws Exception {
            Document d = parse(in);
            Element root = d.getDocumentElement();
            String pkg = root.getAttribute("package");
            // Package rules: missing package plus a namespace sets the namespace as package;
            // missing both throws; both present and different throws.
            if (pkg.isEmpty()) {
                if (namespace.isEmpty()) throw new IllegalStateException("no package in " + in + " and no android.namespace");
                root.setAttribute("package", namespace);
                pkg = namespace;
            } else if (!namespace.isEmpty() && !namespace.equals(pkg)) {
                throw new IllegalStateException("manifest package " + pkg + " differs from android.namespace " + namespace);
            }
            // The manifest also loses android: attributes the framework lacks.
            fixAttributes(root);
            Files.createDirectories(out.getParent());
            write(d, out);
            return pkg;
        }

        Document parse(Path f) throws Exception {
            // The file URI is passed as system id so relative references inside the document
            // resolve against the file.
            try (InputStream in = Files.newInputStream(f)) { return db.parse(in, f.toUri().toString()); }
        }

        void write(Document d, Path f) throws Exception {
            // Writes with the shared Transformer of this instance, encoding UTF-8.
            try (OutputStream out = Files.newOutputStream(f)) { tf.transform(new DOMSource(d), new StreamResult(out)); }
        }
    }

    // ------------------------------------------------------------------------------------------------ helpers

    /** Attribute names of framework-res.apk (android:attr/...), cached next to the build output. */
    static Set<String> frameworkAttrs() throws Exception {
        // Rebuilt when the cache is missing or older than framework-res.apk.
        Path cache = work.resolve("framework-attrs.txt");
        if (!Files.exists(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(Paths.get(frameworkRes))) < 0) {
            // The dump is read line by line: a "type attr" line opens the attribute section, any
            // other "type" line closes it, and each "resource" line inside gives one name through
            // the regex.
            Process p = new ProcessBuilder(aapt2, "dump", "resources", frameworkRes).redirectErrorStream(true).start();
            Set<String> attrs = new TreeSet<>();
            Pattern pat = Pattern.compile("\\battr/([A-Za-z0-9_]+)\\b");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                boolean inAttr = false;
                for (String l; (l = r.readLine()) != null; ) {
                    String t = l.trim();
                    if (t.startsWith("type ")) inAttr = t.startsWith("type attr ");
                    else if (inAttr && t.startsWith("resource ")) {
                        Matcher m = pat.matcher(t);
                        if (m.find()) attrs.add(m.group(1));
                    }
                }
            }
            // A nonzero exit or fewer than 1000 names fails the build before the cache is written.
            if (p.waitFor() != 0 || attrs.size() < 1000) throw new IllegalStateException("aapt2 dump resources failed");
            Files.createDirectories(cache.getParent());
            Files.write(cache, attrs);
        }
        // Always read back from the cache file, both after a fresh dump and on a cache hit.
        return new HashSet<>(Files.readAllLines(cache));
    }

    static String manifestPackage(Path manifest) throws IOException {
        // DOTALL lets the <manifest tag span several lines; only its package attribute is read,
        // and null is returned when there is none.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * A hash of this source text, so editing the tool invalidates the library stamp and, through
     * it, the link stamp; empty when the file is not found.
     */
    static String toolHash() throws Exception {
        Path self = base.resolve("tools/AarPrep.java");
        return Files.exists(self) ? sha(Files.readString(self)) : "";
    }

    /**
     * Files are sorted before appending, so the key does not depend on directory listing order; a
     * missing path adds nothing.
     */
    static void appendTree(StringBuilder sb, Path in) throws IOException {
        if (!Files.exists(in)) return;
        try (Stream<Path> s = Files.walk(in)) {
            for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                sb.append('\n').append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis());
        }
    }

    static String sha(String s) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        // Each byte gives two lower-case hex digits, 64 characters for SHA-256.
        for (byte b : h) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /**
     * Returns an empty string when the file is missing, so it never equals a stamp.
     */
    static String readOr(Path f) throws IOException {
        return Files.exists(f) ? Files.readString(f) : "";
    }

    static void run(List<String> cmd) throws Exception {
        if (verbose) log(String.join(" ", cmd));
        // stderr is merged into stdout and the output read fully before waitFor, so a chatty tool
        // cannot block on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            // The output is printed first, then the error names the tool path and its subcommand,
            // e.g. "<aapt2 path> link failed (1)".
            throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed (" + rc + ")");
        }
        if (verbose && !out.isBlank()) log(out);
    }

    /**
     * Entries are separated by File.pathSeparator; an empty or blank file gives an empty, mutable
     * list.
     */
    static List<Path> readPathList(Path f) throws IOException {
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> !x.isEmpty())
                .map(Paths::get).collect(Collectors.toList());
    }

    static <T> List<T> concat(List<T> a, List<T> b) {
        List<T> r = new ArrayList<>(a);
        r.addAll(b);
        return r;
    }

    /**
     * Builds a new list of the direct element children only, so callers may remove children while
     * looping over it.
     */
    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c.getNodeType() == Node.ELEMENT_NODE) r.add((Element) c);
        return r;
    }

    static List<Path> listDirs(Path d) throws IOException {
        // Sorted so folders and files are processed in the same order on every run.
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    }

    static List<Path> listFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    /**
     * Normalizes first, so an entry like ../x is caught by the prefix test and throws.
     */
    static Path safeResolve(Path dir, String entry) throws IOException {
        Path p = dir.resolve(entry).normalize();
        if (!p.startsWith(dir.normalize())) throw new IOException("bad zip entry " + entry);
        return p;
    }

    /**
     * With overwrite false, a file already at the target path is kept, which is how the first copy
     * wins when assets are merged.
     */
    static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        Files.walkFileTree(from, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                Files.createDirectories(to.resolve(from.relativize(dir).toString()));
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                Path t = to.resolve(from.relativize(file).toString());
                if (overwrite || !Files.exists(t)) Files.copy(file, t, StandardCopyOption.REPLACE_EXISTING);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    /**
     * Reverse order visits children before their parent directory, so each directory is empty when
     * deleted; a missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static String req(String k) {
        String v = System.getProperty(k);
        // An empty property counts as missing and names the -D flag in the error.
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing -D" + k);
        return v;
    }

    static void log(String s) {
        System.out.println(s);
    }
}
