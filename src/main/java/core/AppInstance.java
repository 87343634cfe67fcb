/*
 * Named app record holding its option map, a nullable data-collection setting, and a deleted flag
 * that makes ensureActive throw.
 */
package core;

import java.util.Map;

public final class AppInstance {
    public final String name;
    public final Map<String, String> options;
    /**
     * The field is boxed, so it can be null, and the getter hands that null back unchanged.
     */
    public Boolean dataCollectionEnabled;
    public boolean deleted;

    public AppInstance(String name, Map<String, String> options) {
        this.name = name;
        this.options = options;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp " + name + " was deleted");
        }
    }

    public Boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
