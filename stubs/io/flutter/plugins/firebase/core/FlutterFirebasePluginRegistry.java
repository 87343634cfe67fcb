package io.flutter.plugins.firebase.core;

import core.AppInstance;

import tasks.PendingTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Stand-in for the Flutter Firebase plugin registry: each registered plugin gives its constants for an app. */
public final class FlutterFirebasePluginRegistry {
    public static final Map<String, Function<AppInstance, Object>> plugins = new HashMap<>();

    public static PendingTask getPluginConstantsForFirebaseApp(AppInstance app) {
        PendingTask task = new PendingTask();
        Map<String, Object> constants = new HashMap<>();
        plugins.forEach((channelName, plugin) -> constants.put(channelName, plugin.apply(app)));
        // Completes synchronously; the real registry awaits plugin tasks on an executor.
        task.complete(constants);
        return task;
    }
}
