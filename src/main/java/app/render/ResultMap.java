/*
 * Plain hash map subclass that exposes only a presized constructor.
 */
package app.render;

import java.util.HashMap;

public final class ResultMap extends HashMap<Object, Object> {
    public ResultMap(int initialCapacity) {
        super(initialCapacity);
    }
}
