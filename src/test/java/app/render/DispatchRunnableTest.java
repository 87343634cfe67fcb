/*
 * Exercises DispatchRunnable across its remaining kinds, each pairing a target object with two
 * arguments, plus a three-argument form that runs a task and logs its failure. Most tests run the
 * dispatch synchronously and check the target's fields or the calls list. The pixel-copy test must
 * idle the main looper before its result appears. The options helper routes every logger call's
 * arguments into calls, so logged levels, messages and throwables can be compared in order. The
 * last test checks OutputSurface value equality.
 */
package app.render;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.opengl.*;
import android.os.*;
import android.view.*;

import app.camera.*;

import capture.CaptureSessionListener;

import completion.Completer;

import executors.TaskExecutor;

import futures.PendingResult;

import io.sentry.*;
import io.sentry.android.replay.*;
import io.sentry.cache.h;
import io.sentry.flutter.SentryFlutterReplayRecorder;
import io.sentry.protocol.t_2;

import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import org.webrtc.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Collects callback events and logger arguments. JUnit creates a new instance per test, so
     * each test starts with an empty list.
     */
    private final List<Object> calls = new ArrayList<>();

    private SentryOptions options() {
        SentryOptions options = new SentryOptions();
        options.setDebug(true);
        // The proxy appends every argument of any ILogger method. A call with a level, a message
        // and a throwable therefore adds three entries in that order.
        options.setLogger((ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(), new Class<?>[] {ILogger.class},
                (proxy, method, args) -> calls.addAll(Arrays.asList(args))));
        return options;
    }

    @Test
    public void lastSurfaceReleasesRenderer() {
        SurfaceRenderer renderer = new SurfaceRenderer();
        // Starting at two surfaces, each check before a release reports "active". Only after both
        // SurfaceTextureReleaser calls does the third check release: active, active, released.
        renderer.surfaceCount = 2;
        DispatchRunnable check = new DispatchRunnable(renderer, (Runnable) () -> calls.add("released"),
                (Runnable) () -> calls.add("active"), 0);
        for (int i = 0; i < 2; i++) {
            check.run();
            SurfaceTexture texture = new SurfaceTexture(i);
            Surface surface = new Surface(texture);
            new SurfaceTextureReleaser(renderer, texture, surface).accept(null);
            // The releaser also releases the Surface it was given.
            assertFalse(surface.isValid());
        }
        check.run();
        assertEquals(List.of("active", "active", "released"), calls);
    }

    @Test
    public void initCompletesWithNullOrFailure() {
        SurfaceRenderer renderer = new SurfaceRenderer();
        Completer first = new Completer(new PendingResult());
        Completer second = new Completer(new PendingResult());
        new DispatchRunnable(renderer, new RenderConfig(), first, 1).run();
        // A second init on the same renderer completes exceptionally, while the first completes
        // with null.
        new DispatchRunnable(renderer, new RenderConfig(), second, 1).run();
        assertNull(first.result.join());
        assertTrue(second.result.isCompletedExceptionally());
    }

    @Test
    public void holderHandsEntryToTarget() {
        Object entry = Map.entry("key", 1);
        // Even with every Holder field null, kind 2 passes the entry to the target.
        new DispatchRunnable(new Holder(null, null, null), (OutputTarget) calls::add, entry, 2).run();
        assertEquals(List.of(entry), calls);
    }

    @Test
    public void executorPassesOutcomeToCompleter() {
        PendingResult source = new PendingResult();
        Completer completer = new Completer(new PendingResult());
        // The executor runs work inline, so completing the source updates the completer
        // immediately, without any looper.
        new DispatchRunnable((TaskExecutor) Runnable::run, source, completer, 3).run();
        source.complete("value");
        assertEquals("value", completer.result.join());
    }

    @Test
    public void pixelCopyIsRecordedOrFailureLogged() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        j1_2 plugin = new j1_2();
        plugin.L = new Handler(Looper.getMainLooper());
        y_2 recorder = new y_2(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), plugin, new SentryOptions());
        // The copy result is delivered on the main looper, so the recording flag is checked only
        // after idling it.
        new DispatchRunnable(recorder, window, window.getDecorView(), 5).run();
        ShadowLooper.idleMainLooper();
        assertTrue(recorder.l.get());
        // With a null bitmap and a null view, the dispatch logs a warning instead, and the flag
        // checked here stays false.
        y_2 failing = new y_2(null, plugin, options());
        new DispatchRunnable(failing, window, null, 5).run();
        assertFalse(failing.n.get());
        assertEquals(List.of(SentryLevel.WARNING, "Failed to capture replay recording"), calls.subList(0, 2));
    }

    @Test
    public void taskRunsOrFailureIsLogged() {
        SentryOptions options = options();
        // The three-argument form runs the task. On failure it logs ERROR with the task name
        // appended to the message, plus the exception itself, without rethrowing.
        new DispatchRunnable(() -> calls.add("ran"), options, "upload").run();
        RuntimeException failure = new RuntimeException();
        new DispatchRunnable(() -> {
            throw failure;
        }, options, "upload").run();
        assertEquals(List.of("ran", SentryLevel.ERROR, "Failed to execute task upload", failure), calls);
    }

    @Test
    public void traceIsWrittenFromSpanOrPropagation() throws Exception {
        h observer = new h(RuntimeEnvironment.getApplication().getCacheDir());
        Path trace = observer.directory.toPath().resolve("trace.json");
        // When the second argument is set, the ids and op come from it. When it is null, they come
        // from the third argument, and op falls back to "default" with origin "auto", as the
        // second file shows.
        new DispatchRunnable(observer, new N1_2(new t_2("t1"), new P1_2("s1"), "http", null, null), null, 7).run();
        assertEquals("{\"trace_id\":\"t1\",\"span_id\":\"s1\",\"op\":\"http\"}", Files.readString(trace));
        new DispatchRunnable(observer, null, new K0_2(new Holder(new t_2("t2"), new P1_2("s2"), null)), 7).run();
        assertEquals("{\"trace_id\":\"t2\",\"span_id\":\"s2\",\"op\":\"default\",\"origin\":\"auto\"}", Files.readString(trace));
    }

    @Test
    public void replayStartIsSentToChannel() {
        // Kind 8 sends one map with the directory, and its width, height and frameRate take the
        // values 720, 1280 and 1 given here.
        new DispatchRunnable(new SentryFlutterReplayRecorder(calls::add), "replays", new z(720, 1280, 1), 8).run();
        assertEquals(List.of(Map.of("directory", "replays", "width", 720, "height", 1280, "frameRate", 1)), calls);
    }

    @Test
    public void parserAddsMatchesToMetadata() {
        ExternalParser parser = new ExternalParser();
        parser.patterns.put(Pattern.compile("Author: (\\w+)"), "author");
        Metadata metadata = new Metadata();
        // Only the line matching the pattern contributes. Its first group, "Ann", is added under
        // the mapped key "author" as a one-element list.
        new DispatchRunnable(parser, new ByteArrayInputStream("Title\nAuthor: Ann\n".getBytes()), metadata, 10).run();
        assertEquals(Map.of("author", List.of("Ann")), metadata.values);
    }

    @Test
    public void eglRendererRemovesListenerAndCountsDown() {
        EglRenderer renderer = new EglRenderer();
        EglRenderer.FrameListener listener = new EglRenderer.FrameListener() {};
        renderer.frameListeners.add(listener);
        CountDownLatch latch = new CountDownLatch(1);
        // Kind 11 removes the listener and counts the latch down once, to zero.
        new DispatchRunnable(renderer, latch, listener, 11).run();
        assertTrue(renderer.frameListeners.isEmpty());
        assertEquals(0, latch.getCount());
    }

    @Test
    public void videoRendererWritesPlanesAndReleases() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        VideoFrame.I420Buffer buffer = new VideoFrame.I420Buffer(ByteBuffer.wrap(new byte[] {1, 2}), ByteBuffer.wrap(new byte[] {3}),
                ByteBuffer.wrap(new byte[] {4}));
        VideoFrame frame = new VideoFrame();
        // Planes are written Y, U, V in order, giving 1, 2, 3, 4, and both the buffer and the
        // frame end up released.
        new DispatchRunnable(new VideoFileRenderer(output), buffer, frame, 12).run();
        assertArrayEquals(new byte[] {1, 2, 3, 4}, output.toByteArray());
        assertTrue(buffer.released && frame.released);
    }

    @Test
    public void otherKindsHandSurfaceToStateCallback() {
        Surface surface = new Surface(new SurfaceTexture(0));
        new DispatchRunnable(new CaptureSessionListener(new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession session) {}

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {}

            @Override
            public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
                calls.add(surface);
            }
        }), null, surface, -1).run();
        assertEquals(List.of(surface), calls);
    }

    @Test
    public void sameEglSurfaceAndSizeAreEqual() {
        EGLSurface egl = EGL14.eglCreatePbufferSurface(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY), null, new int[] {EGL14.EGL_NONE}, 0);
        // The pbuffer surface only serves as a shared handle. Equality depends on it and on both
        // dimensions.
        OutputSurface surface = new OutputSurface(egl, 640, 480);
        OutputSurface same = new OutputSurface(egl, 640, 480);
        assertEquals(surface, same);
        assertEquals(surface.hashCode(), same.hashCode());
        assertNotEquals(surface, new OutputSurface(egl, 640, 360));
        // toString embeds the EGLSurface's own string form.
        assertEquals("OutputSurface{eglSurface=" + egl + ", width=640, height=480}", surface.toString());
    }
}
