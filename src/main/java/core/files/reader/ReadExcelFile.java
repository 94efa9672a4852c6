package core.files.reader;

import core.files.FileHelper;
import core.files.validator.FileExtensionValidator;
import core.files.validator.FileStatusValidator;
import core.reports.TestReporter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ReadExcelFile {

    /**
     * Reads Excel File Path and return Workbook Work Object
     *
     * @param excelFile Excel File Path
     * @return Workbook Object.
     */
    private static Workbook readExcelWorkbook(String excelFile) {

        // A path that does not exist as given is resolved through FileHelper before the status and
        // extension checks.
        if (!FileStatusValidator.isFileExist(excelFile))
            excelFile = FileHelper.getFileAbsolutePath(excelFile);

        FileStatusValidator.verifyFileStatus(excelFile);

        FileExtensionValidator.verifyExcelFileType(excelFile);

        Workbook workbook = null;
        try {
            // The input stream opened here is never closed by this method.
            workbook = WorkbookFactory.create(new FileInputStream(excelFile));
        } catch (IOException e) {
            TestReporter.error("Unable to read provided excel sheet, Please check your excel path: " + excelFile, e, true);
        }

        return workbook;
    }

    /**
     * Get Sheet Object by reading provided sheet name.
     *
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetName excel sheet name
     * @return Sheet Object.
     */
    private static Sheet getExcelSheetByName(String excelFile, String sheetName) {

        Sheet excelSheet;

        try {
            excelSheet = Objects.requireNonNull(readExcelWorkbook(excelFile).getSheet(sheetName));
        } catch (Throwable throwable) {
            TestReporter.error("Please check if you provided existing sheet name, You provided sheet name: " + sheetName, throwable, true);
            excelSheet = null;
        }

        return excelSheet;

    }

    /**
     * Get Sheet Object by reading provided sheet number.
     *
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetNo   excel sheet number (Start from 1)
     * @return Sheet Object.
     */
    private static Sheet getExcelSheetByIndex(String excelFile, int sheetNo) {
        Sheet excelSheet;

        try {
            sheetNo = sheetNo > 0 ? sheetNo : 1;

            String sheetName = readExcelWorkbook(excelFile).getSheetAt(sheetNo - 1).getSheetName();
            return getExcelSheetByName(excelFile, sheetName);
        } catch (Throwable throwable) {
            TestReporter.error("Please check if you provided existing sheet number, You provided No: " + sheetNo, throwable, true);
            excelSheet = null;
        }

        return excelSheet;
    }

    /**
     * Extract cell value by handling all cell types.
     *
     * @param cell Cell Object.
     * @return Cell Value.
     */
    private static String getCellValue(Cell cell) {
        switch (cell.getCellType()) {
            case _NONE:
                return "";

            case BLANK:
                return "";

            case ERROR:
                return "";

            case STRING:
                return cell.getStringCellValue();

            case BOOLEAN:
                return String.valueOf(cell.getBooleanCellValue());

            case FORMULA:
                /**
                 * to get its value the cell type must changed to realtime value type.
                 */
                return "";

            case NUMERIC:
                return String.valueOf(cell.getNumericCellValue());

            //impossible to be happened
            default:
                return "";
        }
    }

    /**
     * Get Row Object by provided row number.
     *
     * @param sheet Sheet Object.
     * @param rowNo excel row number (Start from 1)
     * @return Row Object.
     */
    private static Row getRowObject(Sheet sheet, int rowNo) {
        Row row;
        try {
            rowNo = rowNo > 0 ? rowNo : 1;
            row = sheet.getRow(rowNo - 1);
        } catch (Throwable throwable) {
            TestReporter.error("Please check if you provided exist row number, You provided row No: " + rowNo, throwable, true);
            row = null;
        }

        return row;
    }

    /**
     * Extract all row cell values into Array list of type String.
     *
     * @param row Row Object.
     * @return Array list of Strings.
     */
    private static ArrayList<String> getRowData(Row row) {

        if (row == null)
            TestReporter.error("You provided Row Object with null value in getRowData method.", true);

        ArrayList<String> rowData = new ArrayList<>();

        for (int cellNo = 0; cellNo < row.getLastCellNum(); cellNo++) {
            Cell cell = row.getCell(cellNo, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
            String cellValue = getCellValue(cell) != null ? getCellValue(cell) : "";
            rowData.add(cellValue);
        }

        // Empty cells keep their column; only trailing ones are dropped, so an empty row gives an
        // empty list.
        while (rowData.size() > 0 && rowData.get(rowData.size() - 1).isEmpty())
            rowData.remove(rowData.size() - 1);
        return rowData;
    }

    /**
     * Extract all Column cell values from all rows into Array list of type String.
     *
     * @param rows     All rows Array list
     * @param columnNo excel column number (Start from 1)
     * @return Array list of Strings.
     */
    private static ArrayList<String> getColumnData(ArrayList<ArrayList<String>> rows, int columnNo) {
        ArrayList<String> columnValues = new ArrayList<String>();

        columnNo = columnNo > 0 ? columnNo : 1;

        for (ArrayList<String> row : rows) {
            String cellValue = row.size() >= columnNo ? row.get(columnNo - 1) : "";
            columnValues.add(cellValue);
        }

        if (columnValues.size() > 0)
            columnValues.remove(0);
        return columnValues;
    }

    /**
     * Extract data of provided sheet in Array List of type String.
     *
     * @param sheet Sheet Object.
     * @return All sheet Array List.
     */
    private static ArrayList<ArrayList<String>> getSheetData(Sheet sheet) {

        Iterator<Row> allRows = sheet.rowIterator();

        ArrayList<ArrayList<String>> rowsData = new ArrayList<ArrayList<String>>();

        while (allRows.hasNext()) {
            Row row = allRows.next();
            ArrayList<String> rowData = getRowData(row);

            // To ignore empty Rows
            if (rowData.size() > 0)
                rowsData.add(rowData);
        }

        return rowsData;
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetName excel sheet name
     * @param rowNo     excel row number (Start from 1)
     * @return True is row is Exist. Flase if row is index is empty
     */
    public static boolean isRowExist(String excelFile, String sheetName, int rowNo) {
        rowNo = rowNo > 0 ? rowNo : 1;
        return getExcelSheetByName(excelFile, sheetName).getRow(rowNo - 1) == null ? false : true;
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetNo   excel sheet number (Start from 1)
     * @param rowNo     excel row number (Start from 1)
     * @return True is row is Exist. Flase if row is index is empty
     */
    public static boolean isRowExist(String excelFile, int sheetNo, int rowNo) {
        rowNo = rowNo > 0 ? rowNo : 1;
        return getExcelSheetByIndex(excelFile, sheetNo).getRow(rowNo - 1) == null ? false : true;
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param rowNo     excel row number (Start from 1)
     * @return True is row is Exist. Flase if row is index is empty
     */
    public static boolean isRowExist(String excelFile, int rowNo) {
        rowNo = rowNo > 0 ? rowNo : 1;
        return getExcelSheetByIndex(excelFile, 1).getRow(rowNo - 1) == null ? false : true;
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @return total number of sheets
     */
    public static int getNumberOfSheets(String excelFile) {
        return readExcelWorkbook(excelFile).getNumberOfSheets();
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetName name of sheet
     * @return return sheet number
     */
    public static int getSheetNumber(String excelFile, String sheetName) {
        // getSheetIndex returns -1 for an unknown name, so an unknown sheet comes back as 0.
        return readExcelWorkbook(excelFile).getSheetIndex(sheetName) + 1;
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetNo   excel sheet number (Start from 1)
     * @return return sheet name
     */
    public static String getSheetName(String excelFile, int sheetNo) {
        sheetNo = sheetNo > 0 ? sheetNo : 1;
        return readExcelWorkbook(excelFile).getSheetName(sheetNo - 1);
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetNo   excel sheet number (Start from 1)
     * @return all sheet data in Array List of Type String.
     */
    public static ArrayList<ArrayList<String>> getSheetData(String excelFile, int sheetNo) {
        return getSheetData(getExcelSheetByIndex(excelFile, sheetNo));
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetName excel sheet name
     * @return all sheet data in Array List of Type String.
     */
    public static ArrayList<ArrayList<String>> getSheetData(String excelFile, String sheetName) {
        return getSheetData(getExcelSheetByName(excelFile, sheetName));
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @return all sheet data in Array List of Type String.
     */
    public static ArrayList<ArrayList<String>> getSheetData(String excelFile) {
        return getSheetData(excelFile, 1);
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetName excel sheet name
     * @param rowNo     excel row number (Start from 1)
     * @return all Row data in Array List of Type String.
     */
    public static ArrayList<String> getRowData(String excelFile, String sheetName, int rowNo) {
        Row row = getRowObject(getExcelSheetByName(excelFile, sheetName), rowNo);
        return getRowData(row);
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetNo   excel sheet No (Start from 1)
     * @param rowNo     excel row number (Start from 1)
     * @return all Row data in Array List of Type String.
     */
    public static ArrayList<String> getRowData(String excelFile, int sheetNo, int rowNo) {
        Row row = getRowObject(getExcelSheetByIndex(excelFile, sheetNo), rowNo);
        return getRowData(row);
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param rowNo     excel row number (Start from 1)
     * @return all Row data in Array List of Type String.
     */
    public static ArrayList<String> getRowData(String excelFile, int rowNo) {
        // Unlike the other getRowData overloads, a missing row is reported here with its number
        // before the null check in getRowData.
        Row row = getRowObject(getExcelSheetByIndex(excelFile, 1), rowNo);

        if (row == null) {
            TestReporter.error("Please check Row number you provided isn't exist, Row No: " + rowNo, true);
        }

        return getRowData(row);
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetName excel sheet name
     * @param columnNo  excel sheet column number (Start from 1)
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<String> getColumnData(String excelFile, String sheetName, int columnNo) {
        ArrayList<ArrayList<String>> rows = getSheetData(excelFile, sheetName);
        return getColumnData(rows, columnNo);
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param sheetNo   excel sheet number (Start from 1)
     * @param columnNo  excel sheet column number (Start from 1)
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<String> getColumnData(String excelFile, int sheetNo, int columnNo) {
        ArrayList<ArrayList<String>> rows = getSheetData(excelFile, sheetNo);
        return getColumnData(rows, columnNo);
    }

    /**
     * @param excelFile  Excel File Path of Excel Sheet
     * @param sheetName  excel sheet name
     * @param headerName header name text
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<String> getColumnData(String excelFile, String sheetName, String headerName) {
        ArrayList<ArrayList<String>> rows = getSheetData(excelFile, sheetName);

        int columnNo = rows.size() > 0 ? rows.get(0).indexOf(headerName) + 1 : 0;

        if (columnNo == 0) {
            TestReporter.error("Please check excel header name you provided isn't exist, You provided: " + headerName, true);
        }

        return getColumnData(rows, columnNo);

    }

    /**
     * @param excelFile  Excel File Path of Excel Sheet
     * @param sheetNo    excel sheet number (Start from 1)
     * @param headerName header name text
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<String> getColumnData(String excelFile, int sheetNo, String headerName) {
        ArrayList<ArrayList<String>> rows = getSheetData(excelFile, sheetNo);

        int columnNo = rows.size() > 0 ? rows.get(0).indexOf(headerName) + 1 : 0;

        if (columnNo == 0) {
            TestReporter.error("Please check excel header name you provided isn't exist, You provided: " + headerName, true);
        }

        return getColumnData(rows, columnNo);
    }

    /**
     * @param excelFile Excel File Path of Excel Sheet
     * @param columnNo  excel sheet column number (Start from 1)
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<String> getColumnData(String excelFile, int columnNo) {
        return getColumnData(excelFile, 1, columnNo);
    }

    /**
     * @param excelFile  Excel File Path of Excel Sheet
     * @param headerName header name text
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<String> getColumnData(String excelFile, String headerName) {
        return getColumnData(excelFile, 1, headerName);
    }

    /**
     * @param excelFile        Excel File Path of Excel Sheet
     * @param sheetName        excel sheet name
     * @param containsString { String should be search for}
     * @return all row values in Array List of Type String.
     */
    public static ArrayList<ArrayList<String>> getRowsInclude(String excelFile, String sheetName, String containsString) {
        ArrayList<ArrayList<String>> rows = getSheetData(excelFile, sheetName);
        ArrayList<ArrayList<String>> rowsContains = new ArrayList<>();

        for (ArrayList<String> row : rows) {
            for (String cell : row) {
                if (cell.contains(containsString)) {
                    rowsContains.add(row);
                    break;
                }
            }
        }

        return rowsContains;
    }

    /**
     * @param excelFile        Excel File Path of Excel Sheet
     * @param sheetNo          excel sheet number (Start from 1)
     * @param containsString { String should be search for}
     * @return all row values in Array List of Type String.
     */
    public static ArrayList<ArrayList<String>> getRowsInclude(String excelFile, int sheetNo, String containsString) {
        ArrayList<ArrayList<String>> rows = getSheetData(excelFile, sheetNo);
        ArrayList<ArrayList<String>> rowsContains = new ArrayList<>();

        for (ArrayList<String> row : rows) {
            for (String cell : row) {
                if (cell.contains(containsString)) {
                    rowsContains.add(row);
                    break;
                }
            }
        }

        return rowsContains;
    }

    /**
     * @param excelFile  Excel File Path of Excel Sheet
     * @param sheetNo    excel sheet No (Start from 1)
     * @param columnsNum multiple columns number
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<ArrayList<String>> getColumnsData(String excelFile, int sheetNo, int... columnsNum) {
        ArrayList<ArrayList<String>> columnsValues = new ArrayList<>();

        for (int columnNo : columnsNum) {
            columnsValues.add(getColumnData(excelFile, sheetNo, columnNo));
        }

        return columnsValues;
    }

    /**
     * @param excelFile  Excel File Path of Excel Sheet
     * @param sheetName  excel sheet name
     * @param columnsNum multiple columns number
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<ArrayList<String>> getColumnsData(String excelFile, String sheetName, int... columnsNum) {
        ArrayList<ArrayList<String>> columnsValues = new ArrayList<>();

        for (int columnNo : columnsNum) {
            columnsValues.add(getColumnData(excelFile, sheetName, columnNo));
        }

        return columnsValues;
    }

    /**
     * @param excelFile   Excel File Path of Excel Sheet
     * @param sheetNo     excel sheet No (Start from 1)
     * @param headerNames multiple header names
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<ArrayList<String>> getColumnsData(String excelFile, int sheetNo, String... headerNames) {
        ArrayList<ArrayList<String>> columnsValues = new ArrayList<>();

        for (String headerName : headerNames) {
            columnsValues.add(getColumnData(excelFile, sheetNo, headerName));
        }

        return columnsValues;
    }

    /**
     * @param excelFile   Excel File Path of Excel Sheet
     * @param sheetName   excel sheet name
     * @param headerNames multiple headers names
     * @return all column values in Array List of Type String.
     */
    public static ArrayList<ArrayList<String>> getColumnsData(String excelFile, String sheetName, String... headerNames) {
        ArrayList<ArrayList<String>> columnsValues = new ArrayList<>();

        for (String headerName : headerNames) {
            columnsValues.add(getColumnData(excelFile, sheetName, headerName));
        }

        return columnsValues;
    }
}
