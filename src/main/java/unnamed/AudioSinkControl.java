/*
 * Declares how a caller feeds plain or secure input buffers to a sink and how it starts, flushes,
 * configures, releases and shuts it down.
 */
package unnamed;

import android.os.Bundle;

public interface AudioSinkControl {
    void queueInputBuffer(int index, AudioBuffer buffer, long timestampUs, int format);

    void queueSecureInputBuffer(int index, int dataSize, long timestampUs, int format);

    void start();

    void flush();

    void release();

    void setParameters(Bundle params);

    void shutdown();
}
