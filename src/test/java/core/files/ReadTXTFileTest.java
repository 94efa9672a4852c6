/*
 * Checks reading of the non-empty lines of a text file and of a single row chosen by index.
 */
package core.files;

import core.files.reader.ReadTXTFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.testng.Assert;
import org.testng.annotations.Test;

public class ReadTXTFileTest {

    @Test
    public void readsNonEmptyLinesAndRows() {
        Assert.assertEquals(ReadTXTFile.readTxtFile("lines.txt"), Arrays.asList("first line", "second line", "third line"));
        // Rows are counted from 0 among the non-empty lines, so index 1 gives the second line.
        Assert.assertEquals(ReadTXTFile.getRowOfTxtFile("lines.txt", 1), "second line");
    }

    @Test
    public void readsRowByFullPathOutsideProject() throws Exception {
        // A file outside the working directory is found through its full path.
        Path txtFile = Files.createTempFile("outside", ".txt");
        Files.writeString(txtFile, "one\ntwo\n");
        Assert.assertEquals(ReadTXTFile.getRowOfTxtFile(txtFile.toString(), 1), "two");
    }

    /**
     * lines.txt holds three non-empty lines, so index 3 is past the end; the error message reports
     * it as the one-based row number 4.
     */
    @Test(expectedExceptions = AssertionError.class, expectedExceptionsMessageRegExp = "(?s).*Row Number: 4")
    public void rowPastTheEndStopsTest() {
        ReadTXTFile.getRowOfTxtFile("lines.txt", 3);
    }
}
