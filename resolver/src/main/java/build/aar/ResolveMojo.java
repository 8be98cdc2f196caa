/*
 * Walks a work queue of group:artifact:version coordinates breadth-first, reading each one's POM
 * descriptor through the Aether repository system and enqueuing its non-optional compile and
 * runtime dependencies. A map keyed by multiplatform root keeps only the highest version seen per
 * library. Descriptor lookups are cached, and a version with no POM is swapped for the nearest
 * version the repositories list. Once the queue drains, attach() fetches each chosen artifact as
 * AAR or JAR, unpacks AARs under the output directory and adds every resulting jar to the
 * project's resolved artifacts. It also writes libraries.txt, classpath.txt and versions.txt, and
 * ResourcesMojo reads libraries.txt.
 */
package build.aar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.artifact.handler.DefaultArtifactHandler;
import org.apache.maven.project.MavenProject;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.repository.RemoteRepository;
import org.eclipse.aether.resolution.ArtifactDescriptorRequest;
import org.eclipse.aether.resolution.ArtifactDescriptorResult;
import org.eclipse.aether.resolution.ArtifactRequest;
import org.eclipse.aether.resolution.VersionRangeRequest;
import org.eclipse.aether.resolution.VersionRangeResult;
import org.eclipse.aether.util.version.GenericVersionScheme;
import org.eclipse.aether.version.InvalidVersionSpecificationException;
import org.eclipse.aether.version.Version;

/**
 * Resolves the listed libraries the way Gradle does (the highest requested version wins, "[x]" reads
 * as x, a version that is not served is swapped for the nearest served one, a Kotlin multiplatform
 * root is swapped for its -android or -jvm variant), unpacks each AAR and puts classes.jar and
 * libs/*.jar on the class path as system-scope dependencies. Writes target/aar/libraries.txt
 * (package and res folder of each AAR) for the resources goal.
 */
@Mojo(name = "resolve", defaultPhase = LifecyclePhase.INITIALIZE, threadSafe = true,
    requiresDependencyResolution = ResolutionScope.TEST)
public class ResolveMojo extends AbstractMojo {

    /**
     * Project whose resolved artifact set attach() replaces with Maven's own artifacts plus one
     * synthetic artifact per jar.
     */
    @Parameter(defaultValue = "${project}", readonly = true)
    private MavenProject project;

    /**
     * Session handed, with the repositories below, to every descriptor, POM, version range and
     * artifact request in this class.
     */
    @Parameter(defaultValue = "${repositorySystemSession}", readonly = true)
    private RepositorySystemSession session;

    @Parameter(defaultValue = "${project.remoteProjectRepositories}", readonly = true)
    private List<RemoteRepository> repositories;

    /**
     * Root for the unpacked AAR folders and the three text files attach() writes.
     */
    @Parameter(defaultValue = "${project.build.directory}/aar", readonly = true)
    private File outputDirectory;

    /** group:artifact:version, for the program and its tests. */
    @Parameter
    private List<String> libraries = new ArrayList<>();

    /** group:artifact prefixes never taken (they come from Maven's own dependencies, or android-all). */
    @Parameter
    private List<String> excludes = new ArrayList<>();

    /**
     * Aether entry point for every lookup made here.
     */
    @org.apache.maven.plugins.annotations.Component
    private RepositorySystem system;

    /**
     * Parses versions for compare() and nearestServed(), so ordering follows generic Maven rules,
     * e.g. 1.10.0 sorts above 1.9.0.
     */
    private final GenericVersionScheme scheme = new GenericVersionScheme();
    /**
     * Root key (group:artifact with any -android/-jvm suffix removed) to the highest version taken
     * so far. Insertion order fixes the order of jars on the class path, and a later version
     * replacing an earlier one keeps the root's original position.
     */
    private final Map<String, String> chosen = new LinkedHashMap<>();
    /**
     * Root key to "aar" when any request asked for that extension; attach() reads it to pick which
     * file type to fetch first.
     */
    private final Map<String, String> extensions = new HashMap<>();
    /**
     * Root key to the group:artifact actually resolved, which for a multiplatform root may carry
     * the -android or -jvm suffix.
     */
    private final Map<String, String> variants = new HashMap<>();
    /**
     * group:artifact:version coordinates whose dependencies have already been enqueued, so each
     * one is expanded only once.
     */
    private final Set<String> done = new HashSet<>();

