// Single-file build helper, run by Maven (exec-maven-plugin) with the JDK's source launcher:
//   java build-tools/AndroidResTool.java key=value ...
// It does for a Robolectric test build what the Android Gradle plugin would do, with Debian's aapt (v1):
//   1. unpacks every AAR listed by maven-dependency-plugin:build-classpath: classes.jar + libs/*.jar go into
//      target/classes (test-only AARs into target/test-classes), res/ into a work dir;
//   2. rewrites resources that aapt v1 cannot read (aapt2-only syntax): <macro> (expanded), <id name=..>,
//      <dimen>30%</dimen>, format= on android: attrs inside declare-styleable, duplicate styleable attrs,
//      res/navigation (no such type in aapt v1 -> res/xml/_nav_X.xml + <item type="navigation" name="X">),
//      and declares every @id/ used (aapt v1 rejects forward references);
//   3. builds a tiny "framework extension" apk declaring the public framework resources newer than API 29
//      (android:lStar, @android:color/system_*) with their real ids read from the android-all jar, so that
//      aapt -I framework-res.apk (API 29) accepts them;
//   4. pins the app's ids: public.xml generated from the hand-kept R.java (pinFromR=), and because aapt v1
//      requires type 0x01 to be "attr" while aapt2 numbering puts attr at 0x04, swaps type ids 0x01<->0x04
//      in the pins before aapt and back in the compiled apk (resources.arsc + binary XML) and R.txt after it;
//   5. runs aapt once for app + all library resources -> target/android/resources.ap_ + R.txt;
//   6. writes one R.java per library package with only the symbols of that AAR's R.txt (like AGP);
//      aapt's own R.java for the app package goes to a scratch dir (the app keeps its hand-kept R.java);
//   7. writes com/android/tools/test_config.properties (android_merged_manifest, android_resource_apk,
//      android_custom_package) into target/test-classes for Robolectric.
// It downloads nothing; it needs /usr/bin/aapt and framework-res.apk (apt-get install aapt android-framework-res).
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns a set of AAR archives plus the app's own resources into one compiled resource apk, symbol
 * text and R sources, using stamp files under the output dir so unchanged AARs are not unpacked or
 * rewritten again. main drives a fixed sequence: it unpacks AARs, rewrites resource trees into
 * work dirs, and scans those rewritten trees for ids, pins and newer framework names. It then
 * calls the external aapt process and patches its output. Two pieces of static state are shared:
 * the opt map filled from the arguments, and ResIdSwap's a/b pair. ResIdSwap.ref reads that pair,
 * so it must be set before swapPublicXml, R.txt rewriting or apk patching. Sanitizing must come
 * before declareIds, writePinsFromR and buildFrameworkExt, because all three read the rewritten
 * directories rather than the sources.
 */
public class AndroidResTool {
  /**
   * Holds the key=value arguments in command-line order; filled once at the top of main and read
   * everywhere through o().
   */
  static Map<String, String> opt = new LinkedHashMap<>();
  /**
   * Optional lookup: an absent key and a key given with a blank value both fall back to def, so
   * "res=" behaves like no res at all.
   */
  static String o(String k, String def) { String v = opt.get(k); return v == null || v.isBlank() ? def : v; }
  /**
   * Required lookup: only an absent key throws, so an empty value such as "aarList=" is returned
   * as is.
   */
  static String o(String k) { String v = opt.get(k); if (v == null) throw new IllegalArgumentException("missing " + k + "="); return v; }
  static void log(String s) { System.out.println("[android-res] " + s); }

