package org.webrtc;

import java.nio.ByteBuffer;

/** Stand-in for a WebRTC video frame and its I420 buffer. */
public class VideoFrame {
    public boolean released;

    /**
     * Only sets a flag; WebRTC's release also releases the frame's buffer.
     */
    public void release() {
        released = true;
    }

    public static class I420Buffer {
        public final ByteBuffer dataY;
        public final ByteBuffer dataU;
        public final ByteBuffer dataV;
        public boolean released;

        public I420Buffer(ByteBuffer dataY, ByteBuffer dataU, ByteBuffer dataV) {
            this.dataY = dataY;
            this.dataU = dataU;
            this.dataV = dataV;
        }

        public void release() {
            released = true;
        }
    }
}
