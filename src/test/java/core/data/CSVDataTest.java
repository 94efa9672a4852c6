/*
 * Checks that a test method reads the people.csv data row chosen by its MethodAttributes, by
 * column header name. Rows are numbered from 1, starting after the header, so row 1 is Alice and
 * row 2 is Bob.
 */
package core.data;

import core.TestNGMethods;
import core.annotations.AttributesHandler;
import core.annotations.ClassAttributes;
import core.annotations.MethodAttributes;

import org.testng.Assert;
import org.testng.annotations.Test;

@ClassAttributes(dataFile = "people.csv")
public class CSVDataTest extends TestNGMethods {

    @Test
    @MethodAttributes(dataRow = 1)
    public void readsFirstRow() {
        Assert.assertEquals(AttributesHandler.getValueOfDataRow("name"), "Alice");
    }

    @Test
    @MethodAttributes(dataRow = 2)
    public void readsSecondRow() {
        Assert.assertEquals(AttributesHandler.getValueOfDataRow("age"), "41");
    }

    /**
     * With dataColumns = {3}, only the city column of Bob's row is kept.
     */
    @Test
    @MethodAttributes(dataRow = 2, dataColumns = {3})
    public void keepsChosenColumns() {
        Assert.assertEquals(AttributesHandler.getValueOfDataRow("city"), "Rome");
        // A column left out by dataColumns is expected to read as the text "null", not as a Java
        // null.
        Assert.assertEquals(AttributesHandler.getValueOfDataRow("name"), "null");
    }
}