  public static void main(String[] args) throws Exception {
    // Each argument must contain '='; it is split at the first '=', so a value may itself contain
    // '='. A repeated key keeps the last value.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path out = Paths.get(o("out"));
    Path classes = Paths.get(o("classesDir"));
    Path testClasses = Paths.get(o("testClassesDir"));
    Path gen = Paths.get(o("genDir"));
    Path manifest = Paths.get(o("manifest")).toAbsolutePath();
    String aapt = o("aapt", "aapt");
    Path fw = Paths.get(o("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
    if (!Files.isRegularFile(fw)) fail(fw + " not found: apt-get install aapt android-framework-res");
    Files.createDirectories(out); Files.createDirectories(classes); Files.createDirectories(testClasses); Files.createDirectories(gen);

    List<Path> mainAars = readList(o("aarList"));
    // Without testAarList the full list equals the main list, so testOnly below ends up empty.
    List<Path> allAars = opt.containsKey("testAarList") ? readList(o("testAarList")) : mainAars;
    Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    // Matching is by file name only, so a test-scope AAR whose file name also appears in the main
    // list is treated as main and unpacked into the main classes dir.
    List<Path> testOnly = allAars.stream().filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

    // 1. unpack. If the set of AARs changed since the last run, classes of removed/old versions would linger
    //    in the class dirs: wipe them (and the unpack cache); the compilers and resources plugin refill them.
    String sig = allAars.stream().map(Path::toString).sorted().collect(Collectors.joining("\n"))
        + "\n" + mainAars.stream().map(Path::toString).sorted().collect(Collectors.joining("\n"));
    // Both lists are sorted before joining, so a classpath reordering alone does not count as a
    // change. The signature is only written back near the end of main, so a run that stops early
    // triggers the wipe again next time.
    Path sigFile = out.resolve("aar-set.txt");
    if (!Files.exists(sigFile) || !Files.readString(sigFile).equals(sig)) {
      if (Files.exists(sigFile)) log("AAR set changed: wiping " + classes + ", " + testClasses + " and the unpack cache");
      // Deleting the unpack cache also removes every .unpacked and .sanitized stamp, forcing each
      // AAR to be extracted and rewritten afresh.
      deleteTree(out.resolve("aar")); deleteTree(classes); deleteTree(testClasses);
      Files.createDirectories(classes); Files.createDirectories(testClasses);
    }
    List<Lib> libs = new ArrayList<>();
    // Main AARs go first, so where two AARs ship the same class file, a test-only one extracted
    // later overwrites it in the test dir only.
    for (Path aar : mainAars) libs.add(unpack(aar, out.resolve("aar"), classes));
    for (Path aar : testOnly) libs.add(unpack(aar, out.resolve("aar"), testClasses));

    // 2. sanitize library resources (macros are global across libraries)
    Map<String, String> macros = new HashMap<>();
    // All libraries' macros are collected before any tree is rewritten, so a macro defined in one
    // AAR expands inside another. A name defined twice keeps the last definition seen, and the
    // app's macros, collected next, override library ones.
    for (Lib l : libs) if (l.res != null) collectMacros(l.res, macros);
    List<Path> resDirs = new ArrayList<>();
    String appRes = o("res", "");
    Path appResClean = out.resolve("app-res");      // the app's res, rewritten for aapt v1 (never edits src/)
    if (!appRes.isEmpty() && Files.isDirectory(Paths.get(appRes))) {
      collectMacros(Paths.get(appRes), macros);
      deleteTree(appResClean);
      sanitizeTree(Paths.get(appRes), appResClean, macros);
      resDirs.add(appResClean);
    }
    for (Lib l : libs) {
      if (l.res == null) continue;
      Path clean = l.dir.resolve("res-aapt1");
      Path stamp = l.dir.resolve(".sanitized");
      // Library trees are rewritten once and then reused while the stamp exists. The stamp
      // disappears only when unpack deletes the AAR's directory or the whole cache is wiped. The
      // app tree above, by contrast, is deleted and rebuilt on every run.
      if (!Files.exists(stamp)) { deleteTree(clean); sanitizeTree(l.res, clean, macros); Files.writeString(stamp, "ok"); }
      resDirs.add(clean);
    }

    // aapt v1 wants an id to exist before an @id/ reference to it (aapt2 does not): declare every id used
    resDirs.add(declareIds(resDirs, out.resolve("ids-res")));

    // Pinned ids: public.xml generated from the hand-kept R.java (pinFromR=...) and/or the app's own public.xml.
    // aapt v1 insists that type 0x01 is "attr" ("First type is not attr!"), while aapt2 numbering puts attr at
    // 0x7f04. So: swap type ids 0x01 <-> T(attr) in the pins before aapt, and swap them back in its output.
    String pinFromR = o("pinFromR", "");
    if (!pinFromR.isEmpty()) {
      // When the app has no res dir, an empty work dir is created and put first in the list so the
      // generated pins still live in the app's tree, which findAttrType and swapPublicXml read.
      if (!resDirs.contains(appResClean)) { deleteTree(appResClean); Files.createDirectories(appResClean); resDirs.add(0, appResClean); }
      // resDirs at this point already contains ids-res, so ids that are only referenced with @id/
      // resolve to real names and get pinned.
      writePinsFromR(Paths.get(pinFromR), resDirs, appResClean.resolve("values/public_from_r.xml"));
    }
    // Returns the type byte of the first pinned attr id, for example 4 for id="0x7f040000", or 0
    // when nothing pins an attr.
    int attrType = findAttrType(appResClean);
    // A pinned attr type of 1 already satisfies aapt v1, so swapping only happens for 2 and up.
    // The static pair is set first because swapPublicXml rewrites ids through ResIdSwap.ref.
    if (attrType > 1) { ResIdSwap.a = 1; ResIdSwap.b = attrType; swapPublicXml(appResClean); log("pinned attr type 0x" + Integer.toHexString(attrType) + ": swapping type ids 0x01 <-> 0x" + Integer.toHexString(attrType) + " around aapt"); }

    // 3. framework extension for public framework resources newer than API 29
    Path ext = buildFrameworkExt(aapt, fw, resDirs, out);

    // 4. aapt package
    Path apk = out.resolve("resources.ap_");
    Path rAppDir = out.resolve("r-app");   // aapt's own R.java for the app package lands here, NOT in a source root
    deleteTree(rAppDir); Files.createDirectories(rAppDir);
    // --auto-add-overlay lets later -S dirs add resources the first dir lacks.
    // --no-version-vectors keeps vector drawables from being versioned.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-M", aaptManifest(manifest, out).toString()));
    // Both apks are passed with -I, so names in either resolve as android: resources.
    if (ext != null) { cmd.add("-I"); cmd.add(ext.toString()); }   // before framework-res: fewer warnings
    cmd.add("-I"); cmd.add(fw.toString());
    // aapt v1 gives the first -S dir precedence when the same resource appears in several. The
    // order therefore matters: the app's tree, then libraries in classpath order, then the
    // generated ids.
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    String assets = o("assets", "");
    if (!assets.isEmpty() && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
    // -m creates package subdirectories under -J for the R.java it writes. --output-text-symbols
    // puts R.txt directly in out, where the steps below read it.
    cmd.addAll(List.of("-F", apk.toString(), "-m", "-J", rAppDir.toString(), "--output-text-symbols", out.toString()));
    // The exact command is saved so aapt can be rerun by hand on the same inputs.
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    run(cmd, true);
    // b stays 0 unless a swap was set up above. After aapt, ids carry the swapped type numbers, so
    // both the apk and R.txt are mapped back to the pinned numbering with the same a/b pair.
    if (ResIdSwap.b > 1) {
      ResIdSwap.swapApk(apk, ResIdSwap.a, ResIdSwap.b);
      Path rtxt = out.resolve("R.txt");
      Files.writeString(rtxt, swapIdsInText(Files.readString(rtxt)));
    }

    // 5. R classes
    Map<String, String> finalSyms = new HashMap<>();     // "type name" -> value text
    Map<String, String> finalLines = new LinkedHashMap<>();
    // R.txt lines look like "int attr lStar 0x7f010005" or "int[] styleable Foo { 0x..., 0x... }".
    // Splitting into at most four parts keeps an array value with its spaces intact as p[3].
    for (String line : Files.readAllLines(out.resolve("R.txt"))) {
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      // Keys are "type name", so a name repeated under another type stays separate. The full line
      // is kept to tell int[] from int later.
      finalSyms.put(p[1] + " " + p[2], p[3]);
      finalLines.put(p[1] + " " + p[2], line);
    }
    String appPkg = manifestPackage(manifest);
    Map<String, Set<String>> pkgSyms = new TreeMap<>();
    for (Lib l : libs) {
      if (l.pkg == null || l.rTxt == null) continue;
      for (String line : Files.readAllLines(l.rTxt)) {
        String[] p = line.split(" ", 4);
        // Symbols are unioned per package, so two AARs declaring the same package produce a single
        // R class with both symbol sets.
        if (p.length >= 3) pkgSyms.computeIfAbsent(l.pkg, k -> new LinkedHashSet<>()).add(p[1] + " " + p[2]);
      }
    }
    Set<String> keep = new TreeSet<>();
    List<String> missing = new ArrayList<>();
    for (Map.Entry<String, Set<String>> e : pkgSyms.entrySet()) {
      // The app package is skipped here because its R class is either the hand-kept one or, with
      // appR=true, written below from the full symbol set.
      if (e.getKey().equals(appPkg)) continue;
      // Library fields are written non-final, like AGP's library R classes. Names a library R.txt
      // lists but aapt did not produce are collected in missing and given 0.
      writeR(gen, e.getKey(), e.getValue(), finalSyms, finalLines, false, missing);
      keep.add(e.getKey());
    }
    if (Boolean.parseBoolean(o("appR", "false"))) {   // only when the app has no hand-kept R.java
      // The app R takes every symbol aapt produced, not just one library's, and its fields are
      // final.
      writeR(gen, appPkg, finalSyms.keySet(), finalSyms, finalLines, true, new ArrayList<>());
      keep.add(appPkg);
    }
    if (!missing.isEmpty()) log("note: " + missing.size() + " symbols listed in library R.txt files do not exist in this"
        + " resource set (stale entries of older dependency versions), emitted as 0, e.g. " + missing.subList(0, Math.min(4, missing.size())));

    // Writing the signature last marks this AAR set as fully processed.
    Files.writeString(sigFile, sig);

    // 6. Robolectric build-system properties
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    // These three keys are read by Robolectric from the test classpath. The manifest given to
    // Robolectric is the original one, not the copy with foregroundServiceType flags removed.
    Files.createDirectories(cfg.getParent());
    Properties pr = new Properties();
    pr.setProperty("android_merged_manifest", manifest.toString());
    pr.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    pr.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { pr.store(w, "written by AndroidResTool"); }
    log("resources: " + resDirs.size() + " res dirs, " + libs.size() + " AARs, R classes for " + keep.size()
        + " packages, " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ---------------------------------------------------------------- AAR unpacking
  static class Lib { Path dir, res, rTxt; String pkg; }

  static Lib unpack(Path aar, Path root, Path classesOut) throws IOException {
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Lib l = new Lib();
    l.dir = root.resolve(name);
    Path stamp = l.dir.resolve(".unpacked");
    // The stamp covers path, size, mtime and target class dir, so a changed AAR or one that moves
    // between main and test scope is extracted again.
    String sig = aar.toAbsolutePath() + "|" + Files.size(aar) + "|" + Files.getLastModifiedTime(aar).toMillis() + "|" + classesOut.toAbsolutePath();
    if (!Files.exists(stamp) || !Files.readString(stamp).equals(sig)) {
      deleteTree(l.dir);
      Files.createDirectories(l.dir);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          if (e.isDirectory()) continue;
          String n = e.getName();
          // Entries whose names contain ".." are skipped, so nothing is written outside the AAR's
          // directory.
          if (n.contains("..")) continue;
          Path dst = l.dir.resolve(n);
          Files.createDirectories(dst.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING); }
          // The jar is first copied into the AAR dir, then its contents are merged into
          // classesOut, overwriting any earlier class of the same name.
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) extractJar(dst, classesOut);
        }
      }
      Files.writeString(stamp, sig);
    }
    // The fields below are derived on every call, including cached runs, since a Lib is not
    // persisted.
    if (Files.isDirectory(l.dir.resolve("res"))) l.res = l.dir.resolve("res");
    Path r = l.dir.resolve("R.txt");
    // An empty R.txt counts as absent, so that library gets no generated R class.
    if (Files.isRegularFile(r) && Files.size(r) > 0) l.rTxt = r;
    Path m = l.dir.resolve("AndroidManifest.xml");
    // pkg is null when the manifest has no package attribute, and main then skips the library for
    // R generation.
    if (Files.isRegularFile(m)) l.pkg = manifestPackage(m);
    return l;
  }

  /**
   * Copies a jar's entries into a shared class dir. Directory entries and names containing ".."
   * are skipped.
   */
  static void extractJar(Path jar, Path outDir) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.contains("..")) continue;
        // The jar manifest, signature files and module descriptors describe a single jar and are
        // left out of the merged directory.
        if (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
        Path dst = outDir.resolve(n);
        Files.createDirectories(dst.getParent());
        Files.copy(zin, dst, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---------------------------------------------------------------- resource sanitizing for aapt v1
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  /**
   * Only empty id declarations match, either self-closing or with nothing but whitespace before
   * </id>.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * Matches a dimen whose value ends in % or %p; for example <dimen name="w">30%</dimen> becomes
   * <item name="w" type="dimen">30%</item>.
   */
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%p?)\\s*</dimen>");
  /**
   * Group 1 is the opening tag, group 2 the body and group 3 the closing tag; the lazy body stops
   * at the first closing tag.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Group 1 holds an attr's attributes and group 3, when present, its enum or flag children.
   */
  static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
  static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

  /**
   * Walks every XML file directly inside a values or values-* dir and records each macro's name
   * with its trimmed body.
   */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static String expandMacros(String s, Map<String, String> macros) {
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(s);
      StringBuffer sb = new StringBuffer();
      while (m.find()) {
        String v = macros.get(m.group(1));
        // An undefined macro aborts the whole run rather than leaving a reference aapt would not
        // understand.
        if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      s = sb.toString();
    }
    return s;
  }

  /**
   * Mirrors src into dst file by file, rewriting XML where aapt v1 needs it, and then writes one
   * navigation alias file per values qualifier.
   */
  static void sanitizeTree(Path src, Path dst, Map<String, String> macros) throws IOException {
    Map<String, List<String>> navAliases = new TreeMap<>();   // values-qualifier -> nav names
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = src.relativize(f);
        Path to = dst.resolve(rel.toString());
        // The first path element is the resource dir with its qualifiers, for example
        // "navigation-land".
        String top = rel.getName(0).toString();
        if (top.equals("navigation") || top.startsWith("navigation-")) {
          // aapt v1 has no "navigation" resource type: compile the graph as res/xml/_nav_<name>.xml and
          // declare <item type="navigation" name="<name>">@xml/_nav_<name></item>, so R.navigation.<name> exists
          // (and can be pinned in public.xml) and resolves to the graph at run time.
          String qual = top.substring("navigation".length());
          String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
          // For res/navigation-land/main.xml, qual is "-land", the graph goes to
          // xml-land/_nav_main.xml and the alias goes into values-land.
          to = dst.resolve("xml" + qual).resolve("_nav_" + name + ".xml");
          navAliases.computeIfAbsent("values" + qual, k -> new ArrayList<>()).add(name);
        }
        Files.createDirectories(to.getParent());
        if (!f.toString().endsWith(".xml")) { Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING); continue; }
        String x = Files.readString(f, StandardCharsets.UTF_8);
        String orig = x;
        // Only values dirs get the structural rewrites; macro expansion below applies to every XML
        // file.
        if (f.getParent().getFileName().toString().startsWith("values")) {
          // Definitions are dropped because aapt v1 has no macro type; their bodies are already in
          // the global map.
          x = MACRO.matcher(x).replaceAll("");
          x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
          x = DIMEN_FRACTION.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
          x = fixStyleables(x);
        }
        x = expandMacros(x, macros);
        // Untouched files are copied byte for byte instead of being rewritten from the decoded
        // string.
        if (x.equals(orig)) Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
        else Files.writeString(to, x, StandardCharsets.UTF_8);
      }
    }
    // The TreeMap keys are values dirs, so each qualifier gets its own aapt1_navigation.xml
    // listing every graph from the matching navigation dir.
    for (Map.Entry<String, List<String>> e : navAliases.entrySet()) {
      StringBuilder sb = new StringBuilder("<resources>\n");
      for (String n : e.getValue()) sb.append("  <item type=\"navigation\" name=\"").append(n).append("\">@xml/_nav_").append(n).append("</item>\n");
      sb.append("</resources>\n");
      Files.createDirectories(dst.resolve(e.getKey()));
      Files.writeString(dst.resolve(e.getKey()).resolve("aapt1_navigation.xml"), sb.toString());
    }
  }

  /** aapt v1 rejects a format on an android: attr inside declare-styleable, and duplicate attrs. */
  static String fixStyleables(String x) {
    // Each styleable is handled on its own, so the duplicate check restarts for every
    // declare-styleable.
    Matcher sm = STYLEABLE.matcher(x);
    StringBuffer sb = new StringBuffer();
    while (sm.find()) {
      Matcher am = ATTR_IN_STYLEABLE.matcher(sm.group(2));
      StringBuffer body = new StringBuffer();
      Set<String> seen = new HashSet<>();
      while (am.find()) {
        Matcher nm = NAME.matcher(am.group(1));
        // An attr without a name is keyed by "", so a second nameless attr in the same styleable
        // is dropped as a duplicate.
        String name = nm.find() ? nm.group(1) : "";
        String rep;
        // The first occurrence wins, including its format and children, and later ones vanish. An
        // android: attr is reduced to a bare reference, losing any format and enum children it
        // had.
        if (!seen.add(name)) rep = "";
        else if (name.startsWith("android:")) rep = "<attr name=\"" + name + "\"/>";
        else rep = am.group(0);
        am.appendReplacement(body, Matcher.quoteReplacement(rep));
      }
      am.appendTail(body);
      sm.appendReplacement(sb, Matcher.quoteReplacement(sm.group(1) + body + sm.group(3)));
    }
    sm.appendTail(sb);
    return sb.toString();
  }

  static final Pattern ID_USE = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
  static Path declareIds(List<Path> resDirs, Path dir) throws IOException {
    TreeSet<String> ids = new TreeSet<>();
    for (Path d : resDirs) {
      try (Stream<Path> s = Files.walk(d)) {
        for (Path f : s.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = ID_USE.matcher(Files.readString(f, StandardCharsets.UTF_8));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    StringBuilder sb = new StringBuilder("<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    sb.append("</resources>\n");
    Files.createDirectories(dir.resolve("values"));
    Path f = dir.resolve("values/ids.xml");
    // The file is left untouched when the content is the same, so its timestamp only changes with
    // the id set.
    if (!Files.exists(f) || !Files.readString(f).equals(sb.toString())) Files.writeString(f, sb.toString());
    return dir;
  }

  // ---------------------------------------------------------------- pinned ids
  static final Pattern R_CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
  /**
   * Only int fields with an eight-digit hex literal are pins; int[] fields and decimal values do
   * not match.
   */
  static final Pattern R_FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]{8})\\s*;");

  /** One <public> per int field of the hand-kept R (styleable skipped); field names map back to resource names. */
  static void writePinsFromR(Path rJava, List<Path> resDirs, Path outXml) throws IOException {
    // Java field names use underscores where resource names have dots, for example Theme_App for
    // style Theme.App. This map turns them back. When two real names collapse to one field name,
    // the last one found wins.
    Map<String, Map<String, String>> names = resourceNames(resDirs);   // type -> (java name -> real name)
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from " + rJava.getFileName() + " -->\n<resources>\n");
    String type = null; int n = 0; List<String> unknown = new ArrayList<>();
    for (String line : Files.readAllLines(rJava)) {
      Matcher c = R_CLASS.matcher(line);
      // Each nested class such as "class string {" sets the type for the fields that follow; the
      // outer class R does not.
      if (c.find() && !c.group(1).equals("R")) { type = c.group(1); continue; }
      Matcher f = R_FIELD.matcher(line);
      // styleable fields are arrays and indexes, not resources, so they are never pinned.
      if (type == null || type.equals("styleable") || !f.find()) continue;
      String real = names.getOrDefault(type, Map.of()).get(f.group(1));
      // An id that no XML mentions gets declared here as well as pinned, so its R.java value still
      // holds.
      if (real == null && type.equals("id")) {           // an id only used from code: declare it
        real = f.group(1);
        sb.append("    <item type=\"id\" name=\"").append(real).append("\"/>\n");
      }
      // A field of any other type with no matching resource is counted and left unpinned.
      if (real == null) { unknown.add(type + "/" + f.group(1)); continue; }
      sb.append("    <public type=\"").append(type).append("\" name=\"").append(real).append("\" id=\"").append(f.group(2).toLowerCase()).append("\"/>\n");
      n++;
    }
    sb.append("</resources>\n");
    // resources that nothing uses stay unwritten: their R.java fields are left unpinned
    if (!unknown.isEmpty()) log(unknown.size() + " R.java fields have no resource (unpinned)");
    Files.createDirectories(outXml.getParent());
    Files.writeString(outXml, sb.toString());
    log("pinned " + n + " ids from " + rJava);
  }

  // aapt v1 knows the foregroundServiceType flags of API 29 only; Robolectric reads the manifest itself,
  // so aapt gets a copy without the newer flags (camera, microphone, ...)
  static Path aaptManifest(Path manifest, Path out) throws IOException {
    // Flags that aapt v1 accepts; any other flag is dropped from the copy.
    Set<String> api29 = Set.of("dataSync", "mediaPlayback", "phoneCall", "location", "connectedDevice", "mediaProjection");
    Matcher m = Pattern.compile("foregroundServiceType=\"([^\"]*)\"").matcher(Files.readString(manifest));
    StringBuffer sb = new StringBuffer();
    // For example "camera|location" becomes "location", and "camera" alone becomes an empty value.
    while (m.find()) m.appendReplacement(sb, "foregroundServiceType=\"" + Arrays.stream(m.group(1).split("\\|"))
        .filter(api29::contains).collect(Collectors.joining("|")) + "\"");
    m.appendTail(sb);
    Path copy = out.resolve("aapt-manifest/AndroidManifest.xml");   // aapt wants that file name
    Files.createDirectories(copy.getParent());
    Files.writeString(copy, sb.toString());
    return copy;
  }

  /**
   * Catches value definitions that have whitespace after the tag name followed by a name
   * attribute. Generic <item> tags are resolved through their type attribute below.
   */
  static final Pattern VALUE_DEF = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|style|array|plurals|attr|drawable|fraction|item)\\s([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
  static final Pattern TYPE_ATTR = Pattern.compile("\\btype=\"([^\"]+)\"");
  /**
   * Builds type → (java field name → resource name) from every tree, covering file-based resources
   * and definitions inside values files.
   */
  static Map<String, Map<String, String>> resourceNames(List<Path> resDirs) throws IOException {
    Map<String, Map<String, String>> m = new HashMap<>();
    for (Path d : resDirs) {
      try (Stream<Path> s = Files.walk(d)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String dir = d.relativize(f).getName(0).toString();
          // The type is the dir name up to the first '-', for example drawable from drawable-hdpi
          // and mipmap from mipmap-anydpi-v26.
          String type = dir.split("-")[0];
          String file = f.getFileName().toString();
          if (!type.equals("values")) {
            // ".9.png" is stripped as a whole and otherwise only the last extension, so btn.9.png
            // gives btn and a.b.xml gives a.b, stored under key a_b.
            String name = file.replaceFirst("\\.9\\.png$", "").replaceFirst("\\.[^.]+$", "");
            // Graphs moved by sanitizeTree are reported under navigation with their original name,
            // matching the alias items.
            if (type.equals("xml") && name.startsWith("_nav_")) { type = "navigation"; name = name.substring(5); }
            m.computeIfAbsent(type, k -> new HashMap<>()).put(name.replace('.', '_'), name);
            continue;
          }
          Matcher v = VALUE_DEF.matcher(Files.readString(f, StandardCharsets.UTF_8));
          while (v.find()) {
            String t = v.group(1);
            // An item with no type attribute, such as a style's item, defines nothing and is
            // skipped.
            if (t.equals("item")) { Matcher tm = TYPE_ATTR.matcher(v.group(2) + v.group(4)); if (!tm.find()) continue; t = tm.group(1); }
            if (t.endsWith("-array")) t = "array";
            // android: attrs inside styleables refer to framework attrs and do not belong to the
            // app.
            if (t.equals("attr") && v.group(3).startsWith("android:")) continue;
            m.computeIfAbsent(t, k -> new HashMap<>()).put(v.group(3).replace('.', '_'), v.group(3));
          }
        }
      }
    }
    return m;
  }

  static final Pattern PUBLIC_ID = Pattern.compile("(<public\\b[^>]*\\bid=\")(0x[0-9a-fA-F]{8})(\")");
  /**
   * Requires type= before id= in the tag and captures the type byte of a 0x7f id.
   */
  static final Pattern PUBLIC_ATTR = Pattern.compile("<public\\b[^>]*\\btype=\"attr\"[^>]*\\bid=\"0x7f([0-9a-fA-F]{2})");
  /**
   * Only unqualified values dirs are searched, and the first attr pin found decides the type.
   */
  static int findAttrType(Path appRes) throws IOException {
    if (!Files.isDirectory(appRes)) return 0;
    try (Stream<Path> s = Files.walk(appRes)) {
      for (Path f : s.filter(q -> q.getParent().getFileName().toString().equals("values") && q.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = PUBLIC_ATTR.matcher(Files.readString(f));
        if (m.find()) return Integer.parseInt(m.group(1), 16);
      }
    }
    return 0;
  }
  /**
   * Rewrites the id of every public tag in the app's work tree in place through ResIdSwap.ref;
   * with a=1, b=4, 0x7f040003 becomes 0x7f010003 and 0x7f010002 becomes 0x7f040002.
   */
  static void swapPublicXml(Path appRes) throws IOException {
    try (Stream<Path> s = Files.walk(appRes)) {
      for (Path f : s.filter(q -> q.getParent().getFileName().toString().startsWith("values") && q.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String x = Files.readString(f);
        if (!x.contains("<public")) continue;
        // Parsing goes through Long so that any eight-digit hex, including values above the int
        // range, parses before the cast.
        Matcher m = PUBLIC_ID.matcher(x);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + String.format("0x%08x", ResIdSwap.ref((int) Long.parseLong(m.group(2).substring(2), 16))) + m.group(3)));
        m.appendTail(sb);
        Files.writeString(f, sb.toString());
      }
    }
  }
  static String swapIdsInText(String s) {
    // Matches lowercase 0x7f ids only, including those inside int[] lists, and maps each through
    // ref.
    Matcher m = Pattern.compile("0x7f[0-9a-f]{6}").matcher(s);
    StringBuffer sb = new StringBuffer();
    while (m.find()) m.appendReplacement(sb, String.format("0x%08x", ResIdSwap.ref((int) Long.parseLong(m.group().substring(2), 16))));
    m.appendTail(sb);
    return sb.toString();
  }

  // ---------------------------------------------------------------- framework extension
  static final Pattern ANDROID_ATTR_USE = Pattern.compile("(?:\\sandroid:([A-Za-z_]+)\\s*=|name=\"android:([A-Za-z_]+)\")");
  static final Pattern ANDROID_REF = Pattern.compile("[@?]android:([a-z]+)/([A-Za-z0-9_.]+)");

  /**
   * Returns an apk declaring the framework names the trees use but API 29 does not publish, or
   * null when there are none, in which case main adds no extra -I.
   */
  static Path buildFrameworkExt(String aapt, Path fw, List<Path> resDirs, Path out) throws Exception {
    // public symbols of the API 29 framework-res.apk, cached
    Path cache = out.resolve("framework-public.txt");
    // The dump is taken once per output dir. A different frameworkRes only takes effect after
    // framework-public.txt is deleted.
    if (!Files.exists(cache)) {
      String dump = run(List.of(aapt, "dump", "resources", fw.toString()), false);
      // Each matching spec line contributes "type name" to the cache. Types may contain '-', as in
      // string-array.
      Pattern p = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+)/([^:]+): flags=0x4");
      StringBuilder sb = new StringBuilder();
      for (String line : dump.split("\n")) { Matcher m = p.matcher(line); if (m.find()) sb.append(m.group(1)).append(' ').append(m.group(2)).append('\n'); }
      Files.writeString(cache, sb.toString());
    }
    Set<String> known = new HashSet<>(Files.readAllLines(cache));
    TreeSet<String> needed = new TreeSet<>();
    for (Path dir : resDirs) {
      try (Stream<Path> s = Files.walk(dir)) {
        for (Path f : s.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
          String x = Files.readString(f, StandardCharsets.UTF_8);
          Matcher m = ANDROID_ATTR_USE.matcher(x);
          // Catches both attribute use (android:foo=) and names in styleables or styles
          // (name="android:foo").
          while (m.find()) { String n = m.group(1) != null ? m.group(1) : m.group(2); if (!known.contains("attr " + n)) needed.add("attr " + n); }
          m = ANDROID_REF.matcher(x);
          // A name is known if the cache has it either as written or with dots turned into
          // underscores.
          while (m.find()) { String n = m.group(2).replace('.', '_'); if (!known.contains(m.group(1) + " " + n) && !known.contains(m.group(1) + " " + m.group(2))) needed.add(m.group(1) + " " + m.group(2)); }
        }
      }
    }
    if (needed.isEmpty()) return null;
    String androidAll = o("androidAll", "");
    if (androidAll.isEmpty()) fail("framework resources newer than API 29 are used " + needed + "; pass androidAll=<android-all jar>");
    StringBuilder vals = new StringBuilder("<resources>\n");
    List<String> unknown = new ArrayList<>();
    // The null parent limits lookups to the android-all jar. Classes are loaded without
    // initialization just to read the static int ids.
    try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
      for (String n : needed) {
        String[] tn = n.split(" ");
        Integer id = null;
        // A name missing from android.R, or a type with no nested class, goes to unknown and gets
        // no entry.
        try { id = Class.forName("android.R$" + tn[0], false, cl).getField(tn[1].replace('.', '_')).getInt(null); }
        catch (ReflectiveOperationException e) { unknown.add(n); continue; }
        String name = tn[1];
        switch (tn[0]) {
          case "attr": vals.append("  <attr name=\"").append(name).append("\"").append(ATTR_FORMATS.containsKey(name) ? " format=\"" + ATTR_FORMATS.get(name) + "\"" : "").append("/>\n"); break;
          case "color": vals.append("  <color name=\"").append(name).append("\">#00000000</color>\n"); break;
          case "dimen": vals.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
          case "string": vals.append("  <string name=\"").append(name).append("\"></string>\n"); break;
          case "integer": vals.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
          case "bool": vals.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
          case "style": vals.append("  <style name=\"").append(name).append("\"/>\n"); break;
          case "id": vals.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
          default: unknown.add(n); continue;
        }
        // The public line pins the id read from android-all, so references compile to the same ids
        // as on a newer framework.
        vals.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", tn[0], name, id));
      }
    }
    vals.append("</resources>\n");
    if (!unknown.isEmpty()) log("WARNING: not in android-all either (aapt will report them): " + unknown);
    Path dir = out.resolve("framework-ext");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    // Declaring package "android" makes @android: and android: names resolve into this apk when it
    // is passed with -I.
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), vals);
    Path apk = out.resolve("framework-ext.apk");
    // -x has aapt build the apk as an extending package with framework ids instead of app ids.
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
    log("framework extension: " + needed.size() + " resources newer than API 29 (e.g. " + needed.first() + ")");
    return apk;
  }
  // formats of new framework attrs that library resources use with a literal value (others: any)
  static final Map<String, String> ATTR_FORMATS = Map.of("lStar", "float");

  // ---------------------------------------------------------------- R.java
  static void writeR(Path gen, String pkg, Collection<String> syms, Map<String, String> finalSyms, Map<String, String> finalLines, boolean fin, List<String> missing) throws IOException {
    // Types are sorted by the TreeMap and fields by name, so identical inputs give identical
    // R.java text.
    Map<String, List<String>> byType = new TreeMap<>();
    String mod = fin ? "public static final " : "public static ";
    for (String s : syms) {
      String[] tn = s.split(" ");
      String v = finalSyms.get(s);
      String line = finalLines.get(s);
      String type = tn[0], name = tn[1];
      // The int or int[] shape comes from the R.txt line, so a symbol missing from R.txt is always
      // written as int.
      boolean arr = line != null && line.startsWith("int[]");
      // A listed symbol that aapt did not produce is still emitted, with 0, so library classes
      // referring to it keep compiling.
      if (v == null) { missing.add(pkg + ".R." + type + "." + name); v = "0"; }
      if (arr) byType.computeIfAbsent(type, k -> new ArrayList<>()).add("    " + mod + "int[] " + name + " = " + v.trim() + ";");
      else byType.computeIfAbsent(type, k -> new ArrayList<>()).add("    " + mod + "int " + name + " = " + v + ";");
    }
    StringBuilder sb = new StringBuilder("/* generated by AndroidResTool from aapt's R.txt */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n");
      List<String> l = e.getValue(); Collections.sort(l);
      for (String f : l) sb.append(f).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    String s = sb.toString();
    // Written only when different, so unchanged R files keep their timestamps.
    if (!Files.exists(f) || !Files.readString(f).equals(s)) Files.writeString(f, s);
  }

  // ---------------------------------------------------------------- utils
  static String manifestPackage(Path m) throws IOException {
    // Returns the package attribute of the first manifest tag, or null when it has none.
    Matcher x = Pattern.compile("<manifest[^>]*\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }

  /**
   * A missing list file gives an empty list. The file is split on the platform path separator and
   * every entry not ending in .aar, such as plain jars, is dropped.
   */
  static List<Path> readList(String file) throws IOException {
    Path p = Paths.get(file);
    if (!Files.exists(p)) return List.of();
    return Arrays.stream(Files.readString(p).trim().split(File.pathSeparator)).map(String::trim)
        .filter(s -> s.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
  }

  /**
   * Runs a command with stderr merged into stdout and returns the combined text. All output is
   * read before waitFor, so the child cannot stall on a full pipe.
   */
  static String run(List<String> cmd, boolean echoOnFail) throws IOException, InterruptedException {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String outText = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (rc != 0) {
      // Warning lines are only hidden in the failure message; the returned text keeps them.
      String shown = Arrays.stream(outText.split("\n")).filter(l -> !l.contains("ResourceType W")).collect(Collectors.joining("\n"));
      fail("command failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 6))) + " ...\n" + shown);
    }
    return outText;
  }

  /**
   * Exits the JVM, so code after a fail call only runs when the condition was false.
   */
  static void fail(String msg) { System.err.println("[android-res] ERROR: " + msg); System.exit(1); }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order puts children before their parents, so each directory is empty when it is
    // deleted.
    try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
  }
}

/** Renumbers two resource types (package 0x7f) in a compiled resources apk: resources.arsc and binary XML. */
class ResIdSwap {
  /**
   * Types to swap within package 0x7f. While both are 0, ref leaves every id unchanged.
   */
  static int a, b;

  /**
   * Swaps the type byte of 0x7f ids only: with a=1, b=4, 0x7f040012 becomes 0x7f010012. 0x7f020003
   * is unchanged, and framework ids such as 0x0101xxxx never change.
   */
  static int ref(int id) {
    if ((id >>> 24) != 0x7f) return id;
    int t = (id >>> 16) & 0xff;
    int nt = t == a ? b : t == b ? a : t;
    // The mask clears the type byte, keeping package and entry, before the new type is ORed in.
    return (id & 0xff00ffff) | (nt << 16);
  }

  /**
   * Patches the data of one Res_value in place.
   */
  static void value(java.nio.ByteBuffer bb, int at) {        // Res_value at 'at': size u16, res0 u8, dataType u8, data u32
    int dataType = bb.get(at + 3) & 0xff;
    // Only reference, attribute and their dynamic variants carry resource ids; colors, dimensions
    // and string indexes pass through unchanged.
    if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) bb.putInt(at + 4, ref(bb.getInt(at + 4)));
  }

  /**
   * Rewrites the apk into a sibling temp file entry by entry, patching resources.arsc and binary
   * XML, and moves the result over the original only once every entry is written.
   */
  static void swapApk(java.nio.file.Path apk, int typeA, int typeB) throws java.io.IOException {
    a = typeA; b = typeB;
    java.nio.file.Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (java.util.zip.ZipFile in = new java.util.zip.ZipFile(apk.toFile());
         java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(java.nio.file.Files.newOutputStream(tmp))) {
      for (java.util.zip.ZipEntry e : java.util.Collections.list(in.entries())) {
        byte[] data = in.getInputStream(e).readAllBytes();
        // Every .xml entry is offered to xml(), which leaves non-binary content as it is.
        if (e.getName().equals("resources.arsc")) arsc(data);
        else if (e.getName().endsWith(".xml")) xml(data);
        java.util.zip.ZipEntry ne = new java.util.zip.ZipEntry(e.getName());
        // ZipOutputStream needs size, compressed size and CRC before a stored entry's data, so
        // they are computed from the patched bytes. Other entries are written with the default
        // deflate method.
        if (e.getMethod() == java.util.zip.ZipEntry.STORED) {
          java.util.zip.CRC32 crc = new java.util.zip.CRC32(); crc.update(data);
          ne.setMethod(java.util.zip.ZipEntry.STORED); ne.setSize(data.length); ne.setCompressedSize(data.length); ne.setCrc(crc.getValue());
        }
        out.putNextEntry(ne); out.write(data); out.closeEntry();
      }
    }
    java.nio.file.Files.move(tmp, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
  }

  /**
   * Resource chunks are little-endian, and every read and write below goes through this view.
   */
  static java.nio.ByteBuffer le(byte[] d) { return java.nio.ByteBuffer.wrap(d).order(java.nio.ByteOrder.LITTLE_ENDIAN); }

  /**
   * Checks the table header, then visits each top-level chunk by its size and patches only the
   * 0x7f package.
   */
  static void arsc(byte[] d) {
    java.nio.ByteBuffer bb = le(d);
    if ((bb.getShort(0) & 0xffff) != 0x0002) throw new IllegalStateException("not a resource table");
    // The first chunk starts right after the table header; end is the total size recorded in the
    // header.
    int pos = bb.getShort(2) & 0xffff, end = bb.getInt(4);
    while (pos < end) {
      int type = bb.getShort(pos) & 0xffff, size = bb.getInt(pos + 4);
      // For a package chunk, the package id is the u32 after the 8-byte chunk header.
      if (type == 0x0200 && bb.getInt(pos + 8) == 0x7f) pkg(bb, pos);
      pos += size;
    }
  }

  static void pkg(java.nio.ByteBuffer bb, int p) {
    int hs = bb.getShort(p + 2) & 0xffff, size = bb.getInt(p + 4);
    // The type-string-pool offset sits after the header, the id and the 128-char package name: 8 +
    // 4 + 256 = 268.
    int typeStrings = p + bb.getInt(p + 268);
    // the type string pool: string i names type id i+1 -> swap the two offsets
    int count = bb.getInt(typeStrings + 8), phs = bb.getShort(typeStrings + 2) & 0xffff;
    int max = Math.max(a, b);
    if (count < max) throw new IllegalStateException("type string pool has " + count + " types, need " + max);
    // Swapping the two name offsets makes type id a carry b's name and vice versa; with a=1, b=4,
    // offsets 0 and 3 trade places.
    int oa = typeStrings + phs + 4 * (a - 1), ob = typeStrings + phs + 4 * (b - 1);
    int va = bb.getInt(oa); bb.putInt(oa, bb.getInt(ob)); bb.putInt(ob, va);
    // Sub-chunks start after the package header, including the string pools that follow it.
    int c = p + hs;
    while (c < p + size) {
      int ct = bb.getShort(c) & 0xffff, chs = bb.getShort(c + 2) & 0xffff, cs = bb.getInt(c + 4);
      // typeSpec and type chunks both store the type id in the byte at offset 8.
      if (ct == 0x0202 || ct == 0x0201) {                      // typeSpec / type: id is a byte at +8
        int id = bb.get(c + 8) & 0xff;
        bb.put(c + 8, (byte) (id == a ? b : id == b ? a : id));
      }
      if (ct == 0x0201) {
        // Only the plain layout is handled: one u32 offset per entry and no sparse index.
        if ((bb.get(c + 9) & 0x03) != 0) throw new IllegalStateException("sparse/offset16 type chunk not supported");
        int entryCount = bb.getInt(c + 12), entriesStart = c + bb.getInt(c + 16);
        for (int i = 0; i < entryCount; i++) {
          // The offset table follows the chunk header; -1 marks a missing entry for that
          // configuration.
          int off = bb.getInt(c + chs + 4 * i);
          if (off == -1) continue;
          int e = entriesStart + off;
          int esize = bb.getShort(e) & 0xffff, eflags = bb.getShort(e + 2) & 0xffff;
          // A bag entry stores parent at +8 and count at +12. Its map follows the entry header,
          // each item a 4-byte attr id plus an 8-byte Res_value, 12 bytes in all.
          if ((eflags & 0x0001) != 0) {                          // complex entry (bag)
            bb.putInt(e + 8, ref(bb.getInt(e + 8)));             // parent
            int n = bb.getInt(e + 12);
            int m = e + esize;
            for (int k = 0; k < n; k++, m += 12) {
              bb.putInt(m, ref(bb.getInt(m)));                   // map key (attr id)
              value(bb, m + 4);
            }
          } else {
            // A simple entry's Res_value directly follows its header.
            value(bb, e + esize);
          }
        }
      }
      c += cs;
    }
  }

  /**
   * Walks the chunks of a binary XML file, rewriting ids in the resource map, in attribute values
   * and in CDATA values.
   */
  static void xml(byte[] d) {
    if (d.length < 8) return;
    java.nio.ByteBuffer bb = le(d);
    // Anything not starting with an XML chunk whose size equals the file length is left as is.
    if ((bb.getShort(0) & 0xffff) != 0x0003 || bb.getInt(4) != d.length) return;   // not binary XML (e.g. res/raw)
    int pos = bb.getShort(2) & 0xffff;
    while (pos < d.length) {
      int t = bb.getShort(pos) & 0xffff, hs = bb.getShort(pos + 2) & 0xffff, cs = bb.getInt(pos + 4);
      // The resource map is a u32 list of attribute ids parallel to the string pool; every id in
      // it is mapped.
      if (t == 0x0180) {                                       // resource map: attribute name ids
        for (int q = pos + hs; q < pos + cs; q += 4) bb.putInt(q, ref(bb.getInt(q)));
      } else if (t == 0x0102) {                                // start element
        int ext = pos + hs;
        // The element extension holds attributeStart, attributeSize and attributeCount at +8, +10
        // and +12.
        int aStart = bb.getShort(ext + 8) & 0xffff, aSize = bb.getShort(ext + 10) & 0xffff, aCount = bb.getShort(ext + 12) & 0xffff;
        // In each attribute, the typed value comes after the namespace, name and raw-value
        // indexes, 12 bytes in.
        for (int k = 0; k < aCount; k++) value(bb, ext + aStart + k * aSize + 12);
      } else if (t == 0x0104) {                                // CDATA
        // A CDATA extension stores a string index first, then its typed value.
        value(bb, pos + hs + 4);
      }
      pos += cs;
    }
  }
}
