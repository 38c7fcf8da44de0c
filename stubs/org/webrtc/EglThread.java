// Stand-in for WebRTC's EGL render thread: only the release monitor and release decision the app calls.
package org.webrtc;

public class EglThread {
    public interface ReleaseMonitor {
        boolean onRelease(EglThread eglThread);
    }

    // Release decision. Nothing in the app gives a reason to refuse, so release is allowed.
    public static boolean b(EglThread eglThread) {
        return true;
    }
}
