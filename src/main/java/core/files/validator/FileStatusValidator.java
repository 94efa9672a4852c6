package core.files.validator;

import core.reports.TestReporter;

import java.io.File;

public class FileStatusValidator {

    /**
     * @param filePath file path
     * @return true if the path is an existing file
     */
    public static boolean isFileExist(String filePath) {
        // Directories count as missing, and a null path gives false instead of throwing.
        return filePath != null && new File(filePath).isFile();
    }

    /**
     * Stops the test when the path is not an existing, readable file.
     *
     * @param filePath file path
     */
    public static void verifyFileStatus(String filePath) {
        // Short-circuiting keeps canRead from running on a null path or a directory.
        if (!isFileExist(filePath) || !new File(filePath).canRead()) {
            TestReporter.error("File isn't exist or can't be read, Please check file path: " + filePath, true);
        }
    }
}
