package io.flutter.plugins.webviewflutter;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

/** Stand-in for the web-view instance manager: ids by instance (a), weak (b) and strong (c) instances by id, ids by reference (e). */
public final class E_2 {
    public final WeakHashMap<Object, Long> a = new WeakHashMap<>();
    public final HashMap<Long, WeakReference<Object>> b = new HashMap<>();
    public final HashMap<Long, Object> c = new HashMap<>();
    public final HashMap<WeakReference<Object>, Long> e = new HashMap<>();
    private final ReferenceQueue<Object> collected = new ReferenceQueue<>();

    /**
     * Takes any identifier, even a negative or already used one, and overwrites its entries; the
     * plugin's instance manager rejects both.
     */
    public void a(long identifier, Object instance) {
        WeakReference<Object> reference = new WeakReference<>(instance, collected);
        a.put(instance, identifier);
        b.put(identifier, reference);
        c.put(identifier, instance);
        e.put(reference, identifier);
    }

    public Object f(long identifier) {
        WeakReference<Object> reference = b.get(identifier);
        return reference == null ? null : reference.get();
    }

    /**
     * Drops collected entries without notifying any finalization listener or scheduling the next
     * clean-up, as the plugin does.
     */
    public void g() {
        for (Object reference; (reference = collected.poll()) != null; ) {
            Long identifier = e.remove(reference);
            if (identifier != null) {
                b.remove(identifier);
                c.remove(identifier);
            }
        }
    }
}
