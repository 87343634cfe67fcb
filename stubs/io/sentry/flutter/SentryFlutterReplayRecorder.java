package io.sentry.flutter;

import consumers.ValueConsumer;

import io.sentry.android.replay.z;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Flutter replay recorder: it sends the recording's start to its channel. */
public final class SentryFlutterReplayRecorder {
    public final ValueConsumer channel;

    public SentryFlutterReplayRecorder(ValueConsumer channel) {
        this.channel = channel;
    }

    public static void b(SentryFlutterReplayRecorder recorder, String cacheDirectory, z config) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("directory", cacheDirectory);
        arguments.put("width", config.width);
        arguments.put("height", config.height);
        arguments.put("frameRate", config.frameRate);
        recorder.channel.accept(arguments);
    }
}
