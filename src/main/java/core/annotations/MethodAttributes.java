package core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Test file, data row and data columns (numbered from 1) of a test method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodAttributes {
    String testFile() default "";

    /**
     * -1 lies outside the 1-based row numbers, so it marks dataRow as unset.
     */
    int dataRow() default -1;

    int[] dataColumns() default {};
}
