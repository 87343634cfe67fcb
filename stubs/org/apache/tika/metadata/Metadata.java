package org.apache.tika.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Stand-in for Tika's metadata: values by name. */
public final class Metadata {
    public final HashMap<String, List<String>> values = new HashMap<>();

    public void add(String name, String value) {
        values.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
    }
}
