package core.os_ops;

import core.reports.TestReporter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.SystemUtils;

public class Services {

    /**
     * Runs the command through the system shell and waits for it.
     *
     * @param command command line
     * @return standard output and error of the command together
     */
    public static String getProcessOutput(String command) {
        String[] shellCommand = SystemUtils.IS_OS_WINDOWS
                ? new String[]{"cmd", "/c", command}
                : new String[]{"sh", "-c", command};
        try {
            // Merging stderr into stdout leaves one stream to drain, so the child cannot block on
            // a full error pipe.
            Process process = new ProcessBuilder(shellCommand).redirectErrorStream(true).start();
            String output;
            try (InputStream inputStream = process.getInputStream()) {
                output = IOUtils.toString(inputStream, Charset.defaultCharset());
            }
            // The output is read to end of stream before waiting, so the wait cannot deadlock on
            // unread output.
            process.waitFor();
            return output;
        } catch (IOException | InterruptedException e) {
            TestReporter.error("Something went wrong while running command: " + command, e, true);
            // Never reached, since error throws with stopTest true. It only satisfies the return
            // rule.
            return "";
        }
    }
}
