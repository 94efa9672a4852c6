package core.reports;

import core.internal.EnvironmentInterface;

import java.io.File;
import java.lang.reflect.Method;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;
import com.aventstack.extentreports.Status;
import com.aventstack.extentreports.reporter.ExtentSparkReporter;
import org.testng.ITestContext;
import org.testng.ITestNGMethod;

/**
 * HTML test report: suite, then TestNG test entries, then method nodes. Errors are printed and
 * logged on the current method node, when there is one.
 */
public class TestReporter {
    /**
     * Static fields, so only one report, one test entry and one method node are current at a time.
     */
    private static ExtentReports extentReports = null;
    private static ExtentTest testReport = null;
    private static ExtentTest methodReport = null;

    /**
     * Starts a new report written into the reports folder, named after the suite.
     *
     * @param testContext TestNG context of the suite
     */
    public static void prepareReport(ITestContext testContext) {
        // The suite name becomes the file name, so two suites with the same name write the same
        // file.
        String reportFile = EnvironmentInterface.REPORTS_PATH + File.separator + testContext.getSuite().getName() + ".html";
        extentReports = new ExtentReports();
        extentReports.attachReporter(new ExtentSparkReporter(reportFile));
    }

    /**
     * Adds an entry named after the TestNG test.
     *
     * @param testContext TestNG context of the test
     */
    public static void prepareTestReport(ITestContext testContext) {
        // Needs prepareReport first. extentReports is null before it.
        testReport = extentReports.createTest(testContext.getName());
    }

    /**
     * Adds a node named after the method under the current test entry.
     *
     * @param method test method
     */
    public static void prepareMethodReport(Method method) {
        // Needs prepareTestReport first, since the node is created under testReport.
        methodReport = testReport.createNode(method.getName());
    }

    /**
     * Assigns the TestNG groups of the method as categories of its node.
     *
     * @param testContext TestNG context of the test
     * @param method      test method
     */
    public static void addMethodCategories(ITestContext testContext, Method method) {
        for (ITestNGMethod testMethod : testContext.getAllTestMethods()) {
            // Method.equals compares class, name and parameter types, so overloads stay distinct.
            // Each matching TestNG method assigns its groups again.
            if (method.equals(testMethod.getConstructorOrMethod().getMethod())) {
                methodReport.assignCategory(testMethod.getGroups());
            }
        }
    }

    /**
     * Ends the current method node and writes the report.
     */
    public static void generateMethodReport() {
        // With the node cleared, later errors are only printed, not logged, until the next
        // prepareMethodReport.
        methodReport = null;
        generateFinalReport();
    }

    /**
     * Ends the current test entry and writes the report.
     */
    public static void generateTestReport() {
        // Clearing both means a prepareTestReport must come before the next prepareMethodReport.
        methodReport = null;
        testReport = null;
        generateFinalReport();
    }

    /**
     * Writes the report to its file.
     */
    public static void generateFinalReport() {
        if (extentReports != null) {
            // Writes everything logged so far, so calling it after every method keeps the file
            // current mid-run.
            extentReports.flush();
        }
    }

    /**
     * Reports an error: a failure that stops the test, or a warning when the test goes on.
     *
     * @param message  error message
     * @param stopTest true to stop the test by throwing AssertionError
     */
    public static void error(String message, boolean stopTest) {
        error(message, null, stopTest);
    }

    /**
     * Reports an error with its cause: a failure that stops the test, or a warning when the test
     * goes on.
     *
     * @param message   error message
     * @param throwable cause of the error
     * @param stopTest  true to stop the test by throwing AssertionError
     */
    public static void error(String message, Throwable throwable, boolean stopTest) {
        System.err.println(message);

        // Errors raised outside a method, such as during setup, still reach System.err.
        if (methodReport != null) {
            methodReport.log(stopTest ? Status.FAIL : Status.WARNING, message, throwable, null);
        }

        if (stopTest) {
            // Thrown rather than returned so callers cannot go on. TestNG records it as a test
            // failure.
            throw new AssertionError(message, throwable);
        }
    }
}
