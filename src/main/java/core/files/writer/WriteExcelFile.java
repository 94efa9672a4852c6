package core.files.writer;

import core.files.reader.ReadExcelFile;
import core.reports.TestReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * All state is held in static fields shared by every call, so each public method reloads the
 * workbook, sheet and row before use and writes the file at the end.
 */
public class WriteExcelFile {

	private static String excelFileName = "";
	private static String sheetName = "";
	private static Workbook workbook = null;
	private static Sheet sheet = null;
	private static Row row = null;

	/**
	 * This method is used to get an existing excel workbook with given excelFile,
	 * or create a new workbook with given excel file path
	 * 
	 * @param excelFile
	 */
	private static void getExcelWorkbook(String excelFile) {
		try {
			excelFileName = excelFile;
			// if needed to create directory for the file path of output excel
			new File(excelFile).getAbsoluteFile().getParentFile().mkdirs();
			// if excel file exist then open it
			if (new File(excelFile).exists()) {
				// The existing file is read in full so that new rows are added to its current
				// contents rather than replacing them.
				workbook = WorkbookFactory.create(new FileInputStream(new File(excelFileName)));
			} else {
				// create new excel workbook
				workbook = new XSSFWorkbook();
			}
		} catch (Throwable throwable) {
			// failed to get excel workbook with given excel file
			TestReporter.error("Something went wrong", throwable, true);
		}
	}

	/**
	 * This method is to write the data to excel workbook
	 */
	private static void writeExcelWorkbook() {
		try {
			// An empty file name means getExcelWorkbook never ran, so there is nothing to write
			// to.
			if (!excelFileName.isEmpty()) {
				FileOutputStream fileOut = new FileOutputStream(excelFileName);
				workbook.write(fileOut);
				fileOut.flush();
				fileOut.close();
				// Closing the workbook here ends its use, so every write cycle reopens the file
				// through getExcelWorkbook.
				workbook.close();
			} else {
				// no excel file name to write to
				TestReporter.error("Please provide excel file name to write.", true);
			}
		} catch (Throwable throwable) {
			// failed to write excel file
			TestReporter.error("Something went wrong while writing to excel file.", throwable, true);
		}
	}

	/**
	 * This method is to get / create the sheet in given workbook
	 * 
	 * @param excelFile
	 * @param sheetName to get / create in the given workbook
	 */
	private static void getExcelSheet(String excelFile, String sheetName) {
		try {
			WriteExcelFile.sheetName = sheetName;
			getExcelWorkbook(excelFile);
			// check if sheet exist, then get excel sheet with given sheet name
			if (workbook.getSheet(sheetName) != null) {
				sheet = workbook.getSheet(sheetName);
			} else {
				// create new sheet if not exist in the given workbook
				sheet = workbook.createSheet(sheetName);
			}
		} catch (Throwable throwable) {
			// failed to read excel sheet with given sheet name
			TestReporter.error("Something went wrong while read excel sheet " + sheetName, throwable, true);
		}
	}

	/**
	 * This method is to get sheet row of given row number in the given sheet
	 * 
	 * @param excelFile
	 * @param sheetName
	 * @param rowNo
	 */
	private static void getSheetRow(String excelFile, String sheetName, int rowNo) {
		getExcelSheet(excelFile, sheetName);
		// Row numbers from callers are 1-based and become 0-based POI indexes here; 0, 1 and any
		// negative value all map to index 0, so the first row.
		rowNo = (rowNo - 1) > 0 ? (rowNo - 1) : 0;
		// The row is looked up again through the workbook by the stored sheet's name; the sheet
		// field must already be set by getExcelSheet above.
		if (workbook.getSheet(sheet.getSheetName()).getRow(rowNo) != null) {
			row = workbook.getSheet(sheet.getSheetName()).getRow(rowNo);
		} else {
			row = workbook.getSheet(sheet.getSheetName()).createRow(rowNo);
		}
	}

	/**
	 * This method is to get last row of the given sheet to append new data in
	 * sheet.
	 * 
	 * @param excelFile
	 * @param sheetName
	 */
	private static void getLastSheetRow(String excelFile, String sheetName) {
		// The sheet must be loaded before getEmptyRowNumber runs, because it reads the static sheet
		// field.
		getExcelSheet(excelFile, sheetName);
		getSheetRow(excelFile, sheetName, getEmptyRowNumber());
	}

