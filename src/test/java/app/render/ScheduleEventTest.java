/*
 * Checks the scheduling dispatch: it looks up a backend by the context's name, lets that backend
 * decorate the event and stores the result under the same context. The store and scheduler fields
 * are fresh for each test, so stored events and registered backends never carry over.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import cct.CctClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scheduling.EventScheduler;

import store.EventStore;

import transport.Event;
import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
public class ScheduleEventTest {
    private final EventStore store = new EventStore();
    private final EventScheduler scheduler = new EventScheduler(store);

    @Test
    public void decoratesAndStoresTheEvent() {
        scheduler.backends.put("cct", new CctClient(null, 0));
        TransportContext context = new TransportContext("cct");
        new DispatchRunnable(scheduler, context, null, new Event("payload", Map.of("app", "camera"))).run();
        Event stored = store.events.get(context).get(0);
        assertEquals("payload", stored.payload);
        // Decoration keeps the original metadata and adds sdk-version, model and manufacturer, the
        // last two taken from Build.
        assertEquals(Map.of("app", "camera", "sdk-version", "35", "model", Build.MODEL,
                "manufacturer", Build.MANUFACTURER), stored.metadata);
    }

    @Test
    public void logsUnknownAndFailingBackends() {
        List<String> messages = new ArrayList<>();
        // The filter only captures messages. It returns the result of add, which is true, so
        // records still get logged.
        EventScheduler.LOGGER.setFilter(record -> messages.add(record.getMessage()));
        scheduler.backends.put("broken", new CctClient(null, 0) {
            @Override
            public Event decorate(Event event) {
                throw new IllegalStateException("no device");
            }
        });
        Event event = new Event("payload", Map.of());
        new DispatchRunnable(scheduler, new TransportContext("missing"), null, event).run();
        new DispatchRunnable(scheduler, new TransportContext("broken"), null, event).run();
        // Neither failure escapes run: an unknown backend and a throwing decorate are both logged,
        // and nothing is stored.
        assertEquals(List.of("Transport backend 'missing' is not registered", "Error scheduling event no device"),
                messages);
        assertTrue(store.events.isEmpty());
    }
}
