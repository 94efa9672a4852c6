/*
 * Returns the values of ClassAttributes and MethodAttributes instances passed in, adding no
 * defaults or checks of its own, so an unset element comes back as the annotation default.
 */
package core.annotations;

/**
 * Reads the values of ClassAttributes and MethodAttributes.
 */
public class AttributesConfig {

    public String getTestFile(ClassAttributes classAttributes) {
        return classAttributes.testFile();
    }

    public String getDataFile(ClassAttributes classAttributes) {
        return classAttributes.dataFile();
    }

    public String getTestFile(MethodAttributes methodAttributes) {
        return methodAttributes.testFile();
    }

    /**
     * Gives -1 when the method sets no data row, since that is the annotation default.
     */
    public int getDataRow(MethodAttributes methodAttributes) {
        return methodAttributes.dataRow();
    }

    /**
     * Gives an empty array when the method names no data columns.
     */
    public int[] getDataColumns(MethodAttributes methodAttributes) {
        return methodAttributes.dataColumns();
    }
}