	/**
	 * This method is to add the data to cell no in the given row of excel sheet
	 * 
	 * @param row
	 * @param cellNo
	 * @param cellData
	 * @return the given row
	 */
	private static Row addRowCell(Row row, int cellNo, String cellData) {
		if (row.getCell(cellNo) != null) {
			row.getCell(cellNo).setCellValue(cellData);
		} else {
			row.createCell(cellNo).setCellValue(cellData);
		}
		return row;
	}

	/**
	 * This method is to get the 1-based row number of the first empty row
	 * 
	 * @return empty row number for writing data
	 */
	private static int getEmptyRowNumber() {
		// With no sheet this returns 0, which getSheetRow treats as the first row.
		if (sheet != null) {
			// getLastRowNum is 0-based, so adding 2 gives the 1-based number of the row after the
			// last one; for a sheet whose last index is 4, this returns 6, which getSheetRow turns
			// back into index 5.
			return (sheet.getLastRowNum() + 2);
		}
		else {
			return 0;
		}
	}

	/**
	 * This method is to write data to excel row.
	 * 
	 * @param row
	 * @param rowData
	 */
	private static void writeDataToExcelRow(Row row, ArrayList<String> rowData) {
		int counter = 0;
		for (String cellData : rowData) {
			addRowCell(row, counter, cellData);
			counter++;
		}
		// Every row write saves the whole workbook to disk at once.
		writeExcelWorkbook();
	}

	/**
	 * This method is to write row data to sheet.
	 * 
	 * @param excelFile
	 * @param sheetName
	 * @param rowNo
	 * @param rowData
	 */
	public static void writeRowToExcelSheet(String excelFile, String sheetName, int rowNo,
			ArrayList<String> rowData) {
		getSheetRow(excelFile, sheetName, rowNo);
		writeDataToExcelRow(row, rowData);
	}

	/**
	 * This method is to write row data to sheet by sheet number.
	 * 
	 * @param excelFile
	 * @param sheetNo
	 * @param rowNo
	 * @param rowData
	 */
	public static void writeRowToExcelSheet(String excelFile, int sheetNo, int rowNo,
			ArrayList<String> rowData) {
		writeRowToExcelSheet(excelFile, ReadExcelFile.getSheetName(excelFile, sheetNo), rowNo, rowData);
	}

	/**
	 * This method is to write row data to sheet by last sheet row.
	 * 
	 * @param excelFile
	 * @param sheetName
	 * @param rowData
	 */
	public static void writeRowToExcelSheet(String excelFile, String sheetName, ArrayList<String> rowData) {
		getLastSheetRow(excelFile, sheetName);
		writeDataToExcelRow(row, rowData);
	}

	/**
	 * This method is to write row data to sheet by last sheet row.
	 * 
	 * @param excelFile
	 * @param sheetNo
	 * @param rowData
	 */
	public static void writeRowToExcelSheet(String excelFile, int sheetNo, ArrayList<String> rowData) {
		writeRowToExcelSheet(excelFile, ReadExcelFile.getSheetName(excelFile, sheetNo), rowData);
	}

	/**
	 * This method is to write header data in sheet.
	 * 
	 * @param excelFile
	 * @param sheetName
	 * @param rowData
	 */
	public static void writeHeaderToExcelSheet(String excelFile, String sheetName, ArrayList<String> rowData) {
		// Row 0 maps to index 0, so the header always goes in the first row.
		getSheetRow(excelFile, sheetName, 0);
		Font headerFont = workbook.createFont();
		headerFont.setBold(true);
		headerFont.setFontHeightInPoints((short) 14);
		headerFont.setColor(IndexedColors.RED.getIndex());
		CellStyle headerCellStyle = workbook.createCellStyle();
		headerCellStyle.setFont(headerFont);
		int counter = 0;
		for (String cellData : rowData) {
			Cell cell = row.createCell(counter);
			cell.setCellValue(cellData);
			cell.setCellStyle(headerCellStyle);
			counter++;
		}
		// Cells already made and styled above are set again with the same values here, keeping
		// their style, and then the file is saved.
		writeDataToExcelRow(row, rowData);
	}

