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

    @Parameter(required = true)
    private File manifest;

    @Parameter(required = true)
    private File resourceDirectory;

    @Parameter(defaultValue = "/usr/share/android-framework-res/framework-res.apk")
    private File frameworkRes;

    @Parameter(defaultValue = "aapt")
    private String aapt;

    /** Packages besides the program's and the libraries' that get an R (the code imports them), a line each. */
    @Parameter
    private File extraPackagesFile;

    @Parameter(defaultValue = "21")
    private String minSdk;

    @Parameter(defaultValue = "34")
    private String targetSdk;

    @Parameter(defaultValue = "${project.build.directory}", readonly = true)
    private File buildDirectory;

    @Override
    public void execute() throws MojoExecutionException {
        try {
            Path out = buildDirectory.toPath();
            Path rDir = out.resolve("generated-sources/r");
            Path apk = out.resolve("resources.ap_");
            Map<String, Path> libraries = new LinkedHashMap<>();
            for (String line : Files.readAllLines(out.resolve("aar/libraries.txt"))) {
                String[] p = line.split("\t");
                if (p.length == 2) libraries.put(p[1], Path.of(p[1]));
            }
            Set<String> packages = new LinkedHashSet<>();
            if (extraPackagesFile != null && extraPackagesFile.exists()) {
                for (String line : Files.readAllLines(extraPackagesFile.toPath())) {
                    String pkg = line.replaceAll("#.*", "").trim();
                    if (!pkg.isEmpty()) packages.add(pkg);
                }
            }
            List<Path> resDirs = new ArrayList<>();
            Path libRes = out.resolve("aar-res");
            Map<String, String> macros = new HashMap<>();
            for (Path lib : libraries.values()) collectMacros(lib.resolve("res"), macros);
            for (String line : Files.readAllLines(out.resolve("aar/libraries.txt"))) {
                String[] p = line.split("\t");
                if (p.length != 2) continue;
                Path res = Path.of(p[1]).resolve("res");
                if (!Files.isDirectory(res)) continue;
                packages.add(p[0]);
                Path target = libRes.resolve(Path.of(p[1]).getFileName().toString());
                Path marker = libRes.resolve(target.getFileName() + ".done");
                if (!Files.exists(marker)) {
                    Files.createDirectories(target);
                    rewrite(res, target, macros);
                    Files.writeString(marker, p[0]);
                }
                resDirs.add(target);
            }
            String appPackage = ResolveMojo.manifestPackage(manifest.toPath());
            packages.remove(appPackage);
            if (stale(apk)) {
                Files.createDirectories(rDir);
                List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                    "--no-version-vectors", "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk,
                    "-M", manifest.getAbsolutePath(), "-I", frameworkRes.getAbsolutePath(),
                    "-J", rDir.toString(), "-F", apk.toString()));
                if (resourceDirectory.isDirectory()) {
                    cmd.add("-S");
                    cmd.add(resourceDirectory.getAbsolutePath());
                }
                for (Path d : resDirs) {
                    cmd.add("-S");
                    cmd.add(d.toString());
                }
                if (!packages.isEmpty()) {
                    cmd.add("--extra-packages");
                    cmd.add(String.join(":", packages));
                }
                Process proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                String log = new String(proc.getInputStream().readAllBytes());
                if (proc.waitFor() != 0) {
                    Files.deleteIfExists(apk);
                    throw new MojoExecutionException("aapt failed:\n" + log);
                }
                if (!log.isBlank()) getLog().debug(log);
                restoreLStar(libraries.values(), rDir);
            }
            project.addCompileSourceRoot(rDir.toString());
            Path config = out.resolve("generated-test-resources");
            Path props = config.resolve("com/android/tools/test_config.properties");
            Files.createDirectories(props.getParent());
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
        if (!Files.exists(apk)) return true;
        long built = Files.getLastModifiedTime(apk).toMillis();
        if (manifest.lastModified() > built) return true;
        if (extraPackagesFile != null && extraPackagesFile.lastModified() > built) return true;
        if (!resourceDirectory.isDirectory()) return false;
        try (Stream<Path> s = Files.walk(resourceDirectory.toPath())) {
            return s.anyMatch(p -> p.toFile().lastModified() > built
                || Files.isDirectory(p) && p.toFile().lastModified() > built);
        }
    }

    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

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

    private static final Pattern QUALIFIED_VERSION = Pattern.compile("-v(\\d+)(-|$)");
    private static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    private static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"([^\"]+)\"([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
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
                if (rel.getNameCount() < 2) continue;
                String folder = rel.getName(0).toString();
                Matcher v = QUALIFIED_VERSION.matcher(folder);
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path dest = target.resolve(rel);
                Files.createDirectories(dest.getParent());
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, dest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String text = Files.readString(f);
                for (Map.Entry<String, String> m : macros.entrySet()) {
                    text = text.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                        .replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
                }
                text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                if (folder.startsWith("values")) {
                    text = MACRO.matcher(text).replaceAll("");
                    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr\\s+name=\"android:lStar\"[^>]*/>", "")
                        .replaceAll("<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "");
                    text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    text = cleanStyleables(text);
                } else {
                    text = text.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(dest, text);
            }
        }
    }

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
                a.appendReplacement(body, Matcher.quoteReplacement(replacement));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static final Pattern LSTAR_INDEX = Pattern.compile("int styleable (\\w+)_android_lStar (\\d+)");

    /** Puts android:lStar back into the styleables that the libraries' R.txt give it. */
    private void restoreLStar(Iterable<Path> libraries, Path rDir) throws IOException {
        Map<String, Long> lStar = new HashMap<>();
        for (Path lib : libraries) {
            Path rTxt = lib.resolve("R.txt");
            if (!Files.exists(rTxt)) continue;
            String text = Files.readString(rTxt);
            Matcher m = LSTAR_INDEX.matcher(text);
            while (m.find()) {
                Matcher arr = Pattern.compile("int\\[\\] styleable " + m.group(1) + " \\{([^}]*)\\}").matcher(text);
                if (!arr.find()) continue;
                String id = arr.group(1).split(",")[Integer.parseInt(m.group(2))].trim();
                lStar.put(m.group(1), Long.decode(id));
            }
        }
        if (lStar.isEmpty()) return;
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path r : (Iterable<Path>) s.filter(p -> p.getFileName().toString().equals("R.java"))::iterator) {
                String text = Files.readString(r);
                for (Map.Entry<String, Long> e : lStar.entrySet()) text = addAttr(text, e.getKey(), e.getValue());
                Files.writeString(r, text);
            }
        }
    }

    private static String addAttr(String text, String styleable, long id) {
        Matcher arr = Pattern.compile("(public static final int\\[\\] " + styleable + " = \\{)([^}]*)(\\};)").matcher(text);
        if (!arr.find() || text.contains(" " + styleable + "_android_lStar")) return text;
        List<String> ids = new ArrayList<>();
        for (String v : arr.group(2).split(",")) if (!v.isBlank()) ids.add(v.trim());
        int k = 0;
        while (k < ids.size() && Long.decode(ids.get(k)) < id) k++;
        ids.add(k, String.format("0x%08x", id));
        final int at = k;
        text = text.substring(0, arr.start()) + arr.group(1) + "\n            " + String.join(", ", ids) + "\n        "
            + arr.group(3) + text.substring(arr.end());
        Matcher idx = Pattern.compile("(public static final int " + styleable + "_\\w+ = )(\\d+);").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (idx.find()) {
            int n = Integer.parseInt(idx.group(2));
            idx.appendReplacement(sb, idx.group(1) + (n >= at ? n + 1 : n) + ";");
        }
        idx.appendTail(sb);
        int end = sb.indexOf("};", sb.indexOf("public static final int[] " + styleable + " = {")) + 2;
        sb.insert(end, "\n        public static final int " + styleable + "_android_lStar = " + at + ";");
        return sb.toString();
    }
}
