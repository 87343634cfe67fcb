/*
 * Exercises ChannelHandler, which takes an owner object and an integer kind and, depending on that
 * pair, completes futures, forwards results and errors, answers channel method calls or casts its
 * owner. Each test builds handlers directly around test owners and then checks what the owner or a
 * shared object holds afterward. Channel-style calls go through the call helper, which collects
 * exactly one reply. A success reply equals DONE, and a caught failure comes back as a list of the
 * exception's simple name, null and its string form. Results posted to the main thread stay
 * pending until Robolectric's paused main looper is idled.
 */
package app.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import actions.ResultAction;
import callbacks.ErrorAction;
import callbacks.SuccessAction;
import completer.FutureCompleter;
import continuations.ResumeCallback;
import io.flutter.plugins.webviewflutter.*;
import io.sentry.j1_2;
import listenable.PendingResult;
import listeners.ReplyListener;
import output.SettableResult;
import output.SurfaceOutput;
import results.SharedResult;

import android.os.Handler;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelHandlerTest {
    /**
     * Reply expected from a successful call: a one-element list holding null. Arrays.asList is
     * used because List.of rejects null elements.
     */
    private static final List<Object> DONE = Arrays.asList((Object) null);

    /**
     * Runs one onMethodCall for the given owner and kind and returns its only reply. Copying args
     * into an ArrayList hands the handler a mutable list.
     */
    private static List<?> call(Object owner, int kind, Object... args) {
        List<Object> replies = new ArrayList<>();
        new ChannelHandler(owner, kind).onMethodCall(new ArrayList<>(Arrays.asList(args)), replies::add);
        // The test fails if the handler replies zero times or more than once.
        assertEquals(1, replies.size());
        return (List<?>) replies.get(0);
    }

    @Test
    public void futuresKeepCompleterAndHolder() {
        FutureCompleter completer = new FutureCompleter(new PendingResult());
        SettableResult settable = new SettableResult();
        // For kind 4 the handler stores the completer on the SettableResult and describes the
        // future using that object's hashCode, so the expected text is built from the same call.
        assertEquals("SettableFuture hashCode: " + settable.hashCode(),
                new ChannelHandler(settable, 4).describeFuture(completer));
        assertSame(completer, settable.completer);
        SurfaceOutput output = new SurfaceOutput();
        assertEquals("SurfaceOutputImpl close future complete",
                new ChannelHandler(output, 0).describeFuture(completer));
        assertSame(completer, output.closeCompleter);
        FutureHolder holder = new FutureHolder(new PendingResult());
        // With a FutureHolder owner, apply ignores its argument (null here) and returns the
        // holder's own future.
        assertSame(holder.future, new ChannelHandler(holder, 0).apply(null));
        // transform leaves its argument in SharedResult.INSTANCE.value and returns that instance.
        // With a null owner the same call throws NullPointerException, as the last assertion
        // shows.
        assertSame(SharedResult.INSTANCE, new ChannelHandler(new ResumeCallback() {}, 0).transform(holder));
        assertSame(holder, SharedResult.INSTANCE.value);
        assertThrows(NullPointerException.class, () -> new ChannelHandler(null, 0).transform(holder));
    }

    @Test
    public void describeFuturePropagatesOwnerOnMainThread() {
        PendingResult owner = new PendingResult(), failing = new PendingResult();
        FutureCompleter completer = new FutureCompleter(new PendingResult());
        FutureCompleter failed = new FutureCompleter(new PendingResult());
        new ChannelHandler(owner, 3).describeFuture(completer);
        new ChannelHandler(failing, 3).describeFuture(failed);
        // Completing the owners does not complete the completers yet. The forwarding waits on the
        // main looper, so both results stay undone until it is idled.
        owner.complete("value");
        Exception error = new Exception("boom");
        failing.completeExceptionally(error);
        assertFalse(completer.result.isDone() || failed.result.isDone());
        shadowOf(getMainLooper()).idle();
        assertEquals("value", completer.result.join());
        // handle maps the failed future to its throwable, so the original exception object itself
        // is compared rather than a wrapper.
        assertSame(error, failed.result.handle((value, thrown) -> thrown).join());
    }

    @Test
    public void listenersHandOnResultsAndErrors() {
        List<Object> seen = new ArrayList<>();
        new ChannelHandler((SuccessAction) seen::add, 9).accept("ok");
        new ChannelHandler((ResultAction) seen::add, 0).accept("done");
        ChannelHandler errors = new ChannelHandler((ErrorAction) seen::add, 0);
        errors.onError(new Exception("bad"));
        Exception bare = new IllegalStateException();
        // An error with a message reaches the action as that message ("bad"). One without a
        // message arrives as its toString text, as the expected list shows.
        errors.onError(bare);
        assertEquals(List.of("ok", "done", "bad", bare.toString()), seen);
    }

    @Test
    public void webViewCallsChangeInstanceManager() {
        E_2 manager = new E_2();
        List<Object> events = new ArrayList<>();
        j1_2 api = new j1_2();
        Handler handler = new Handler(getMainLooper());
        // Kind 0 with a Holder owner reads an id and a url from the arguments. The object later
        // returned by manager.f(1) must hold the same api, url and handler that went into the
        // Holder.
        assertEquals(DONE, call(new Holder(manager, api, handler), 0, 1, "url"));
        F_2 channel = (F_2) manager.f(1);
        assertSame(api, channel.api);
        assertEquals("url", channel.url);
        assertSame(handler, channel.handler);
        // Both api fields are set before the kind 20 call. Afterwards the object found under id 2
        // carries api.L.
        api.K = manager;
        api.L = new io.sentry.internal.debugmeta.c_2();
        assertEquals(DONE, call(api, 20, 2));
        assertSame(api.L, ((e_2) manager.f(2)).api);
        c_2 chrome = new c_2();
        chrome.a = manager;
        // Callbacks are placed under ids 3, 4 and 5 so the following calls can reach them by id.
        // Each records an event, which lets the order be checked at the end.
        manager.a(3, (WebChromeClient.CustomViewCallback) () -> events.add("hidden"));
        manager.a(4, (GeolocationPermissions.Callback) (origin, allow, retain) -> events.add(origin + allow + retain));
        manager.a(5, (S_2) () -> events.add("destroyed"));
        assertEquals(DONE, call(chrome, 18, 3));
        // Kind 23 takes id, origin, allow and retain in that order. The callback concatenates the
        // last three, giving "origintruefalse".
        assertEquals(DONE, call(chrome, 23, 4, "origin", true, false));
        b_2 remover = new b_2();
        remover.a = manager;
        assertEquals(DONE, call(remover, 27, 5));
        // Kind 27 succeeds both for the callback under id 5 and for the object created under id 1,
        // and neither key remains in manager.c afterward.
        assertEquals(DONE, call(remover, 27, 1));
        assertEquals(List.of("hidden", "origintruefalse", "destroyed"), events);
        assertFalse(manager.c.containsKey(5L) || manager.c.containsKey(1L));
        o_2 plugin = new o_2();
        plugin.L = new Q_2();
        ((Q_2) plugin.L).K = manager;
        // Kind 25 takes no arguments and must leave all four of the manager's maps empty.
        assertEquals(DONE, call(plugin, 25));
        assertTrue(manager.a.isEmpty() && manager.b.isEmpty() && manager.c.isEmpty() && manager.e.isEmpty());
    }

    @Test
    public void webViewCallErrorsBecomeRepliesOrThrow() {
        E_2 manager = new E_2();
        c_2 chrome = new c_2();
        chrome.a = manager;
        // Nothing was placed under id 9 in this test, so the handler catches the resulting
        // NullPointerException. It replies with a three-element list: simple class name, null, and
        // text starting with the full class name.
        List<?> error = call(chrome, 18, 9);
        assertEquals("NullPointerException", error.get(0));
        assertNull(error.get(1));
        assertTrue(((String) error.get(2)).startsWith("java.lang.NullPointerException"));
        boolean[] invoked = {false};
        manager.a(4, (GeolocationPermissions.Callback) (origin, allow, retain) -> invoked[0] = true);
        // A null allow flag fails before the callback is reached, so invoked stays false.
        assertEquals("NullPointerException", call(chrome, 23, 4, "origin", null, false).get(0));
        assertFalse(invoked[0]);
        b_2 remover = new b_2();
        remover.a = manager;
        assertEquals("NullPointerException", call(remover, 27, (Object) null).get(0));
        // Without the setup used in the previous test, kind 25 also answers with an error reply
        // instead of throwing.
        assertEquals("NullPointerException", call(new o_2(), 25).get(0));
        // Too few arguments are not turned into a reply: the IndexOutOfBoundsException escapes
        // onMethodCall and the call helper alike.
        assertThrows(IndexOutOfBoundsException.class, () -> call(remover, 27));
        assertThrows(IndexOutOfBoundsException.class, () -> call(chrome, 23, 4, "origin", true));
    }

    @Test
    public void replyOnlyCastsOwner() {
        // Kinds 24 and 19 accept these owners without touching the null argument. Kind 0 with a
        // ReplyListener throws ClassCastException.
        new ChannelHandler(new z() {}, 24).reply(null);
        new ChannelHandler(new ReplyListener() {}, 19).reply(null);
        assertThrows(ClassCastException.class, () -> new ChannelHandler(new ReplyListener() {}, 0).reply(null));
    }
}
