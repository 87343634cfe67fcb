/*
 * Bundles many unrelated deferred jobs into one Runnable: kind picks a branch of run(), and the
 * slots second, third and fourth carry that branch's arguments, which the branch casts to the
 * types it expects. The general constructor takes any kind; the two typed ones fix kind at 6 or 4
 * and place each argument in the slot its branch reads. Branches cover renderer setup, event
 * scheduling, replay screen capture, guarded task execution, emoji font loading, Firebase app and
 * messaging replies, and forwarding to library helpers; any kind outside 0 to 15 takes the
 * capture-session branch.
 */
package app.render;

import app.camera.Holder;
import app.camera.RenderConfig;

import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.View;
import android.view.Window;

import androidx.camera.core.impl.E_2;

import backend.TransportBackend;

import capture.CaptureCallbacks;
import capture.CaptureSessionListener;

import com.google.firebase.messaging.FirebaseMessaging;

import completion.Completer;

import config.SchedulingConfig;

import core.AppInstance;

import emoji.FontConfig;
import emoji.FontLoader;
import emoji.LoadCallbackWrapper;

import executors.TaskExecutor;

import futures.PendingResult;

import helpers.FontProviderLookup;
import helpers.LoadCallback;
import helpers.TaskWaiter;

import intents.IntentHandler;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.sentry.K0_2;
import io.sentry.N1_2;
import io.sentry.P1_2;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.replay.y_2;
import io.sentry.android.replay.z;
import io.sentry.flutter.SentryFlutterReplayRecorder;
import io.sentry.protocol.t_2;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

import plugin.AppMessage;
import plugin.CorePlugin;
import plugin.OptionsMessage;

import remote.RemoteBackend;

import results.ResultSource;

import scheduling.EventScheduler;

import store.EventStore;

import tasks.TaskRunnable;

import transport.Event;
import transport.FontLoaderTask;
import transport.TransportContext;

