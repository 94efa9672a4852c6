package core.files.Conversion;

import core.files.reader.ReadTXTFile;
import core.files.writer.WriteExcelFile;
import core.reports.TestReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConvertCSVToExcel {

    /**
     * Convert CSV file content to Excel file
     *
     * @param csvFilePath   path of CSV file to be converted
     * @param excelFilePath path of Excel file to return as output of converting method
     */
    public static void convertCSVToExcel(String csvFilePath, String excelFilePath) {
        List<String> fileContent = ReadTXTFile.readTxtFile(csvFilePath);
        String sheetName = new File(csvFilePath).getName().replace(".csv", "");

        int counter = 0;
        for (String line : fileContent) {
            ArrayList<String> lineList = new ArrayList<String>();
            lineList.addAll(Arrays.asList(line.split(",")));

            if (counter == 0) {
                WriteExcelFile.writeHeaderToExcelSheet(excelFilePath, sheetName, lineList);
                counter++;
            } else {
                WriteExcelFile.writeRowToExcelSheet(excelFilePath, sheetName, counter + 1, lineList);
                counter++;
            }
        }
    }

    /**
     * A path that isn't a directory stops the test before listing; every file listed is converted
     * into the same Excel file.
     */
    public static void convertListCSVsToExcel(String csvFolderPath, String excelFilePath) {
        if (!new File(csvFolderPath).isDirectory()) {
            TestReporter.error("CSV Folder Path Provided isn't directory or hasn't files, Please check: " + csvFolderPath, true);
        }

        File[] files = new File(csvFolderPath).listFiles();

        for (File file : files) {
            convertCSVToExcel(file.getPath(), excelFilePath);
        }

    }
}
