package org.webrtc;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

/** Stand-in for the WebRTC file renderer: it writes each frame's I420 planes to its output. */
public final class VideoFileRenderer {
    public final OutputStream output;

    public VideoFileRenderer(OutputStream output) {
        this.output = output;
    }

    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        try {
            // Writes bare planes; WebRTC's VideoFileRenderer writes Y4M, with a FRAME header
            // before each frame.
            for (ByteBuffer plane : new ByteBuffer[] {buffer.dataY, buffer.dataU, buffer.dataV}) {
                byte[] bytes = new byte[plane.remaining()];
                plane.get(bytes);
                renderer.output.write(bytes);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            buffer.release();
            frame.release();
        }
    }
}
