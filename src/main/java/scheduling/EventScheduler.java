/*
 * Keeps a map of backends by name, a guard for critical sections, and one logger shared by the
 * class.
 */
package scheduling;

import backend.TransportBackend;

import guard.SyncGuard;

import java.util.HashMap;
import java.util.logging.Logger;

public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public final HashMap<String, TransportBackend> backends = new HashMap<>();
    public final SyncGuard guard;

    public EventScheduler(SyncGuard guard) {
        this.guard = guard;
    }
}