    @Override
    public void execute() throws MojoExecutionException {
        // Each queue entry is {group, artifact, version, extension}, where extension is "aar" or
        // empty.
        Deque<String[]> queue = new ArrayDeque<>();
        for (String lib : libraries) {
            // Each entry needs at least three colon-separated parts; an optional fourth becomes
            // the extension, e.g. "g:a:1.0:aar".
            String[] p = lib.trim().split(":");
            queue.add(new String[] {p[0], p[1], p[2], p.length > 3 ? p[3] : ""});
        }
        while (!queue.isEmpty()) {
            String[] c = queue.poll();
            if (excluded(c[0] + ":" + c[1])) continue;
            // A root and its -android/-jvm variants share one key, so they compete for a single
            // version slot.
            String root = c[0] + ":" + rootName(c[0], c[1]);
            String version = cleanVersion(c[2]);
            String old = chosen.get(root);
            // compare() >= 0 means the version already taken is equal or newer, e.g. old 1.6
            // against a request for 1.5 skips the entry.
            if (old != null && compare(old, version) >= 0) continue;
            // The variant is looked up for this exact version, and looked up again below if the
            // version is swapped.
            String ga = variant(c[0], c[1], version);
            String[] g = ga.split(":");
            ArtifactDescriptorResult descriptor = describe(g[0], g[1], version);
            // No POM for this version: fall back to the nearest served one, then redo the
            // older-wins check and the variant lookup, since both depend on the version.
            if (descriptor == null) {
                String wanted = version;
                version = nearestServed(g[0], g[1], version);
                getLog().info(ga + ":" + wanted + " is not served, taking the nearest served: " + version);
                if (version == null || (old != null && compare(old, version) >= 0)) continue;
                ga = variant(c[0], c[1], version);
                g = ga.split(":");
                descriptor = describe(g[0], g[1], version);
                if (descriptor == null) continue;
            }
            chosen.put(root, version);
            variants.put(root, ga);
            // Only a non-empty extension is recorded, so a later request without one does not
            // clear an earlier "aar".
            if (!c[3].isEmpty()) extensions.put(root, c[3]);
            // Version and variant are still updated above; only the dependency walk is skipped for
            // an already expanded coordinate.
            if (!done.add(ga + ":" + version)) continue;
            for (org.eclipse.aether.graph.Dependency d : descriptor.getDependencies()) {
                String scope = d.getScope();
                // Optional dependencies, and scopes other than compile, runtime or unset, are not
                // followed.
                if (d.isOptional() || !(scope.isEmpty() || scope.equals("compile") || scope.equals("runtime"))) continue;
                Artifact a = d.getArtifact();
                // Only the aar marker is kept; any other extension becomes empty, and attach()
                // then tries jar first.
                String ext = a.getExtension().equals("aar") ? "aar" : "";
                queue.add(new String[] {a.getGroupId(), a.getArtifactId(), a.getVersion(), ext});
            }
        }
        try {
            // Runs after every version is final, so each root is fetched and unpacked only at its
            // winning version.
            attach();
        } catch (IOException e) {
            throw new MojoExecutionException("unpacking libraries", e);
        }
    }

    /**
     * Prefix match on group:artifact, so an exclude that is a bare group also matches every
     * artifact of any group that begins with the same text.
     */
    private boolean excluded(String ga) {
        for (String e : excludes) if (ga.startsWith(e.trim())) return true;
        return false;
    }

    /** Groups that publish Kotlin multiplatform roots with -android / -jvm variants. */
    private static boolean multiplatform(String group) {
        return group.startsWith("androidx.") || group.equals("org.jetbrains.kotlinx")
            || group.equals("com.squareup.okio") || group.equals("com.squareup.okhttp3");
    }

    /**
     * Strips a trailing -android or -jvm only for the multiplatform groups, e.g.
     * androidx.core:core-android gives core; other groups keep the artifact name as it is.
     */
    private static String rootName(String group, String artifact) {
        if (!multiplatform(group)) return artifact;
        return artifact.replaceAll("-(android|jvm)$", "");
    }

