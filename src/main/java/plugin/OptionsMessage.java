/*
 * String-to-string hash map type that carries app options.
 */
package plugin;

import java.util.HashMap;

public final class OptionsMessage extends HashMap<String, String> {}
