package core.handlers;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class StringHandler {

    /**
     * @param text text to check
     * @return true if the text is null, empty or white space only
     */
    public static boolean isStringBlank(String text) {
        return StringUtils.isBlank(text);
    }

    /**
     * Turns the text of a HashMap.toString() such as {name=Alice, age=30} back into a HashMap.
     *
     * @param separator separator between key and value of each entry
     * @param text      map text
     * @return HashMap of the entries, empty for a blank text
     */
    public static HashMap<String, String> getHashMapFromString(String separator, String text) {
        HashMap<String, String> map = new HashMap<>();
        // For {a=1, b=2} this leaves a=1, b=2, which then splits on comma-space into entries.
        String entries = StringUtils.removeEnd(StringUtils.removeStart(StringUtils.trimToEmpty(text), "{"), "}");

        // A value that itself holds a comma and space is cut into two entries here.
        for (String entry : entries.split(", ")) {
            if (!isStringBlank(entry)) {
                // Limit 2 keeps later separators in the value: a=b=c gives key a and value b=c. No
                // separator gives an empty value.
                String[] keyValue = entry.split(Pattern.quote(separator), 2);
                map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }

        return map;
    }
}
