/*
 * Declares getters only, describing one camera frame: raw bytes, bounds, rotation, landmark
 * points, format, orientation, source, surface info, metrics, settings, two FrameDetails values, a
 * count, names and a report; implementations decide how each value is produced.
 */
package app.model;

import android.graphics.Point;
import android.graphics.Rect;

import details.FrameDetails;

import frames.FrameFormat;
import frames.FrameOrientation;
import frames.FrameSettings;
import frames.FrameSource;
import frames.SurfaceInfo;

import io.sentry.j1_2;

import metrics.FrameMetrics;

public interface CameraFrame {
    Rect getBounds();

    byte[] getData();

    String getLabel();

    FrameDetails getMetadata();

    int getRotation();

    Point[] getLandmarks();

    FrameFormat getFormat();

    FrameOrientation getOrientation();

    FrameSource getSource();

    SurfaceInfo getSurfaceInfo();

    j1_2 getReport();

    int getCount();

    FrameMetrics getMetrics();

    FrameSettings getSettings();

    FrameDetails getOptions();

    String getName();
}
