package core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Test and data files of a test class that extends TestNGMethods.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassAttributes {
    /**
     * Both attributes default to an empty string, never null, when the class leaves them unset.
     */
    String testFile() default "";

    String dataFile() default "";
}
