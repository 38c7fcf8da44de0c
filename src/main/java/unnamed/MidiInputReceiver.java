/*
 * Receives raw MIDI bytes and turns note-off, note-on and control-change messages into event maps.
 * Each map is posted, with its arrival time, to the Handler held in the holder's quaternary slot.
 * Other message types and messages shorter than two bytes are ignored.
 */
package unnamed;

import android.media.midi.MidiReceiver;
import android.os.Handler;

import java.util.Map;

public final class MidiInputReceiver extends MidiReceiver {
    public final TypedHolder midiDevice;

    public MidiInputReceiver(TypedHolder typedHolder) {
        this.midiDevice = typedHolder;
    }

    @Override // android.media.midi.MidiReceiver
    public final void onSend(byte[] msg, int offset, int count, long timestamp) {
        msg.getClass();
        Map midiEventMap;
        // Each supported message needs a status byte and at least one data byte.
        if (count < 2) {
            return;
        }
        byte status = msg[offset];
        // The byte is sign-extended to an int, but the mask keeps only bits 4 to 7. For example,
        // status byte 147 gives command 144 and channel 3.
        int command = status & 240;
        int channel = status & 15;
        // Masking with 255 reads each data byte as an unsigned value from 0 to 255.
        int data1 = msg[offset + 1] & 255;
        // Two-byte messages get a second data value of 0.
        int data2 = count > 2 ? msg[offset + 2] & 255 : 0;
        // The nanosecond timestamp is converted to milliseconds; for example, 1,500,000 becomes
        // 1.5.
        double timestampMs = timestamp / 1000000.0d;
        // Arrival time is taken before the map is built and travels with the dispatch task.
        long nanoTime = System.nanoTime();
        TypedHolder typedHolder = this.midiDevice;
        if (command == 128) {
            midiEventMap = TypedHolder.midiEventMap(typedHolder, "noteoff", data1, data2, channel, timestampMs);
        } else if (command != 144) {
            if (command != 176) {
                return;
            }
            // Control changes build their map directly, with the controller number and value
            // instead of note fields.
            midiEventMap = MapUtils.mapOf(new NamedValue[] {new NamedValue("type", "control"), new NamedValue("controller", Integer.valueOf(data1)), new NamedValue("value", Integer.valueOf(data2)), new NamedValue("channel", Integer.valueOf(channel)), new NamedValue("timestampMs", Double.valueOf(timestampMs))});
        } else if (data2 > 0) {
            midiEventMap = TypedHolder.midiEventMap(typedHolder, "noteon", data1, data2, channel, timestampMs);
        } else {
            // A note-on with zero velocity is reported as a note-off.
            midiEventMap = TypedHolder.midiEventMap(typedHolder, "noteoff", data1, 0, channel, timestampMs);
        }
        ((Handler) typedHolder.quaternary).post(new MidiDispatchTask(nanoTime, typedHolder, midiEventMap));
    }
}
