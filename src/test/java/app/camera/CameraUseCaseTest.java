/*
 * Checks how session error listeners reopen camera use cases, how frames flow from a reader to an
 * analyzer while a pending count is kept, and how closing a tracked image reaches its delegate and
 * its listeners. Errors are triggered by calling a built session config's errorListener directly.
 * ChannelHandler is built with different targets and numbers to drive frame delivery and closing.
 */
package app.camera;

import static org.junit.Assert.*;

import androidx.camera.core.impl.D_2;
import androidx.camera.core.impl.L_2;
import androidx.camera.core.impl.SessionConfig;

import io.sentry.j1_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import resources.CloseableResource;
import sharing.ControllerHandler;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraUseCaseTest {

    @Test
    public void sessionErrorReopensAnalysisOnlyForBoundCamera() {
        CameraHandler handler = new CameraHandler("0", new FrameProcessor(value -> {}));
        // The camera id matches the handler, so the error below takes the reopen path.
        SessionConfig first = handler.createSession("0", null, null);
        handler.open(first);
        D_2 old = handler.surface;
        first.errorListener.a();
        // Expected after the error: old surface released, analyzer detached, a fresh unreleased
        // surface, and exactly one reset.
        assertTrue(old.released);
        assertTrue(handler.analyzer.detached);
        assertFalse(handler.surface.released);
        // open stored the config that the error path built, which is not the first one.
        SessionConfig opened = handler.config;
        assertNotSame(first, opened);
        assertEquals(1, handler.resets);
        // createSession sets a fresh surface first. With camera 1 the error only nulls it, so the
        // config and the reset count stay put.
        handler.createSession("1", null, null).errorListener.a();
        assertNull(handler.surface);
        assertSame(opened, handler.config);
        assertEquals(1, handler.resets);
    }

    @Test
    public void sessionErrorReopensPendingSessionWhileClosing() {
        List<Object> events = new ArrayList<>();
        // open is overridden to record the closing flag at the moment the session is reopened.
        SessionHandler handler = new SessionHandler("0") {
            @Override
            public void open(SessionConfig config) {
                events.add(sessionState.closing);
                super.open(config);
            }
        };
        // A queued request shows whether the queue resumes after the reopen.
        handler.sessionState.requests.add(() -> events.add("request"));
        handler.isPending = true;
        // Mismatched camera: the pending flag is cleared, but nothing is opened and nothing is
        // run.
        handler.createPending("1", null, null).errorListener.a();
        assertFalse(handler.isPending);
        assertTrue(events.isEmpty());
        // Matching camera: open runs while closing is true, then closing is cleared and the queued
        // request runs, which gives [true, "request"].
        handler.createPending("0", null, null).errorListener.a();
        assertEquals(List.of(true, "request"), events);
        assertFalse(handler.sessionState.closing);
        // The pending flag is set again, and the pending config is the very one that was opened.
        assertTrue(handler.isPending);
        assertSame(handler.pending, handler.config);
        assertEquals(1, handler.resets);
    }

    @Test
    public void sessionErrorReopensPreviewAndController() {
        ConfigHandler preview = new ConfigHandler("0");
        // A mismatched id leaves the preview without any config.
        preview.createConfig("1", null, null).errorListener.a();
        assertNull(preview.config);
        // A matching id opens a config for camera 0 and counts one reset.
        preview.createConfig("0", null, null).errorListener.a();
        assertEquals("0", preview.config.cameraId);
        assertEquals(1, preview.resets);
        List<Integer> controllerResets = new ArrayList<>();
        ControllerHandler controller = new ControllerHandler("0");
        // The group member records the controller's reset count when it is reopened, which exposes
        // the order of the two resets.
        controller.sessionState.useCases.add(new CameraUseCase("0") {
            @Override
            public void reopen() {
                controllerResets.add(controller.resets);
            }
        });
        // Even on a mismatch the controller's setup runs, but nothing is opened.
        controller.createController("1", null, null).errorListener.a();
        assertEquals(1, controller.setups);
        assertNull(controller.config);
        // On a match the member is reopened once, after the controller's own reset has raised its
        // count to 1.
        controller.createController("0", null, null).errorListener.a();
        assertEquals(2, controller.setups);
        assertEquals("0", controller.config.cameraId);
        assertEquals(List.of(1), controllerResets);
    }

    @Test
    public void framesReachAnalyzerUntilClosed() {
        List<Object> images = new ArrayList<>();
        FrameProcessor processor = new FrameProcessor(images::add);
        L_2 reader = new L_2();
        // Two frames are captured, and only the later one should reach the analyzer, because the
        // newest image is taken.
        reader.capture(320, 240);
        L_2.Frame latest = reader.capture(640, 480);
        // Built with the processor and 1, the handler feeds the reader to the processor.
        new ChannelHandler(processor, 1).e(reader);
        TrackedImageProxy proxy = (TrackedImageProxy) images.get(0);
        assertSame(latest, proxy.mDelegate);
        // One frame is out with the analyzer and has not been closed yet.
        assertEquals(1, processor.pendingFrames);
        // Built with the proxy and 10, onComplete closes the proxy, which closes the frame and
        // brings the count back to 0.
        new ChannelHandler(proxy, 10).onComplete(null);
        assertTrue(latest.closed);
        assertEquals(0, processor.pendingFrames);
    }

    @Test
    public void missingOrDetachedFramesAreNotCounted() {
        List<Object> images = new ArrayList<>();
        FrameProcessor processor = new FrameProcessor(images::add);
        L_2 reader = new L_2();
        ChannelHandler listener = new ChannelHandler(processor, 1);
        // An empty reader yields no image, and the count ends at 0, so a missing frame leaves no
        // slot pending.
        listener.e(reader);
        assertEquals(0, processor.pendingFrames);
        // After detach, the new frame is closed at once and never reaches the analyzer.
        processor.detach();
        L_2.Frame frame = reader.capture(640, 480);
        listener.e(reader);
        assertTrue(frame.closed);
        assertEquals(0, processor.pendingFrames);
        assertTrue(images.isEmpty());
    }

    @Test
    public void strayImagesAreClosedAndLogged() {
        L_2 reader = new L_2();
        L_2.Frame frame = reader.capture(640, 480);
        // With a j1_2 target the frame is closed and one CaptureNode log line is written that ends
        // with the frame's text.
        ChannelHandler listener = new ChannelHandler(new j1_2(), 0);
        listener.e(reader);
        assertTrue(frame.closed);
        assertTrue(ShadowLog.getLogsForTag("CaptureNode").get(0).msg.endsWith(frame.toString()));
        // The second call finds no new frame and the third meets a closed reader, and neither adds
        // a log line.
        listener.e(reader);
        reader.closed = true;
        listener.e(reader);
        assertEquals(1, ShadowLog.getLogsForTag("CaptureNode").size());
    }

    @Test
    public void closeReachesDelegateBeforeEachListenerOnce() {
        L_2.Frame frame = new L_2().capture(640, 480);
        TrackedImageProxy proxy = new TrackedImageProxy(frame);
        List<Object> calls = new ArrayList<>();
        // Records true only if the listener sees the proxy itself and the frame is already closed.
        ImageProxy.OnImageCloseListener listener = image -> calls.add(image == proxy && frame.closed);
        // The listener is added twice, yet the expected calls show it runs once, so the duplicate
        // is ignored.
        proxy.addOnImageCloseListener(listener);
        proxy.addOnImageCloseListener(listener);
        proxy.addOnImageCloseListener(image -> calls.add(frame.closed));
        // Closing through the handler built with 10 closes the delegate before any listener runs.
        new ChannelHandler(proxy, 10).onComplete(null);
        assertEquals(List.of(true, true), calls);
        boolean[] closed = {false};
        // With a plain CloseableResource and 0, onComplete simply calls close.
        new ChannelHandler((CloseableResource) () -> closed[0] = true, 0).onComplete(null);
        assertTrue(closed[0]);
    }
}
