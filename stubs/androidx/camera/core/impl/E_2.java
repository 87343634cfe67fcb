package androidx.camera.core.impl;

import scheduling.EventScheduler;

import store.EventStore;

import transport.Event;
import transport.TransportContext;

/** Stand-in for the scheduler's critical section: it persists the event in the store. */
public final class E_2 implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final Event event;

    public E_2(EventScheduler scheduler, TransportContext context, Event event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
        ((EventStore) scheduler.guard).persist(context, event);
    }
}
