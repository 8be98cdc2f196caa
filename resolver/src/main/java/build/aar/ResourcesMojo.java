/*
 * Reads the library list that the resolve goal wrote to aar/libraries.txt and copies each
 * library's res once into aar-res, rewritten so aapt v1 can parse it. It then runs aapt package
 * over the program's res and those copies against the framework apk. When the apk is out of date,
 * aapt's text symbol table becomes R.java sources, one per package, under generated-sources/r,
 * which is added as a compile source root on every run. Macros from all libraries are gathered
 * before any library is rewritten, and R sources are regenerated only after aapt succeeds. Last, a
 * properties file naming the manifest, apk and package is registered as a test resource.
 */
package build.aar;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.maven.model.Resource;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;

/**
 * Links the program's res with every library's res through Debian's aapt (v1), generating R for
 * the program's package, each library package and each extra package the code names, and writes
 * the test_config.properties that Robolectric reads. Library res are first rewritten into what
 * aapt v1 reads (see rewrite()).
 */
@Mojo(name = "resources", defaultPhase = LifecyclePhase.GENERATE_SOURCES, threadSafe = true)
public class ResourcesMojo extends AbstractMojo {

    @Parameter(defaultValue = "${project}", readonly = true)
    private MavenProject project;

    /**
     * Program manifest, passed to aapt with -M; its package attribute names the program's R class.
     */
    @Parameter(required = true)
    private File manifest;

    /**
     * Program res. A missing folder is left out of both the aapt call and the staleness check.
     */
    @Parameter(required = true)
    private File resourceDirectory;

    /**
     * Framework resources, given to aapt with -I so android: references resolve.
     */
    @Parameter(defaultValue = "/usr/share/android-framework-res/framework-res.apk")
    private File frameworkRes;

    /**
     * aapt executable, found on the PATH unless a full path is given.
     */
    @Parameter(defaultValue = "aapt")
    private String aapt;

    /** Packages besides the program's and the libraries' that get an R (the code imports them), a line each. */
    @Parameter
    private File extraPackagesFile;

    /**
     * Passed to aapt as --min-sdk-version, as targetSdk is passed as --target-sdk-version.
     */
    @Parameter(defaultValue = "21")
    private String minSdk;

    @Parameter(defaultValue = "34")
    private String targetSdk;

    /**
     * Build folder; every input and output path of this goal is resolved under it.
     */
    @Parameter(defaultValue = "${project.build.directory}", readonly = true)
    private File buildDirectory;

