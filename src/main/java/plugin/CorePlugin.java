/*
 * Copies a string option map into a new options message and leaves the source map untouched.
 */
package plugin;

import java.util.Map;

public final class CorePlugin {
    public static OptionsMessage toOptionsMessage(Map<String, String> options) {
        OptionsMessage message = new OptionsMessage();
        message.putAll(options);
        return message;
    }
}
