/*
 * First-in, first-out queue of pending session requests, plus a closing flag.
 */
package capture;

import java.util.ArrayDeque;

public final class SessionState {
    public final ArrayDeque<Runnable> requests = new ArrayDeque<>();
    public boolean closing;

    public void processNext() {
        // While closing is set, nothing is taken off the queue, so requests wait instead of being
        // dropped.
        Runnable next = closing ? null : requests.poll();
        if (next != null) {
            next.run();
        }
    }
}