public final class DispatchRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;
    /**
     * These slots are untyped; their real types depend on kind, and a wrong type shows up only as
     * a ClassCastException when run() casts it.
     */
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 6 with the task in third and the options in second, the slots that branch reads.
     */
    public DispatchRunnable(Runnable runnable, SentryOptions options, String taskName) {
        this.kind = 6;
        this.third = runnable;
        this.second = options;
        this.fourth = taskName;
    }

    /**
     * Slots must be filled in the order the chosen kind's branch casts them; nothing is checked
     * before run().
     */
    public DispatchRunnable(Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 4 with scheduler, context and event in the slots the scheduling branch reads.
     */
    public DispatchRunnable(EventScheduler scheduler, TransportContext context, SchedulingConfig config, Event event) {
        this.kind = 4;
        this.second = scheduler;
        this.third = context;
        this.fourth = event;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Runs exactly one of the two runnables, picked by the renderer's released flag at
                // the moment run() executes: third if set, fourth otherwise.
                if (((SurfaceRenderer) second).released) {
                    ((Runnable) third).run();
                } else {
                    ((Runnable) fourth).run();
                }
                return;
            case 1:
                {
                    RenderConfig renderConfig = (RenderConfig) third;
                    Completer completer = (Completer) fourth;
                    SurfaceRenderer renderer = (SurfaceRenderer) second;
                    // Success settles the completer with null, and a RuntimeException settles it
                    // with that exception; an Error escapes run() and leaves the completer unset.
                    try {
                        renderer.glRenderer.init(renderConfig);
                        completer.set(null);
                    } catch (RuntimeException e) {
                        completer.setException(e);
                    }
                    return;
                }
            // Exceptions from handleEntry are not caught here and leave run() directly.
            case 2:
                ((Holder) second).handleEntry((OutputTarget) third, (Map.Entry) fourth);
                return;
            case 3:
                {
                    // The work is not done here: the pending result and completer are wrapped and
                    // queued on the executor, so they run wherever that executor runs tasks.
                    TaskRunnable task = new TaskRunnable((PendingResult) third, (Completer) fourth, 22);
                    ((TaskExecutor) second).execute(task);
                    return;
                }
            case 4:
                {
                    TransportContext context = (TransportContext) third;
                    String backendName = context.backendName;
                    Event event = (Event) fourth;
                    EventScheduler scheduler = (EventScheduler) second;
                    Logger logger = EventScheduler.LOGGER;
                    // Any Exception here, including a ClassCastException when the registered
                    // backend is not a RemoteBackend, is logged as a warning and not rethrown.
                    try {
                        TransportBackend transportBackend = scheduler.backends.get(backendName);
                        // An unregistered backend name drops the event after a warning, so nothing
                        // reaches the store.
                        if (transportBackend == null) {
                            logger.warning("Transport backend '" + backendName + "' is not registered");
                        } else {
                            // The decorated event, not the original, goes into the critical
                            // section, which runs only through the scheduler's guard.
                            Event decorated = ((RemoteBackend) transportBackend).decorate(event);
                            E_2 criticalSection = new E_2(scheduler, context, decorated, 1);
                            ((EventStore) scheduler.guard).runGuarded(criticalSection);
                        }
                    } catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                    }
                    return;
                }
            case 5:
                {
                    Window window = (Window) third;
                    View view = (View) fourth;
                    y_2 recorder = (y_2) second;
                    // recorder.l is cleared before the request; on any Throwable a warning is
                    // logged and recorder.n is set to false, while success leaves n alone.
                    try {
                        recorder.l.set(false);
                        // The call returns at once; the copy's outcome arrives later at the
                        // listener built from recorder and view, on the handler from recorder.c.
                        PixelCopy.request(window, recorder.i, new io.sentry.android.core.internal.util.j_2(recorder, view, 1),
                                (Handler) recorder.c.L);
                    } catch (Throwable th) {
                        recorder.b.getLogger().log(SentryLevel.WARNING, "Failed to capture replay recording", th);
                        recorder.n.set(false);
                    }
                    return;
                }
            case 6:
                {
                    Runnable task = (Runnable) third;
                    SentryOptions options = (SentryOptions) second;
                    String taskName = (String) fourth;
                    // A failing task is logged at ERROR with its name and not rethrown, so the
                    // running thread sees normal completion; taskName must not be null, because
                    // String.concat would then throw inside the catch and that exception would
                    // escape.
                    try {
                        task.run();
                    } catch (Throwable th) {
                        options.getLogger().log(SentryLevel.ERROR, "Failed to execute task ".concat(taskName), th);
                    }
                    return;
                }
            case 7:
                {
                    io.sentry.cache.h observer = (io.sentry.cache.h) second;
                    N1_2 spanContext = (N1_2) third;
                    // Without a span context, a fallback is built from the pair held by fourth,
                    // named "default" with S set to "auto", so observer.q always receives a
                    // non-null context together with "trace.json".
                    if (spanContext == null) {
                        Holder propagation = ((K0_2) fourth).q;
                        N1_2 fallbackContext = new N1_2((t_2) propagation.first, (P1_2) propagation.second, "default", null, null);
                        fallbackContext.S = "auto";
                        observer.q(fallbackContext, "trace.json");
                    } else {
                        observer.q(spanContext, "trace.json");
                    }
                    return;
                }
            // Cases 8, 10, 11 and 12 just forward the three slots, in order, to a static helper of
            // the named library class.
            case 8:
                SentryFlutterReplayRecorder.b((SentryFlutterReplayRecorder) second, (String) third, (z) fourth);
                return;
            case 9:
                {
                    IntentHandler handler = (IntentHandler) second;
                    Intent intent = (Intent) third;
                    ResultSource result = (ResultSource) fourth;
                    // The result is set to null even when handle throws; that exception still
                    // leaves run() afterwards.
                    try {
                        handler.handle(intent);
                    } finally {
                        result.setResult(null);
                    }
                    return;
                }
            case 10:
                ExternalParser.c((ExternalParser) second, (InputStream) third, (Metadata) fourth);
                return;
            case 11:
                EglRenderer.e((EglRenderer) second, (CountDownLatch) third, (EglRenderer.FrameListener) fourth);
                return;
            case 12:
                VideoFileRenderer.d((VideoFileRenderer) second, (VideoFrame.I420Buffer) third, (VideoFrame) fourth);
                return;
            case 13:
                {
                    FontLoaderTask loaderTask = (FontLoaderTask) second;
                    LoadCallback callback = (LoadCallback) third;
                    ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) fourth;
                    try {
                        // A missing font config becomes a RuntimeException so it takes the common
                        // failure path: onFailed on the callback, then shutdown of the pool, which
                        // then refuses new tasks.
                        FontConfig fontConfig = FontProviderLookup.find(loaderTask.context);
                        if (fontConfig == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        FontLoader fontLoader = fontConfig.loader;
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        // On success the pool stays running; it is stored in the loader under the
                        // loader's lock and passed on with the callback in the wrapper.
                        fontConfig.loader.load(new LoadCallbackWrapper(callback, threadPoolExecutor));
                    } catch (Throwable th) {
                        callback.onFailed(th);
                        threadPoolExecutor.shutdown();
                    }
                    return;
                }
            case 14:
                {
                    AppInstance appInstance = (AppInstance) third;
                    ResultSource result = (ResultSource) fourth;
                    try {
                        appInstance.ensureActive();
                        String name = appInstance.name;
                        appInstance.ensureActive();
                        OptionsMessage optionsMessage = CorePlugin.toOptionsMessage(appInstance.options);
                        Boolean dataCollectionEnabled = appInstance.isDataCollectionEnabled();
                        // The plugin constants are fetched before the name check, so a null name
                        // is reported only after TaskWaiter.await returns.
                        Map map = (Map) TaskWaiter.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(appInstance));
                        AppMessage appMessage = new AppMessage();
                        // Both null checks throw IllegalStateException, which the catch turns into
                        // result.setException, so the caller gets either a filled AppMessage or
                        // the Exception.
                        if (name == null) {
                            throw new IllegalStateException("Nonnull field \"name\" is null.");
                        }
                        appMessage.name = name;
                        appMessage.options = optionsMessage;
                        appMessage.dataCollectionEnabled = dataCollectionEnabled;
                        if (map == null) {
                            throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
                        }
                        appMessage.pluginConstants = map;
                        result.setResult(appMessage);
                    } catch (Exception e) {
                        result.setException(e);
                    }
                    return;
                }
            case 15:
                {
                    Map arguments = (Map) third;
                    ResultSource result = (ResultSource) fourth;
                    try {
                        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                        // A missing or null "enabled" fails in requireNonNull and a non-Boolean
                        // value fails at the cast; either way result.setException gets the error
                        // and messaging.i is never called.
                        Object enabled = arguments.get("enabled");
                        Objects.requireNonNull(enabled);
                        messaging.i((Boolean) enabled);
                        // The reply holds one key, "isAutoInitEnabled", whose value comes from
                        // messaging.e.e() after messaging.i has run.
                        AbstractMap resultMap = new ResultMap(0);
                        resultMap.put("isAutoInitEnabled", messaging.e.e());
                        result.setResult(resultMap);
                    } catch (Exception e) {
                        result.setException(e);
                    }
                    return;
                }
            // Any kind not listed above, for example 16 or -1, lands here as a capture-session
            // surface-prepared callback.
            default:
                CaptureCallbacks.onSurfacePrepared(((CaptureSessionListener) second).callback, (CameraCaptureSession) third, (Surface) fourth);
                return;
        }
    }
}