    /** A multiplatform root stands for its -android (else -jvm) variant, where one is served. */
    private String variant(String group, String artifact, String version) {
        String ga = group + ":" + artifact;
        // Already a variant, or a group without variants: used as given.
        if (!multiplatform(group) || artifact.endsWith("-android") || artifact.endsWith("-jvm")) return ga;
        // androidx groups try -android before -jvm, while the other multiplatform groups only try
        // -jvm. The first suffix with a readable descriptor wins; if none has one, the root itself
        // is used.
        String[] suffixes = group.startsWith("androidx.") ? new String[] {"-android", "-jvm"} : new String[] {"-jvm"};
        for (String suffix : suffixes) {
            if (describe(group, artifact + suffix, version) != null) return ga + suffix;
        }
        return ga;
    }

    /**
     * Descriptor cache keyed by group:artifact:version. Failures are stored as null, so a missing
     * coordinate is not requested again in this run.
     */
    private final Map<String, ArtifactDescriptorResult> descriptors = new HashMap<>();

    private ArtifactDescriptorResult describe(String group, String artifact, String version) {
        String key = group + ":" + artifact + ":" + version;
        // containsKey rather than a null check on get, so cached nulls also short-circuit.
        if (descriptors.containsKey(key)) return descriptors.get(key);
        ArtifactDescriptorResult result = null;
        try {
            // Only coordinates whose POM resolves are described; a failure in either step yields
            // null, which callers read as not served.
            if (pomExists(group, artifact, version)) {
                result = system.readArtifactDescriptor(session,
                    new ArtifactDescriptorRequest(new DefaultArtifact(group, artifact, "pom", version), repositories, null));
            }
        } catch (Exception e) {
            result = null;
        }
        descriptors.put(key, result);
        return result;
    }

