package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Stand-in for the WebRTC EGL renderer: it keeps its frame listeners. */
public final class EglRenderer {
    public final List<FrameListener> frameListeners = new ArrayList<>();

    public static void e(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        renderer.frameListeners.remove(listener);
        latch.countDown();
    }

    public interface FrameListener {}
}
