/*
 * Checks CSV to Excel conversion and side-by-side merging of two sheets, writing every workbook
 * under a fresh output folder and reading it back.
 */
package core.files;

import static core.files.ExcelFileTest.list;

import core.files.Conversion.ConvertCSVToExcel;
import core.files.reader.ReadExcelFile;
import core.files.writer.WriteExcelFile;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class ConvertCSVToExcelTest {
    private static final String OUTPUT_FOLDER = "target/convert-test/";

    /**
     * Writing rows appends to an existing workbook, so workbooks left by an earlier run would add
     * extra rows to the merge test's expected data.
     */
    @BeforeClass
    public void cleanOutput() throws Exception {
        FileUtils.deleteDirectory(new File(OUTPUT_FOLDER));
    }

    @Test
    public void convertsCSVFileToSheetNamedAfterIt() {
        ConvertCSVToExcel.convertCSVToExcel("people.csv", OUTPUT_FOLDER + "people.xlsx");
        // The sheet is named after the CSV file name without its extension, and the header becomes
        // row one of the sheet.
        Assert.assertEquals(ReadExcelFile.getSheetData(OUTPUT_FOLDER + "people.xlsx", "people"),
                List.of(list("name", "age", "city"), list("Alice", "30", "Paris"), list("Bob", "41", "Rome")));
    }

    /**
     * Converts every CSV file of the folder into its own sheet of one workbook.
     */
    @Test
    public void convertsFolderIntoOneWorkbook() {
        String excelFile = OUTPUT_FOLDER + "folder.xlsx";
        ConvertCSVToExcel.convertListCSVsToExcel("src/test/resources/csv", excelFile);
        Assert.assertEquals(ReadExcelFile.getNumberOfSheets(excelFile), 2);
        // Sheet order depends on the order the folder listing gives, so the names are compared as
        // a set.
        Assert.assertEquals(Set.of(ReadExcelFile.getSheetName(excelFile, 1), ReadExcelFile.getSheetName(excelFile, 2)),
                Set.of("fruits", "cities"));
        Assert.assertEquals(ReadExcelFile.getSheetData(excelFile, "cities"), List.of(list("city", "country"), list("Rome", "Italy")));
    }

    /**
     * A path that isn't a folder stops the test with an AssertionError whose message starts with
     * "CSV Folder Path".
     */
    @Test(expectedExceptions = AssertionError.class, expectedExceptionsMessageRegExp = "CSV Folder Path .*")
    public void nonFolderPathStopsTest() {
        ConvertCSVToExcel.convertListCSVsToExcel("src/test/resources/people.csv", OUTPUT_FOLDER + "none.xlsx");
    }

    @Test
    public void mergesTwoSheetsSideBySide() {
        WriteExcelFile.writeRowToExcelSheet(OUTPUT_FOLDER + "first.xlsx", "left", list("a1", "a2"));
        WriteExcelFile.writeRowToExcelSheet(OUTPUT_FOLDER + "first.xlsx", "left", list("b1"));
        WriteExcelFile.writeRowToExcelSheet(OUTPUT_FOLDER + "second.xlsx", "right", list("x"));
        WriteExcelFile.writeRowToExcelSheet(OUTPUT_FOLDER + "second.xlsx", "right", list("y"));
        WriteExcelFile.writeRowToExcelSheet(OUTPUT_FOLDER + "second.xlsx", "right", list("z"));
        // The output workbook already holds one row, which the merge must keep ahead of the merged
        // rows.
        WriteExcelFile.writeRowToExcelSheet(OUTPUT_FOLDER + "merged.xlsx", "out", list("existing"));

        WriteExcelFile.mergeTwoExcelSheets(OUTPUT_FOLDER + "first.xlsx", OUTPUT_FOLDER + "second.xlsx", 1, 1,
                OUTPUT_FOLDER + "merged.xlsx", 1);
        // Merged rows are appended after the existing row; first-sheet rows are padded with empty
        // cells to its widest row, two columns, so x, y and z all land in the third column, and a
        // missing third first-sheet row becomes two empty cells.
        Assert.assertEquals(ReadExcelFile.getSheetData(OUTPUT_FOLDER + "merged.xlsx"),
                List.of(list("existing"), list("a1", "a2", "x"), list("b1", "", "y"), list("", "", "z")));
    }
}
