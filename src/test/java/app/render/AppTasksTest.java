/*
 * Covers DispatchRunnable kinds 9, 13, 14 and 15, which act on their second and third constructor
 * values and report through a ResultSource or a LoadCallback. The complete helper runs one
 * dispatch and reads the result with a zero timeout, so each of those kinds must have completed
 * its result by the time run returns. The failure helper unwraps the ExecutionException to reach
 * the cause. loadFont registers an emoji font provider with Robolectric's package manager and
 * content resolver, runs kind 13 on a one-thread executor, and waits for whichever callback fires.
 */
package app.render;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;

import core.AppInstance;
import helpers.LoadCallback;
import intents.IntentHandler;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import plugin.AppMessage;
import results.ResultSource;
import transport.FontLoaderTask;

@RunWith(RobolectricTestRunner.class)
public class AppTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearPlugins() {
        // The registry is static, so entries put by one test would otherwise appear in the
        // pluginConstants of the next.
        FlutterFirebasePluginRegistry.plugins.clear();
    }

    @Test
    public void intentIsHandledAndResultCompletesWithNull() throws Exception {
        Intent intent = new Intent();
        List<Intent> handled = new ArrayList<>();
        // Kind 9 hands the intent to the handler and completes the result with null.
        assertNull(complete((IntentHandler) handled::add, intent, 9));
        assertEquals(List.of(intent), handled);
    }

    @Test
    public void failingIntentHandlerStillCompletesResult() throws Exception {
        IllegalStateException failure = new IllegalStateException();
        ResultSource result = new ResultSource();
        // The handler's own exception escapes run unchanged, yet the result is still completed
        // with null.
        assertSame(failure, assertThrows(IllegalStateException.class,
                new DispatchRunnable((IntentHandler) intent -> { throw failure; }, new Intent(), result, 9)::run));
        // A zero timeout makes get throw TimeoutException if the result was left pending.
        assertNull(result.result.get(0, SECONDS));
    }

    @Test
    public void emojiFontIsReadOnExecutor() throws Exception {
        byte[] font = {1, 2, 3};
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        assertArrayEquals(font, (byte[]) loadFont(executor, new ByteArrayInputStream(font)));
        // One completed task on the pool shows the font was read on the executor rather than on
        // the calling thread.
        assertEquals(1, executor.getCompletedTaskCount());
    }

    @Test
    public void emojiFontFailuresReachOnFailed() throws Exception {
        // With no provider registered, onFailed receives an error carrying this message.
        assertEquals("EmojiCompat font provider not available on this device.",
                ((Throwable) loadFont((ThreadPoolExecutor) Executors.newFixedThreadPool(1), null)).getMessage());
        IOException failure = new IOException();
        // A stream that throws on read delivers that same IOException to onFailed, not a wrapper.
        assertSame(failure, loadFont((ThreadPoolExecutor) Executors.newFixedThreadPool(1), new InputStream() {
            public int read() throws IOException {
                throw failure;
            }
        }));
    }

    @Test
    public void appMessageDescribesApp() throws Exception {
        AppInstance app = new AppInstance("app", Map.of("apiKey", "key"));
        app.dataCollectionEnabled = true;
        // Each registered plugin maps the app to a constant. Here it is the app's name, so
        // pluginConstants becomes messaging → "app".
        FlutterFirebasePluginRegistry.plugins.put("messaging", instance -> instance.name);
        // Kind 14 builds an AppMessage from the app's name, options and data collection flag.
        AppMessage message = (AppMessage) complete(null, app, 14);
        assertEquals("app", message.name);
        assertEquals(Map.of("apiKey", "key"), message.options);
        assertTrue(message.dataCollectionEnabled);
        assertEquals(Map.of("messaging", "app"), message.pluginConstants);
    }

    @Test
    public void deletedOrNamelessAppFails() {
        AppInstance deleted = new AppInstance("gone", Map.of());
        deleted.deleted = true;
        // A deleted app fails with a message naming it. A null name fails the non-null check for
        // name.
        assertEquals("FirebaseApp gone was deleted", failure(deleted, 14).getMessage());
        assertEquals("Nonnull field \"name\" is null.", failure(new AppInstance(null, Map.of()), 14).getMessage());
    }

    @Test
    public void messagingAutoInitIsSet() throws Exception {
        // Kind 15 answers with isAutoInitEnabled set to the given flag, and the assertion below
        // reads that flag back from the shared messaging instance.
        assertEquals(Map.of("isAutoInitEnabled", true), complete(null, Map.of("enabled", true), 15));
        assertTrue(FirebaseMessaging.getInstance().e.e());
    }

    @Test
    public void messagingAutoInitNeedsBoolean() {
        // A missing enabled key fails with NullPointerException, and a non-Boolean value fails
        // with ClassCastException.
        assertTrue(failure(Map.of(), 15) instanceof NullPointerException);
        assertTrue(failure(Map.of("enabled", "yes"), 15) instanceof ClassCastException);
    }

    private static Object complete(Object second, Object third, int kind) throws Exception {
        ResultSource result = new ResultSource();
        new DispatchRunnable(second, third, result, kind).run();
        return result.result.get(0, SECONDS);
    }

    private static Throwable failure(Object third, int kind) {
        return assertThrows(ExecutionException.class, () -> complete(null, third, kind)).getCause();
    }

    private Object loadFont(ThreadPoolExecutor executor, InputStream font) throws Exception {
        // The resolve info and the stream are registered only for a non-null font, so the null
        // case leaves no provider at all.
        if (font != null) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = new ProviderInfo();
            info.providerInfo.authority = "fonts";
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
            shadowOf(context.getContentResolver()).registerInputStream(Uri.parse("content://fonts"), font);
        }
        // The latch is released by either callback, and received then holds the loaded bytes or
        // the throwable.
        CountDownLatch latch = new CountDownLatch(1);
        Object[] received = new Object[1];
        new DispatchRunnable(new FontLoaderTask(context), new LoadCallback() {
            public void onLoaded(byte[] loaded) {
                received[0] = loaded;
                latch.countDown();
            }

            public void onFailed(Throwable error) {
                received[0] = error;
                latch.countDown();
            }
        }, executor, 13).run();
        assertTrue(latch.await(5, SECONDS));
        // awaitTermination gives the pool time to finish. isShutdown proves the dispatch shut the
        // executor down itself.
        executor.awaitTermination(5, SECONDS);
        assertTrue(executor.isShutdown());
        return received[0];
    }
}
