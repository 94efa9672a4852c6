/*
 * Serves as a TestNG base class that drives report generation at suite, test, class and method
 * level and loads data attributes into AttributesHandler before each test. setUpClass records the
 * runtime test class and its ClassAttributes files. setUpMethod then looks the method up on that
 * class, reads its MethodAttributes and fills the method's data row from the class data file, so
 * the class hook has to run first. The tear-down hooks clear the matching AttributesHandler state
 * and the static running class or method, and alwaysRun makes TestNG run every hook even when
 * groups filter the tests.
 */
package core;

import core.annotations.AttributesConfig;
import core.annotations.AttributesHandler;
import core.annotations.ClassAttributes;
import core.annotations.MethodAttributes;
import core.handlers.StringHandler;
import core.internal.EnvironmentInterface;
import core.reports.TestReporter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.BeforeTest;

/**
 * Holds the test class and method currently running in static fields, so every caller in the JVM
 * shares one pair; they are set in setUpClass and setUpMethod and cleared in tearDownClass and
 * tearDownMethod.
 */
public class TestNGMethods {
    private static Class runningTestClass = null;
    private static Method runningTestMethod = null;

    AttributesConfig attributesConfig = new AttributesConfig();

    public static Class getRunningTestClass() {
        return runningTestClass;
    }

    public static void setRunningTestClass(Class runningTestClass) {
        TestNGMethods.runningTestClass = runningTestClass;
    }

    public static Method getRunningTestMethod() {
        return runningTestMethod;
    }

    public static void setRunningTestMethod(Method runningTestMethod) {
        TestNGMethods.runningTestMethod = runningTestMethod;
    }

    @BeforeSuite(alwaysRun = true)
    public void setUpSuite(ITestContext testContext) {
        TestReporter.prepareReport(testContext);
    }

    @AfterSuite(alwaysRun = true)
    public void tearDownSuite() {
        TestReporter.generateFinalReport();
    }

    @BeforeTest(alwaysRun = true)
    public void setUpTest(ITestContext testContext) {
        TestReporter.prepareTestReport(testContext);
    }

    @AfterTest(alwaysRun = true)
    public void tearDownTest() {
        TestReporter.generateTestReport();
        try {
            // Removes the temporary resources folder after each test tag has been reported; an
            // IOException from the delete is swallowed so tear-down carries on.
            FileUtils.deleteDirectory(new File(EnvironmentInterface.TEMP_RESOURCES_PATH));
        } catch (IOException ignored) {
            /*
                file isn't exist to be delete
            */
        }
    }

    @BeforeClass(alwaysRun = true)
    public void setUpClass() {
        String dataFile = "", testFile = "";
        // getClass() returns the runtime subclass, which is the actual test class extending this
        // one, not TestNGMethods itself.
        setRunningTestClass(getClass());
        ClassAttributes classAttributes = null;
        if (getRunningTestClass().getAnnotation(ClassAttributes.class) != null) {
            classAttributes = getClass().getAnnotation(ClassAttributes.class);
        }

        if (classAttributes != null) {
            testFile = attributesConfig.getTestFile(classAttributes);
            dataFile = attributesConfig.getDataFile(classAttributes);
        }

        // Blank names are skipped, so AttributesHandler keeps its empty values for a class without
        // ClassAttributes.
        if (!StringHandler.isStringBlank(testFile)) {
            AttributesHandler.setClassTestFile(testFile);
        }

        if (!StringHandler.isStringBlank(dataFile)) {
            AttributesHandler.setClassDataFile(dataFile);
        }
    }

    @AfterClass(alwaysRun = true)
    public void tearDownClass() {
        AttributesHandler.resetClassAttributes();
        setRunningTestClass(null);
    }

    @BeforeMethod(alwaysRun = true)
    public void setUpMethod(ITestContext testContext, Method method) {
        String testFile = "";
        // -1 means no data row. Only values above 0 load data, so row 0, the header line of the
        // data file, is never chosen.
        int dataRow = -1;
        int[] dataColumns = {};

        MethodAttributes methodAttributes = null;
        try {
            // Class.getMethod finds only a public method with no parameters. A test that takes
            // parameters throws NoSuchMethodException, runs without method attributes and leaves
            // the running method unchanged.
            setRunningTestMethod(getRunningTestClass().getMethod(method.getName()));

            if (getRunningTestMethod().getAnnotation(MethodAttributes.class) != null) {
                methodAttributes = getRunningTestMethod().getAnnotation(MethodAttributes.class);
            }
        } catch (NoSuchMethodException e) {
            TestReporter.error("Warning: Something went wrong while define method attributes", false);
        }

        if (methodAttributes != null) {
            testFile = attributesConfig.getTestFile(methodAttributes);
            dataRow = attributesConfig.getDataRow(methodAttributes);
            dataColumns = attributesConfig.getDataColumns(methodAttributes);
        }

        // The type comes from the class data file set in setUpClass. A blank path gives an empty
        // extension, which is read as plain text.
        String fileType = FilenameUtils.getExtension(AttributesHandler.getClassDataFile());

        if (!StringHandler.isStringBlank(testFile)) {
            AttributesHandler.setMethodTestFile(testFile);
        }

        if (dataRow > 0) {
            AttributesHandler.setMethodDataRow(AttributesHandler.getDataRow(fileType, dataRow));
        }

        // When columns are given, this replaces the full row stored just above. getDataRow still
        // runs first and reports a blank data file path, which getDataColumns doesn't check.
        if (dataRow > 0 && dataColumns.length != 0) {
            AttributesHandler.setMethodDataRow(AttributesHandler.getDataColumns(fileType, dataRow, dataColumns));
        }

        TestReporter.prepareMethodReport(method);
        TestReporter.addMethodCategories(testContext, method);
    }

    /**
     * Method attributes are reset before the report is written, and the running method is cleared;
     * the running class stays for the next test method of the class.
     */
    @AfterMethod(alwaysRun = true)
    public void tearDownMethod(ITestResult testResult) {
        AttributesHandler.resetMethodAttributes();
        TestReporter.generateMethodReport();

        setRunningTestMethod(null);
    }
}
