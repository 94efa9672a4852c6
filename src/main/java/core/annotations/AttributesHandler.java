/*
 * Keeps the running class's data and test file paths and the running method's data row in static
 * fields shared across the JVM. TestNGMethods fills these fields in its set-up hooks and clears
 * them with the reset methods. getDataRow and getDataColumns read a line of the class data file,
 * and the getValueOfDataRow overloads then hand values from the stored row to the test. CSV rows
 * become header-to-value pairs, while other file types stay comma-separated text.
 */
package core.annotations;

import core.files.FileHelper;
import core.files.reader.ReadTXTFile;
import core.handlers.StringHandler;
import core.reports.TestReporter;

import java.util.HashMap;
import java.util.StringJoiner;
import java.util.regex.Pattern;

public class AttributesHandler {
    private static String classDataFile = "";
    private static String classTestFile = "";

    private static String methodTestFile = "";
    private static String methodDataRow = "";

    /**
     * Null is how resetClassAttributes clears the path; any other name is stored as the absolute
     * path returned by FileHelper.
     */
    public static void setClassDataFile(String dataFile) {
        if (dataFile == null)
            classDataFile = "";

        else
            classDataFile = FileHelper.getFileAbsolutePath(dataFile);
    }

    public static String getClassDataFile() {
        return classDataFile;
    }

    public static void setClassTestFile(String testFile) {
        if (testFile == null)
            classTestFile = "";

        else classTestFile = FileHelper.getFileAbsolutePath(testFile);
    }

    public static String getClassTestFile() {
        return classTestFile;
    }

    public static void setMethodDataRow(String dataRow) {
        if (dataRow == null)
            methodDataRow = "";
        else
            methodDataRow = dataRow;
    }

    public static String getMethodDataRow() {
        return methodDataRow;
    }

    public static void setMethodTestFile(String testFile) {
        if (testFile == null)
            methodTestFile = "";
        else
            methodTestFile = testFile;
    }

    public static String getMethodTestFile() {
        return methodTestFile;
    }

    /**
     * ReadTXTFile counts lines from 0, so row 1 is the first line after the header. Example: for a
     * csv file with the lines name,age and Ann,30, row 1 gives the map string {name=Ann, age=30}
     * in HashMap order, which getValueOfDataRow(key) reads back.
     */
    public static String getDataRow(String fileType, int rowNumber) {
        if (StringHandler.isStringBlank(getClassDataFile())) {
            TestReporter.error("Test Data File Path is Empty.", true);
        }

        if (fileType.equalsIgnoreCase("csv")) {
            return getCSVDataRow(getClassDataFile(), rowNumber).toString();
        }

        return getTXTDataRow(getClassDataFile(), rowNumber);
    }

    /**
     * Keeps only the given columns (numbered from 1) of the row: for a csv file the header to
     * value map string of those columns, for every other type their values comma-separated in
     * the given order.
     */
    public static String getDataColumns(String fileType, int rowNumber, int[] dataColumns) {
        // Columns count from 1, and a column of 0 or one past the row's last field throws
        // ArrayIndexOutOfBoundsException. Example: the row a,b,c with columns {3,1} in a non-csv
        // file gives c,a.
        String[] row = getTXTDataRow(getClassDataFile(), rowNumber).split(",");

        if (fileType.equalsIgnoreCase("csv")) {
            String[] header = getTXTDataRow(getClassDataFile(), 0).split(",");
            HashMap<String, String> rowData = new HashMap<>();
            for (int column : dataColumns) {
                rowData.put(header[column - 1], row[column - 1]);
            }
            return rowData.toString();
        }

        StringJoiner values = new StringJoiner(",");
        for (int column : dataColumns) {
            values.add(row[column - 1]);
        }
        return values.toString();
    }

    private static String getTXTDataRow(String filePath, int rowNumber) {
        return ReadTXTFile.getRowOfTxtFile(filePath, rowNumber);
    }

    private static HashMap<String, String> getCSVDataRow(String filePath, int rowNumber) {
        // The header length drives the loop. Extra row fields are dropped, a shorter row throws,
        // and a repeated header keeps its last value. String.split drops trailing empty fields, so
        // a row ending in a comma counts as shorter.
        String[] header = getTXTDataRow(filePath, 0).split(",");
        String[] row = getTXTDataRow(filePath, rowNumber).split(",");

        HashMap<String, String> rowData = new HashMap<>();

        for (int counter = 0; counter < header.length; counter++) {
            rowData.put(header[counter], row[counter]);
        }

        return rowData;
    }

    /**
     * @return field value then it removes this value from data row
     */
    public static String getValueOfDataRow() {
        if (StringHandler.isStringBlank(methodDataRow)) {
            TestReporter.error("DataRow has no data, Please check if you provide method DataRow attribute or provided Row number has data", true);
        }

        // Example: the row Ann,30 returns Ann and leaves 30 for the next call. A row that starts
        // with a comma returns an empty value, and only that comma is removed.
        String dataRowValue = getMethodDataRow().split(",")[0];

        //To remove field value and first comma ","
        String newDataRow = getMethodDataRow().replaceFirst(Pattern.quote(dataRowValue), "");
        if (newDataRow.startsWith(","))
            newDataRow = newDataRow.replaceFirst(",", "");

        setMethodDataRow(newDataRow);

        return dataRowValue;
    }

    public static String getValueOfDataRow(String key) {
        // A key missing from the map parsed with = turns into the text null through string
        // concatenation, never a null reference.
        return StringHandler.getHashMapFromString("=", getMethodDataRow()).get(key) + "";
    }

    public static void resetMethodAttributes() {
        setMethodTestFile(null);
        setMethodDataRow(null);
    }

    public static void resetClassAttributes() {
        setClassTestFile(null);
        setClassDataFile(null);
    }
}
