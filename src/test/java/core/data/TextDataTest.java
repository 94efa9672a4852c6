/*
 * Checks that repeated reads of one words.txt data row hand back its values one at a time.
 */
package core.data;

import core.TestNGMethods;
import core.annotations.AttributesHandler;
import core.annotations.ClassAttributes;
import core.annotations.MethodAttributes;

import org.testng.Assert;
import org.testng.annotations.Test;

@ClassAttributes(dataFile = "words.txt")
public class TextDataTest extends TestNGMethods {

    @Test
    @MethodAttributes(dataRow = 1)
    public void returnsRowValuesInTurn() {
        // Each call without a column name returns the next value of the row, so these three
        // asserts only pass in this order.
        Assert.assertEquals(AttributesHandler.getValueOfDataRow(), "cat");
        Assert.assertEquals(AttributesHandler.getValueOfDataRow(), "dog");
        Assert.assertEquals(AttributesHandler.getValueOfDataRow(), "bird");
    }
}
