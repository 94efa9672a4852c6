package core.files.validator;

import core.reports.TestReporter;

import org.apache.commons.io.FilenameUtils;

public class FileExtensionValidator {

    /**
     * Stops the test unless the file extension is xls or xlsx, in any case.
     *
     * @param filePath Excel file path
     */
    public static void verifyExcelFileType(String filePath) {
        // The extension is the text after the last dot and is empty when there is none, so a path
        // without one stops the test.
        String extension = FilenameUtils.getExtension(filePath);

        if (!extension.equalsIgnoreCase("xls") && !extension.equalsIgnoreCase("xlsx")) {
            TestReporter.error("Provided file isn't Excel file (xls or xlsx), Please check: " + filePath, true);
        }
    }
}