	/**
	 * This method is to write header data in sheet.
	 * 
	 * @param excelFile
	 * @param sheetName
	 * @param rowData
	 */
	public static void writeHeaderToExcelSheet(String excelFile, String sheetName, String[] rowData) {
		getSheetRow(excelFile, sheetName, 0);
		Font headerFont = workbook.createFont();
		headerFont.setBold(true);
		headerFont.setFontHeightInPoints((short) 14);
		headerFont.setColor(IndexedColors.RED.getIndex());
		CellStyle headerCellStyle = workbook.createCellStyle();
		headerCellStyle.setFont(headerFont);
		int counter = 0;
		for (String cellData : rowData) {
			Cell cell = row.createCell(counter);
			cell.setCellValue(cellData);
			cell.setCellStyle(headerCellStyle);
			counter++;
		}
		ArrayList<String> rowDataList = new ArrayList<String>(Arrays.asList(rowData));
		writeDataToExcelRow(row, rowDataList);
	}

	/**
	 * This method is to append the data in excel file with given row number
	 * 
	 * @param excelFile
	 * @param sheetName
	 * @param rowNo
	 * @param rowData
	 */
	public static void writeToExcelRow(String excelFile, String sheetName, int rowNo,
			ArrayList<String> rowData) {
		// Falls back to a plain write when the row is missing.
		if (ReadExcelFile.isRowExist(excelFile, sheetName, rowNo)) {
			// The existing cells are read and the new values added after them, so the row keeps
			// its old data and grows to the right.
			ArrayList<String> currentData = ReadExcelFile.getRowData(excelFile, sheetName, rowNo);
			currentData.addAll(rowData);
			writeRowToExcelSheet(excelFile, sheetName, rowNo, currentData);
		} else {
			writeRowToExcelSheet(excelFile, sheetName, rowNo, rowData);
		}
	}

	/**
	 * This method is to append the data in excel file with given row number
	 * 
	 * @param excelFile
	 * @param sheetNo
	 * @param rowNo
	 * @param rowData
	 */
	public static void writeToExcelRow(String excelFile, int sheetNo, int rowNo, ArrayList<String> rowData) {
		writeToExcelRow(excelFile, ReadExcelFile.getSheetName(excelFile, sheetNo), rowNo, rowData);
	}

	/**
	 * This method is to append the data in excel file with row number = 1
	 * 
	 * @param excelFile
	 * @param sheetName
	 * @param rowData
	 */
	public static void writeToExcelHeader(String excelFile, String sheetName, ArrayList<String> rowData) {
		writeToExcelRow(excelFile, sheetName, 1, rowData);
	}

	/**
	 * This method is to append the data in excel file with row number = 1
	 * 
	 * @param excelFile
	 * @param sheetNo
	 * @param rowData
	 */
	public static void writeToExcelHeader(String excelFile, int sheetNo, ArrayList<String> rowData) {
		writeToExcelRow(excelFile, ReadExcelFile.getSheetName(excelFile, sheetNo), 1, rowData);
	}

	/**
	 * This method is to append the rows of two sheets side by side into the
	 * output sheet.
	 */
	public static void mergeTwoExcelSheets(String firstExcel, String secondExcel, int firstSheet, int secondSheet,
			String outputExcel, int outputSheet) {
		ArrayList<ArrayList<String>> firstDataSheet = ReadExcelFile.getSheetData(firstExcel, firstSheet);
		ArrayList<ArrayList<String>> secondDataSheet = ReadExcelFile.getSheetData(secondExcel, secondSheet);
		int dataSize;
		int firstSheetWidth = 0;
		for (ArrayList<String> row : firstDataSheet) {
			firstSheetWidth = Math.max(firstSheetWidth, row.size());
		}
		// The loop runs for the longer sheet, so a row from the shorter one is simply left out
		// once it runs out.
		dataSize = (firstDataSheet.size() > secondDataSheet.size()) ? firstDataSheet.size() : secondDataSheet.size();

		for (int counter = 0; counter < dataSize; counter++) {
			ArrayList<String> firstRow = (counter < firstDataSheet.size()) ? firstDataSheet.get(counter) : null;
			ArrayList<String> secondRow = (counter < secondDataSheet.size()) ? secondDataSheet.get(counter) : null;
			ArrayList<String> newRow = new ArrayList<String>();
			if (firstRow != null) {
				newRow.addAll(firstRow);
			}
			if (secondRow != null) {
				// The second sheet's cells start after the widest row of the first sheet.
				while (newRow.size() < firstSheetWidth) {
					newRow.add("");
				}
				newRow.addAll(secondRow);
			}
			// A row empty in both sheets is skipped and not written as a blank row.
			if (newRow.size() > 0) {
				// Each merged row is appended after the current last row of the output sheet, so
				// rows already in it stay above the merged data.
				WriteExcelFile.writeRowToExcelSheet(outputExcel, outputSheet, newRow);
			}
		}
	}

}
