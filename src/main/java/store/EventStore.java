/*
 * Keeps events in a list per transport context. Writes and guarded sections both lock on the store
 * itself, so they never interleave.
 */
package store;

import guard.SyncGuard;

import transport.Event;
import transport.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventStore implements SyncGuard {
    public final HashMap<TransportContext, List<Event>> events = new HashMap<>();

    public synchronized void runGuarded(Runnable criticalSection) {
        criticalSection.run();
    }

    public synchronized void persist(TransportContext context, Event event) {
        // A context's list is created on its first event, and events stay in insertion order.
        events.computeIfAbsent(context, key -> new ArrayList<>()).add(event);
    }
}
