package core.files;

import core.internal.EnvironmentInterface;
import core.reports.TestReporter;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;

public class FileHelper {

    /**
     * Absolute path of the file as given when it exists, else of the first file with the same name
     * found under the working directory.
     *
     * @param fileName file path or file name
     * @return absolute path, or the given text unchanged when no such file is found
     */
    public static String getFileAbsolutePath(String fileName) {
        File file = new File(fileName);
        if (file.isFile()) {
            return file.getAbsolutePath();
        }

        // The fallback walks the whole working-directory tree and matches the bare file name only,
        // so when names repeat, the first match in walk order wins.
        try (Stream<Path> paths = Files.walk(Paths.get(System.getProperty("user.dir")))) {
            return paths.filter(path -> path.getFileName().toString().equals(file.getName()) && Files.isRegularFile(path))
                    .findFirst()
                    .map(path -> path.toAbsolutePath().toString())
                    .orElse(fileName);
        } catch (IOException | UncheckedIOException e) {
            // Both failures give back the input unchanged, as when no file is found.
            return fileName;
        }
    }

    /**
     * Writes the content to a file in the temporary resources folder.
     *
     * @param fileName name of the file
     * @param content  file content
     * @return absolute path of the written file
     */
    public static String createTempFile(String fileName, String content) {
        File file = new File(EnvironmentInterface.TEMP_RESOURCES_PATH, fileName);
        try {
            FileUtils.writeStringToFile(file, content, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // With stopTest true this throws AssertionError, so the path below is returned only
            // after a successful write.
            TestReporter.error("Something went wrong while creating temp file: " + file.getPath(), e, true);
        }
        return file.getAbsolutePath();
    }
}
