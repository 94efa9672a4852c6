/*
 * Checks that errors reported during a test method appear in the suite's HTML report under that
 * method's node, together with its TestNG group.
 */
package core.reports;

import core.TestNGMethods;
import core.internal.EnvironmentInterface;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.testng.Assert;
import org.testng.Reporter;
import org.testng.annotations.Test;

public class TestReporterTest extends TestNGMethods {

    @Test(groups = "reporting")
    public void reportsMethodCategoryAndErrors() throws Exception {
        // error only logs when a method node exists, so this depends on TestNGMethods having
        // opened one for this method; with stopTest false it returns instead of throwing.
        TestReporter.error("a reported warning", false);
        Assert.assertThrows(AssertionError.class, () -> TestReporter.error("a reported failure", true));
        // Flushes the report so the file holds this method's entries before it is read.
        TestReporter.generateFinalReport();

        String suiteName = Reporter.getCurrentTestResult().getTestContext().getSuite().getName();
        String report = FileUtils.readFileToString(
                new File(EnvironmentInterface.REPORTS_PATH, suiteName + ".html"), StandardCharsets.UTF_8);
        // Only the part of the report starting at this method's node is checked.
        String method = report.substring(report.indexOf("<span>reportsMethodCategoryAndErrors</span>"));
        Assert.assertTrue(method.contains("reporting"));
        // The warning entry must come before the failure entry, matching the order of the two
        // calls.
        Assert.assertTrue(method.matches("(?s).*warning-bg\">Warning.*a reported warning.*fail-bg\">Fail.*a reported failure.*"), method);
    }
}