    @Override
    public void execute() throws MojoExecutionException {
        try {
            Path out = buildDirectory.toPath();
            Path rDir = out.resolve("generated-sources/r");
            Path apk = out.resolve("resources.ap_");
            // Maps each unpack folder to its path and is used only to gather macros; keying by
            // folder collapses repeated lines.
            Map<String, Path> libraries = new LinkedHashMap<>();
            // Lines are package, tab, folder. A missing file fails the goal through the
            // IOException, so the resolve goal must run first.
            for (String line : Files.readAllLines(out.resolve("aar/libraries.txt"))) {
                String[] p = line.split("\t");
                if (p.length == 2) libraries.put(p[1], Path.of(p[1]));
            }
            Set<String> packages = new LinkedHashSet<>();
            if (extraPackagesFile != null && extraPackagesFile.exists()) {
                for (String line : Files.readAllLines(extraPackagesFile.toPath())) {
                    // Text after # is a comment, and blank lines are ignored.
                    String pkg = line.replaceAll("#.*", "").trim();
                    if (!pkg.isEmpty()) packages.add(pkg);
                }
            }
            Map<String, Path> libraryPackages = new LinkedHashMap<>();
            List<Path> resDirs = new ArrayList<>();
            Path libRes = out.resolve("aar-res");
            Map<String, String> macros = new HashMap<>();
            // Macros from every library are gathered before any rewrite, so one library's file can
            // use a macro that another library defines. When a name is defined twice, the body
            // read last wins.
            for (Path lib : libraries.values()) collectMacros(lib.resolve("res"), macros);
            for (String line : Files.readAllLines(out.resolve("aar/libraries.txt"))) {
                String[] p = line.split("\t");
                if (p.length != 2) continue;
                // Libraries without a res folder get neither an R class nor a res overlay.
                Path res = Path.of(p[1]).resolve("res");
                if (!Files.isDirectory(res)) continue;
                // Maps each package to the library's own R.txt, which decides which symbols that
                // package's R class gets.
                libraryPackages.put(p[0], Path.of(p[1]).resolve("R.txt"));
                // Each rewritten copy is named after the unpack folder. A sibling <name>.done
                // marker holding the package records that the copy is complete, and while it
                // exists the copy is not rebuilt.
                Path target = libRes.resolve(Path.of(p[1]).getFileName().toString());
                Path marker = libRes.resolve(target.getFileName() + ".done");
                if (!Files.exists(marker)) {
                    Files.createDirectories(target);
                    rewrite(res, target, macros);
                    // The marker is written last, so an interrupted rewrite is redone on the next
                    // run.
                    Files.writeString(marker, p[0]);
                }
                resDirs.add(target);
            }
            String appPackage = ResolveMojo.manifestPackage(manifest.toPath());
            // Extra packages equal to the program's or a library's package are dropped, so no
            // package gets two R classes.
            packages.remove(appPackage);
            packages.removeAll(libraryPackages.keySet());
            // With an up-to-date apk, aapt and R generation are both skipped and the R sources
            // from the previous run are reused.
            if (stale(apk)) {
                Path symbols = out.resolve("r-symbols");
                Files.createDirectories(symbols);
                // -m writes package folders under the -J output, and --output-text-symbols writes
                // the R.txt read below into the symbols folder. --auto-add-overlay lets later res
                // folders add resources that earlier ones lack.
                List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                    "--no-version-vectors", "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk,
                    "-M", manifest.getAbsolutePath(), "-I", frameworkRes.getAbsolutePath(),
                    "-J", symbols.toString(), "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
                // Program res comes first; aapt gives earlier -S folders precedence, so the
                // program's resources override library resources of the same name.
                if (resourceDirectory.isDirectory()) {
                    cmd.add("-S");
                    cmd.add(resourceDirectory.getAbsolutePath());
                }
                // Library copies follow in libraries.txt order.
                for (Path d : resDirs) {
                    cmd.add("-S");
                    cmd.add(d.toString());
                }
                Process proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                // Output is drained before waitFor, so a full pipe cannot stall aapt; stderr is
                // merged into this stream.
                String log = new String(proc.getInputStream().readAllBytes());
                if (proc.waitFor() != 0) {
                    // Removing the apk on failure makes the next run see it as stale and link
                    // again.
                    Files.deleteIfExists(apk);
                    throw new MojoExecutionException("aapt failed:\n" + log);
                }
                if (!log.isBlank()) getLog().debug(log);
                writeRClasses(symbols.resolve("R.txt"), appPackage, libraryPackages, packages, rDir);
            }
            // Added on every run, including when aapt was skipped, so the previous R sources are
            // still compiled.
            project.addCompileSourceRoot(rDir.toString());
            Path config = out.resolve("generated-test-resources");
            Path props = config.resolve("com/android/tools/test_config.properties");
            Files.createDirectories(props.getParent());
            // Gives the absolute manifest path, the linked apk and the program's package. The
            // folder is registered below as a test resource, so the file lands on the test class
            // path.
            Files.writeString(props, "android_merged_manifest=" + manifest.getAbsolutePath() + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
            Resource r = new Resource();
            r.setDirectory(config.toString());
            project.addTestResource(r);
        } catch (IOException | InterruptedException e) {
            throw new MojoExecutionException("linking resources", e);
        }
    }

    /** The apk is stale when the manifest or any file of the program's res is newer. */
    private boolean stale(Path apk) throws IOException {
        // Also stale when the extra packages file is newer than the apk. A missing extra packages
        // file has lastModified 0 and never counts, and library res are not compared.
        if (!Files.exists(apk) || !Files.exists(apk.resolveSibling("r-symbols/R.txt"))) return true;
        long built = Files.getLastModifiedTime(apk).toMillis();
        if (manifest.lastModified() > built) return true;
        if (extraPackagesFile != null && extraPackagesFile.lastModified() > built) return true;
        // Without a program res folder, only the manifest and the extra packages file decide.
        if (!resourceDirectory.isDirectory()) return false;
        try (Stream<Path> s = Files.walk(resourceDirectory.toPath())) {
            return s.anyMatch(p -> p.toFile().lastModified() > built
                || Files.isDirectory(p) && p.toFile().lastModified() > built);
        }
    }

    /**
     * Captures a macro's name and body across lines; the non-greedy body lets several macros in
     * one file match separately.
     */
    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Gathers name to trimmed body from every XML file under res that mentions <macro; a missing
     * res folder adds nothing.
     */
    private static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f);
                if (!text.contains("<macro")) continue;
                Matcher m = MACRO.matcher(text);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Matches a -vNN qualifier followed by another qualifier or the end of the folder name:
     * values-v31 gives 31 and is skipped, while drawable-v21 is kept.
     */
    private static final Pattern QUALIFIED_VERSION = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * A whole declare-styleable block, with opening tag, body and closing tag as three groups.
     */
    private static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * One attr inside a styleable, either self-closing or with a body such as enum or flag
     * children; group 2 is its name.
     */
    private static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"([^\"]+)\"([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    /**
     * A dimen whose whole value is a number followed by %, e.g. 50%.
     */
    private static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%)\\s*</dimen>");

    /**
     * Copies a library's res, rewritten for aapt v1: id tags become id items, android:lStar (absent
     * from the framework apk) is dropped (restoreLStar puts it back into R), macros are inlined,
     * percent dimens become fractions, format= on android: attrs in styleables and repeated attrs
     * are dropped, @id/ forward references become @+id/, and folders for API 30 and up are skipped.
     */
    private static void rewrite(Path res, Path target, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = res.relativize(f);
                // Files directly under res, outside any type folder, are not copied.
                if (rel.getNameCount() < 2) continue;
                String folder = rel.getName(0).toString();
                Matcher v = QUALIFIED_VERSION.matcher(folder);
                // Qualifier folders for API 30 and up are left out entirely.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path dest = target.resolve(rel);
                Files.createDirectories(dest.getParent());
                // Only XML is rewritten; images and all other files are copied byte for byte.
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, dest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String text = Files.readString(f);
                for (Map.Entry<String, String> m : macros.entrySet()) {
                    // Macro references are replaced both as element text (followed by <) and as a
                    // whole quoted attribute value.
                    text = text.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                        .replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
                }
                text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                if (folder.startsWith("values")) {
                    // Macro definitions themselves are removed once their uses are inlined.
                    text = MACRO.matcher(text).replaceAll("");
                    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr\\s+name=\"android:lStar\"[^>]*/>", "")
                        .replaceAll("<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "");
                    // For example, <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
                    // format="fraction">50%</item>.
                    text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    text = cleanStyleables(text);
                } else {
                    // Applies to every quoted @id/ reference in layouts, menus and other
                    // non-values XML, not only forward ones.
                    text = text.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(dest, text);
            }
        }
    }

    /**
     * Rebuilds each declare-styleable body attr by attr. The first occurrence of a name is kept
     * and later ones are dropped, and an android: attr keeps only its name: <attr
     * name="android:text" format="string"/> becomes <attr name="android:text"/>. Text between
     * attrs and outside the blocks is kept.
     */
    private static String cleanStyleables(String text) {
        Matcher m = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Matcher a = STYLEABLE_ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            Set<String> seen = new java.util.HashSet<>();
            while (a.find()) {
                String name = a.group(2);
                String replacement;
                if (!seen.add(name)) {
                    replacement = "";
                } else if (name.startsWith("android:")) {
                    replacement = "<attr name=\"" + name + "\"/>";
                } else {
                    replacement = a.group();
                }
                // quoteReplacement keeps dollar signs and backslashes in the copied XML literal.
                a.appendReplacement(body, Matcher.quoteReplacement(replacement));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** The linked symbol table, as aapt's R.txt writes it: type -> name -> value, in order. */
    private static Map<String, Map<String, String>> readSymbols(Path rTxt, Map<String, List<String>> members) throws IOException {
        Map<String, Map<String, String>> table = new LinkedHashMap<>();
        String styleable = null;
        for (String line : Files.readAllLines(rTxt)) {
            // Lines are kind, resource type, name and value, e.g. int[] styleable View {
            // 0x01010001, 0x7f030001 }. The limit of 4 keeps an array value containing spaces as
            // one field, and shorter lines are skipped.
            String[] p = line.trim().split("\\s+", 4);
            if (p.length < 4) continue;
            table.computeIfAbsent(p[1], k -> new LinkedHashMap<>()).put(p[2], p[3]);
            // An int[] line starts a styleable, and the styleable int lines after it are recorded
            // as its index entries in order. members therefore relies on aapt writing each array
            // before its indices.
            if (p[0].equals("int[]")) {
                styleable = p[2];
                if (members != null) members.put(styleable, new ArrayList<>());
            } else if (p[1].equals("styleable") && styleable != null && members != null) {
                members.get(styleable).add(p[2]);
            }
        }
        return table;
    }

    /**
     * Writes R for the program's package (every symbol), for each library package (the symbols of
     * its own R.txt) and for each extra package the code names (the program's own symbols, those no
     * library declares), all with the linked ids. android:lStar, dropped from the library res, is
     * put back into the styleables whose library R.txt has it.
     */
    private void writeRClasses(Path rTxt, String appPackage, Map<String, Path> libraries, Set<String> extra, Path rDir)
        throws IOException {
        // Maps each styleable array name to its index entry names in the linked table.
        Map<String, List<String>> members = new HashMap<>();
        Map<String, Map<String, String>> table = readSymbols(rTxt, members);
        Map<String, Map<String, String>> libraryNames = new LinkedHashMap<>();
        Set<String> declaredByLibraries = new java.util.HashSet<>();
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            if (!Files.exists(lib.getValue())) continue;
            Map<String, List<String>> libMembers = new HashMap<>();
            Map<String, Map<String, String>> own = readSymbols(lib.getValue(), libMembers);
            // Looks for styleables whose library R.txt has an android_lStar index. The attr id
            // from the library's own array is inserted into the linked array, which lacks it
            // because lStar was stripped from the copied res.
            for (Map.Entry<String, List<String>> m : libMembers.entrySet()) {
                String lStar = m.getKey() + "_android_lStar";
                if (!m.getValue().contains(lStar)) continue;
                // at is the lStar index; the library array's id at that position is the one to
                // insert, e.g. { 0x01010001, 0x01010005 } with index 1 gives 0x01010005.
                int at = Integer.parseInt(own.get("styleable").get(lStar));
                String id = own.get("styleable").get(m.getKey()).replaceAll("[{}]", "").split(",")[at].trim();
                addAttr(table.get("styleable"), members, m.getKey(), id);
            }
            // Collects the type/name key of every library symbol; used below to keep library
            // symbols out of extra packages.
            own.forEach((type, names) -> names.keySet().forEach(n -> declaredByLibraries.add(type + "/" + n)));
            libraryNames.put(lib.getKey(), flatten(own));
        }
        if (Files.exists(rDir)) {
            try (Stream<Path> s = Files.walk(rDir)) {
                // Old R sources are deleted deepest first, since reverse path order puts children
                // before parents; R files of packages no longer generated disappear.
                s.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // The program's package gets every linked symbol.
        writeR(rDir, appPackage, table, k -> true);
        for (Map.Entry<String, Map<String, String>> lib : libraryNames.entrySet()) {
            Set<String> names = lib.getValue().keySet();
            // A library's package gets only the linked entries whose type/name appears in its own
            // R.txt, with the linked values.
            writeR(rDir, lib.getKey(), table, names::contains);
        }
        Set<String> own = ownNames();
        for (String pkg : extra) {
            // An extra package gets the symbols no library declares, plus any whose name the
            // program's res declares itself; this name check ignores the type.
            writeR(rDir, pkg, table, k -> !declaredByLibraries.contains(k) || own.contains(k.substring(k.indexOf('/') + 1)));
        }
    }

    /** The names src/main/res declares itself (also when a library declares them too). */
    private Set<String> ownNames() throws IOException {
        Set<String> names = new java.util.HashSet<>();
        if (!resourceDirectory.isDirectory()) return names;
        // From values files, each name attribute is taken with dots turned into underscores as in
        // R (Theme.App gives Theme_App). Any other file contributes its file name up to the first
        // dot (ic_back.xml gives ic_back).
        java.util.regex.Pattern name = java.util.regex.Pattern.compile("name=\"([^\"]+)\"");
        try (Stream<Path> s = Files.walk(resourceDirectory.toPath())) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String file = f.getFileName().toString();
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    java.util.regex.Matcher m = name.matcher(Files.readString(f));
                    while (m.find()) names.add(m.group(1).replace('.', '_'));
                } else {
                    names.add(file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.')));
                }
            }
        }
        return names;
    }

    /**
     * Turns type to name to value into one map keyed type/name, e.g. styleable/View.
     */
    private static Map<String, String> flatten(Map<String, Map<String, String>> table) {
        Map<String, String> flat = new HashMap<>();
        table.forEach((type, names) -> names.forEach((n, v) -> flat.put(type + "/" + n, v)));
        return flat;
    }

    /**
     * Inserts an attr id into a styleable array, keeping ids in ascending order, then shifts the
     * indices at or after the insertion point. Example: { 0x01010001, 0x7f030001 } with id
     * 0x01010005 inserts at k = 1, so an index View_x of 1 becomes 2 and View_android_lStar is set
     * to 1.
     */
    private static void addAttr(Map<String, String> styleables, Map<String, List<String>> members, String styleable, String id) {
        String array = styleables.get(styleable);
        List<String> indices = members.get(styleable);
        // Does nothing when the styleable is not in the linked table, has no recorded members, or
        // already has an lStar index.
        if (array == null || indices == null || indices.contains(styleable + "_android_lStar")) return;
        List<String> ids = new ArrayList<>();
        for (String v : array.replaceAll("[{}]", "").split(",")) if (!v.isBlank()) ids.add(v.trim());
        // Long.decode reads ids written with a 0x prefix as hex.
        long value = Long.decode(id);
        int k = 0;
        while (k < ids.size() && Long.decode(ids.get(k)) < value) k++;
        ids.add(k, id);
        styleables.put(styleable, "{ " + String.join(", ", ids) + " }");
        for (String index : indices) {
            // indices holds index names only, so each value read here parses as an int.
            int n = Integer.parseInt(styleables.get(index));
            if (n >= k) styleables.put(index, String.valueOf(n + 1));
        }
        styleables.put(styleable + "_android_lStar", String.valueOf(k));
        indices.add(styleable + "_android_lStar");
    }

    private static void writeR(Path rDir, String pkg, Map<String, Map<String, String>> table,
                               java.util.function.Predicate<String> keep) throws IOException {
        StringBuilder sb = new StringBuilder("/* Linked resource ids (written by the resources goal from aapt's symbols). */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        // One nested class per resource type, in table order; a type with no kept entries gets no
        // class.
        for (Map.Entry<String, Map<String, String>> type : table.entrySet()) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                if (!keep.test(type.getKey() + "/" + e.getKey())) continue;
                // Values written as {...} are styleable arrays and become int[] fields.
                boolean array = e.getValue().startsWith("{");
                body.append("    public static final int").append(array ? "[] " : " ").append(e.getKey()).append(" = ")
                    .append(e.getValue()).append(";\n");
            }
            if (body.length() == 0) continue;
            sb.append("  public static final class ").append(type.getKey()).append(" {\n").append(body).append("  }\n");
        }
        sb.append("}\n");
        // The path follows the package, e.g. a.b gives a/b/R.java under rDir.
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }
}
