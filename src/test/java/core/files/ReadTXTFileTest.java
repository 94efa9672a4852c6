package core.files;

import core.files.reader.ReadTXTFile;

import java.util.Arrays;

import org.testng.Assert;
import org.testng.annotations.Test;

public class ReadTXTFileTest {

    @Test
    public void readsNonEmptyLinesAndRows() {
        Assert.assertEquals(ReadTXTFile.readTxtFile("lines.txt"), Arrays.asList("first line", "second line", "third line"));
        Assert.assertEquals(ReadTXTFile.getRowOfTxtFile("lines.txt", 1), "second line");
    }

    @Test(expectedExceptions = AssertionError.class, expectedExceptionsMessageRegExp = "(?s).*Row Number: 4")
    public void rowPastTheEndStopsTest() {
        ReadTXTFile.getRowOfTxtFile("lines.txt", 3);
    }
}
