/*
 * Runs in generate-sources and replaces the project's compile source roots with a filtered copy of
 * the source folder plus each stub folder. It reads and checks the left-out list, walks the source
 * tree for kept .kt and .java files, empties the output folder and copies the kept files under the
 * same relative paths. The roots are swapped only after the copy, so a failed read or copy stops
 * the build with the roots untouched.
 */
package build.aar;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;

/**
 * Copies the source files of the source folder, but those that the left-out list names (one path a
 * line, relative to the source folder; # starts a comment), into one folder that the compilers read,
 * and adds the extra source folders (stubs/) whole.
 */
@Mojo(name = "sources", defaultPhase = LifecyclePhase.GENERATE_SOURCES, threadSafe = true)
public class SourcesMojo extends AbstractMojo {

    @Parameter(defaultValue = "${project}", readonly = true)
    private MavenProject project;

    @Parameter(required = true)
    private File sourceDirectory;

    @Parameter(required = true)
    private File leftOutFile;

    /** Each folder below it is a source folder of its own (stubs/<name>/<package path>). */
    @Parameter
    private File stubsDirectory;

    @Parameter(defaultValue = "${project.build.directory}/included-sources", readonly = true)
    private File outputDirectory;

    @Override
    public void execute() throws MojoExecutionException {
        try {
            Path src = sourceDirectory.toPath();
            Set<Path> leftOut = new LinkedHashSet<>();
            for (String line : Files.readAllLines(leftOutFile.toPath())) {
                // So "a/B.kt # old" becomes "a/B.kt"; blank lines and lines holding only a comment
                // end up empty.
                String entry = line.replaceAll("#.*", "").trim();
                if (entry.isEmpty()) continue;
                Path p = src.resolve(entry);
                // A path naming no existing file fails the build instead of being ignored.
                if (!Files.isRegularFile(p)) throw new MojoExecutionException(leftOutFile.getName() + ": no such file " + entry);
                leftOut.add(p);
            }
            Set<Path> files = new LinkedHashSet<>();
            // Walked paths begin with src just as the resolved entries do, which is what lets
            // contains() match them.
            try (Stream<Path> s = Files.walk(src)) {
                s.filter(Files::isRegularFile).filter(SourcesMojo::isSource).filter(p -> !leftOut.contains(p)).sorted().forEach(files::add);
            }
            Path out = outputDirectory.toPath();
            // Deletes children first, since reverse order puts a file before its folder, so copies
            // of files that are now left out do not linger from an earlier run.
            if (Files.exists(out)) {
                try (Stream<Path> s = Files.walk(out)) {
                    s.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            for (Path f : files) {
                Path target = out.resolve(src.relativize(f));
                Files.createDirectories(target.getParent());
                Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
            }
            getLog().info(files.size() + " source files, " + leftOut.size() + " left out");
            // Clearing drops the original source folder, so only the filtered copy is compiled.
            project.getCompileSourceRoots().clear();
            project.addCompileSourceRoot(outputDirectory.getAbsolutePath());
            // listFiles gives null when the folder is missing or unreadable; then no stub roots
            // are added.
            File[] stubs = stubsDirectory == null ? null : stubsDirectory.listFiles(File::isDirectory);
            if (stubs != null) {
                for (File extra : stubs) project.addCompileSourceRoot(extra.getAbsolutePath());
            }
        } catch (IOException e) {
            throw new MojoExecutionException("collecting sources", e);
        }
    }

    /**
     * Decided by file name alone: Foo.kt passes, Foo.kts does not.
     */
    private static boolean isSource(Path p) {
        String n = p.getFileName().toString();
        return n.endsWith(".kt") || n.endsWith(".java");
    }
}
