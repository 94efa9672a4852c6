/*
 * Builds one workbook through the WriteExcelFile calls, then checks reads of rows, columns and
 * sheets, error stops for bad files or headers, and that a non-workbook file is left untouched.
 * The list helper is shared with the conversion test.
 */
package core.files;

import core.files.reader.ReadExcelFile;
import core.files.writer.WriteExcelFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class ExcelFileTest {
    private static final String EXCEL_FILE = "target/excel-test/people.xlsx";

    /**
     * Returns a mutable ArrayList so that results can be compared with equals against the
     * ArrayList values that the read methods return.
     */
    static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @BeforeClass
    public void writeWorkbook() {
        // Writes extend an existing workbook, so the file left by an earlier run is removed first.
        new File(EXCEL_FILE).delete();
        WriteExcelFile.writeHeaderToExcelSheet(EXCEL_FILE, "people", list("name", "age"));
        // Row numbers count from 1 and include the header, so row 2 is the first data row.
        WriteExcelFile.writeRowToExcelSheet(EXCEL_FILE, "people", 2, list("Alice", "30"));
        // Without a row number the row is appended after the last one, becoming row 3; the sheet
        // is picked by its number, from 1.
        WriteExcelFile.writeRowToExcelSheet(EXCEL_FILE, 1, list("Bob", "41"));
        // Adds Paris to the end of row 2, giving Alice, 30, Paris.
        WriteExcelFile.writeToExcelRow(EXCEL_FILE, "people", 2, list("Paris"));
        // Adds city to the end of the header, giving name, age, city; Bob's row stays two cells
        // long.
        WriteExcelFile.writeToExcelHeader(EXCEL_FILE, 1, list("city"));
    }

    @Test
    public void writesStyledHeaderAndRows() throws Exception {
        Assert.assertEquals(ReadExcelFile.getSheetData(EXCEL_FILE),
                List.of(list("name", "age", "city"), list("Alice", "30", "Paris"), list("Bob", "41")));
        try (Workbook workbook = WorkbookFactory.create(new File(EXCEL_FILE))) {
            // The header written by writeHeaderToExcelSheet is expected to use a bold font.
            int fontIndex = workbook.getSheetAt(0).getRow(0).getCell(0).getCellStyle().getFontIndex();
            Assert.assertTrue(workbook.getFontAt(fontIndex).getBold());
        }
    }

    @Test
    public void writesToBareFileName() {
        try {
            // A bare file name with no folder writes the workbook into the working directory, and
            // the finally block removes it.
            WriteExcelFile.writeRowToExcelSheet("bare-name-test.xlsx", "sheet", 1, list("x"));
            Assert.assertEquals(ReadExcelFile.getRowData("bare-name-test.xlsx", "sheet", 1), list("x"));
        } finally {
            new File("bare-name-test.xlsx").delete();
        }
    }

    @Test
    public void readsRowsColumnsAndSheets() {
        Assert.assertEquals(ReadExcelFile.getRowData(EXCEL_FILE, "people", 3), list("Bob", "41"));
        // Column reads by header name skip the header row itself.
        Assert.assertEquals(ReadExcelFile.getColumnData(EXCEL_FILE, "age"), list("30", "41"));
        Assert.assertEquals(ReadExcelFile.getColumnData(EXCEL_FILE, 1), list("Alice", "Bob"));
        Assert.assertEquals(ReadExcelFile.getColumnsData(EXCEL_FILE, "people", "name", "city"),
                List.of(list("Alice", "Bob"), list("Paris", "")));
        // Only Bob's row contains "Bo", and the header row isn't part of the result.
        Assert.assertEquals(ReadExcelFile.getRowsInclude(EXCEL_FILE, 1, "Bo"), List.of(list("Bob", "41")));
        Assert.assertTrue(ReadExcelFile.isRowExist(EXCEL_FILE, "people", 3));
        // The sheet holds only three rows, header included, so row 4 doesn't exist.
        Assert.assertFalse(ReadExcelFile.isRowExist(EXCEL_FILE, 4));
        Assert.assertEquals(ReadExcelFile.getNumberOfSheets(EXCEL_FILE), 1);
        Assert.assertEquals(ReadExcelFile.getSheetName(EXCEL_FILE, 1), "people");
        Assert.assertEquals(ReadExcelFile.getSheetNumber(EXCEL_FILE, "people"), 1);
    }

    @Test
    public void badFileOrHeaderStopsTest() {
        Assert.assertThrows(AssertionError.class, () -> ReadExcelFile.getSheetData("target/excel-test/missing.xlsx"));
        Assert.assertThrows(AssertionError.class, () -> ReadExcelFile.getSheetData("lines.txt"));
        // An unknown header stops the test whether the sheet is given by number or by name.
        Assert.assertThrows(AssertionError.class, () -> ReadExcelFile.getColumnData(EXCEL_FILE, 1, "height"));
        Assert.assertThrows(AssertionError.class, () -> ReadExcelFile.getColumnData(EXCEL_FILE, "people", "height"));
    }

    @Test
    public void emptyCellKeepsItsColumn() {
        String excelFile = "target/excel-test/gaps.xlsx";
        new File(excelFile).delete();
        WriteExcelFile.writeHeaderToExcelSheet(excelFile, "gaps", list("name", "age", "city"));
        WriteExcelFile.writeRowToExcelSheet(excelFile, "gaps", list("Carol", "", "Oslo"));
        // The empty middle cell reads back as an empty string, so Oslo keeps column 3.
        Assert.assertEquals(ReadExcelFile.getRowData(excelFile, "gaps", 2), list("Carol", "", "Oslo"));
        Assert.assertEquals(ReadExcelFile.getColumnData(excelFile, "gaps", "city"), list("Oslo"));
    }

    @Test
    public void nonWorkbookFileIsNotOverwritten() throws Exception {
        File textFile = new File("target/excel-test/text.xlsx");
        FileUtils.writeStringToFile(textFile, "plain text", StandardCharsets.UTF_8);
        // The file has an xlsx extension but text content; the write must stop the test and leave
        // the content as it was.
        Assert.assertThrows(AssertionError.class, () -> WriteExcelFile.writeRowToExcelSheet(textFile.getPath(), "s", 1, list("x")));
        Assert.assertEquals(FileUtils.readFileToString(textFile, StandardCharsets.UTF_8), "plain text");
    }
}
