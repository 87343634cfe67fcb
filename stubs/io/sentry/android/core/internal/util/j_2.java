package io.sentry.android.core.internal.util;

import android.view.PixelCopy;
import android.view.View;

import io.sentry.android.replay.y_2;

/** Stand-in for the replay's PixelCopy listener: it records the copy's result on the recorder. */
public final class j_2 implements PixelCopy.OnPixelCopyFinishedListener {
    public final y_2 recorder;

    public j_2(y_2 recorder, View view, int kind) {
        this.recorder = recorder;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        recorder.l.set(copyResult == PixelCopy.SUCCESS);
    }
}
