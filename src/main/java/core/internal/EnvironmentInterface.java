package core.internal;

import java.io.File;

/**
 * Paths shared by the library, all under the working directory's target folder.
 */
public interface EnvironmentInterface {
    /**
     * Read once when the interface loads, so a later change of user.dir is not seen.
     */
    String TARGET_PATH = System.getProperty("user.dir") + File.separator + "target" + File.separator;

    /** Temporary files such as JavaScript snippets; deleted after each TestNG test. */
    String TEMP_RESOURCES_PATH = TARGET_PATH + "temp_resources";

    /** Folder of the HTML test reports. */
    String REPORTS_PATH = TARGET_PATH + "reports";
}
