package core.files.reader;

import core.files.FileHelper;
import core.files.validator.FileStatusValidator;
import core.handlers.StringHandler;
import core.reports.TestReporter;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.testng.annotations.Test;

public class ReadTXTFile {

    /**
     * Read Text File and return it's content into List of String. Each element in the list presents one line in the TXT File.
     *
     * @param txtFile Path of TXT File.
     * @return List of Text File Content.
     */
    public static List<String> readTxtFile(String txtFile) {

        if (!FileStatusValidator.isFileExist(txtFile))
            txtFile = FileHelper.getFileAbsolutePath(txtFile);

        FileStatusValidator.verifyFileStatus(txtFile);

        try (Stream<String> inStream = new BufferedReader(
                new InputStreamReader(
                        new FileInputStream(txtFile),
                        "utf-8")
        ).lines()) {
            return removeListNullEmptyValues(inStream.collect(Collectors.toList()));
        } catch (Throwable throwable) {
            TestReporter.error("Something went wrong Read TXT File, Please check log: " + throwable.getMessage(), true);
            return null;
        }
    }

    /**
     * Read Text File and return it's content into String Format. Each element in the list is separated by comma.
     *
     * @param txtFile Path of TXT File.
     * @return All TXT File Content into String Format.
     */
    public static String readTxtFileAsString(String txtFile) {
        // StringUtils.join with no separator concatenates the lines directly, with no commas
        // between them.
        return StringUtils.join(readTxtFile(txtFile));
    }

    /**
     * Returns one row of txt file in String Format.
     *
     * @param fileName Path of TXT File.
     * @param rowNumber Index of Requested Row (starts with 0)
     * @return Requested Row in String Format.
     */
    public static String getRowOfTxtFile(String fileName, int rowNumber) {
        List<String> textContent = readTxtFile(fileName);

        rowNumber = rowNumber >= 0 ? rowNumber : 0;

        if (textContent.size() > 0 && textContent.size() > rowNumber && !StringHandler.isStringBlank(textContent.get(rowNumber)))
            return textContent.get(rowNumber);

        else {
            TestReporter.error("Something went wrong while reading Txt File.\n" +
                    "File name: " + fileName + ".\n" +
                    "Row Number: " + (rowNumber + 1), true);
            return "";
        }

    }

    /**
     * Remove all Empty or Null Values from List of Strings.
     *
     * @param listContent List of String.
     * @return Modified List after removing any Empty or Null Values.
     */
    public static List<String> removeListNullEmptyValues(List<String> listContent) {
        // Arrays.asList accepts null elements, so one call removes both empty strings and nulls in
        // place from the given list.
        listContent.removeAll(Arrays.asList("", null));
        return listContent;
    }

    @Test
    public void test() {
        readTxtFile("C:\\Users\\tester\\IdeaProjects\\core-automation\\src\\test\\resources\\testing_json\\input_sample.txt");
    }
}