    /**
     * True when the POM resolves from the repositories; any exception counts as absent.
     */
    private boolean pomExists(String group, String artifact, String version) {
        try {
            system.resolveArtifact(session, new ArtifactRequest(new DefaultArtifact(group, artifact, "pom", version), repositories, null));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks for every version of the coordinate and walks them in the order returned: the first not
     * below the wanted version is returned, else the last one seen. For example, wanted 1.5 with
     * 1.0, 1.4, 1.6 gives 1.6, and with 1.0, 1.4 gives 1.4. Returns null when no versions are
     * listed or the lookup fails.
     */
    private String nearestServed(String group, String artifact, String version) {
        try {
            VersionRangeResult range = system.resolveVersionRange(session,
                new VersionRangeRequest(new DefaultArtifact(group, artifact, "pom", "[0,)"), repositories, null));
            Version wanted = scheme.parseVersion(version);
            Version best = null;
            for (Version served : range.getVersions()) {
                // the range's versions come from Maven's own class loader: compare them as text
                Version v = scheme.parseVersion(served.toString());
                if (v.compareTo(wanted) >= 0) return v.toString();
                best = v;
            }
            if (best != null) getLog().warn(group + ":" + artifact + ":" + version + " not served, taking " + best);
            return best == null ? null : best.toString();
        } catch (Exception e) {
            getLog().warn("no versions of " + group + ":" + artifact + ": " + e);
            return null;
        }
    }

    /**
     * Matches a bracketed version or range and captures its lower bound: [1.2] gives 1.2, and
     * [1.0,2.0) gives 1.0.
     */
    private static final Pattern RANGE = Pattern.compile("[\\[(]([^,\\])]*)(,.*)?[\\])]");

    /**
     * Reduces a range to its lower bound, so "[1.2.0]" becomes 1.2.0. An open lower bound such as
     * "(,2.0]", and any plain version, come back trimmed but otherwise unchanged.
     */
    private static String cleanVersion(String v) {
        Matcher m = RANGE.matcher(v.trim());
        if (m.matches() && !m.group(1).isEmpty()) return m.group(1).trim();
        return v.trim();
    }

    /**
     * Generic version order; falls back to plain string order only if parsing throws.
     */
    private int compare(String a, String b) {
        try {
            return scheme.parseVersion(a).compareTo(scheme.parseVersion(b));
        } catch (InvalidVersionSpecificationException e) {
            return a.compareTo(b);
        }
    }

    /**
     * Fetches the file for group:artifact:version with the given extension; returns null on any
     * resolution failure.
     */
    private File resolve(String ga, String version, String ext) {
        String[] g = ga.split(":");
        try {
            return system.resolveArtifact(session,
                new ArtifactRequest(new DefaultArtifact(g[0], g[1], ext, version), repositories, null)).getArtifact().getFile();
        } catch (Exception e) {
            return null;
        }
    }

    private void attach() throws IOException {
        Files.createDirectories(outputDirectory.toPath());
        StringBuilder index = new StringBuilder();
        StringBuilder classpath = new StringBuilder();
        int n = 0;
        // Starts from Maven's resolved artifacts, so the synthetic jars are added alongside them
        // rather than replacing them.
        Set<org.apache.maven.artifact.Artifact> resolved = new java.util.LinkedHashSet<>(project.getArtifacts());
        // One shared handler marks every synthetic artifact as a Java jar that goes on the class
        // path.
        DefaultArtifactHandler handler = new DefaultArtifactHandler("jar");
        handler.setAddedToClasspath(true);
        handler.setLanguage("java");
        for (Map.Entry<String, String> e : chosen.entrySet()) {
            String ga = variants.get(e.getKey());
            String version = e.getValue();
            String ext = extensions.getOrDefault(e.getKey(), "");
            // The extension recorded for the root decides which type is tried first. The other
            // type is the fallback, and a root with neither is skipped.
            File file = ext.equals("aar") ? resolve(ga, version, "aar") : resolve(ga, version, "jar");
            if (file == null) file = resolve(ga, version, ext.equals("aar") ? "jar" : "aar");
            if (file == null) {
                getLog().debug("no jar or aar for " + ga + ":" + version);
                continue;
            }
            List<File> jars = new ArrayList<>();
            if (file.getName().endsWith(".aar")) {
                // The unpack folder is named from group, artifact and version, e.g.
                // androidx.core:core-android 1.12.0 gives androidx.core-core-android-1.12.0.
                Path dir = outputDirectory.toPath().resolve(ga.replace(':', '-') + "-" + version);
                unzip(file, dir);
                // An AAR contributes classes.jar when present, plus every jar under libs sorted by
                // path, so the order is stable between runs.
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar").toFile());
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (var s = Files.list(libs)) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(p -> jars.add(p.toFile()));
                    }
                }
                // Only AARs whose manifest has a package attribute get a libraries.txt line:
                // package, tab, unpack folder.
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null) index.append(pkg).append('\t').append(dir).append('\n');
            } else {
                jars.add(file);
            }
            for (File jar : jars) {
                // The running counter n makes every artifactId unique across all roots (e.g.
                // core-0 for classes.jar and core-1 for a libs jar), so each jar stays a separate
                // entry in the resolved set. The group carries an aar. prefix.
                org.apache.maven.artifact.Artifact a = new org.apache.maven.artifact.DefaultArtifact(
                    "aar." + ga.split(":")[0], ga.split(":")[1] + "-" + (n++), version, "compile", "jar", null, handler);
                a.setFile(jar);
                a.setResolved(true);
                resolved.add(a);
                classpath.append(jar.getAbsolutePath()).append('\n');
            }
        }
        project.setResolvedArtifacts(resolved);
        // libraries.txt is rewritten on every run, and is empty when no AAR has a manifest
        // package.
        Files.writeString(outputDirectory.toPath().resolve("libraries.txt"), index.toString());
        Files.writeString(outputDirectory.toPath().resolve("classpath.txt"), classpath.toString());
        StringBuilder versions = new StringBuilder();
        // versions.txt lists, in chosen order, the resolved group:artifact (with any variant
        // suffix) and the version of each root.
        chosen.forEach((k, v) -> versions.append(variants.get(k)).append(':').append(v).append('\n'));
        Files.writeString(outputDirectory.toPath().resolve("versions.txt"), versions.toString());
        getLog().info("libraries: " + chosen.size() + " resolved, " + n + " jars on the class path");
    }

    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    /**
     * Reads the first package="..." attribute by regex and returns null when the file is missing
     * or has none. The resources goal also uses it for the program's manifest.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    private static void unzip(File zip, Path dir) throws IOException {
        // The .done marker is written only after every entry is copied. An interrupted unpack is
        // therefore redone in full on the next run, and a finished one is never repeated.
        if (Files.exists(dir.resolve(".done"))) return;
        try (ZipFile z = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(z.entries())) {
                // Entries whose normalized path falls outside the target folder are skipped.
                Path target = dir.resolve(entry.getName()).normalize();
                if (!target.startsWith(dir)) continue;
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    try (InputStream in = z.getInputStream(entry)) {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        Files.writeString(dir.resolve(".done"), "");
    }
}
