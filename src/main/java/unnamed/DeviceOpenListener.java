package unnamed;

import android.media.midi.MidiDevice;
import android.media.midi.MidiManager;
import android.media.midi.MidiReceiver;

// Answers openDevice once the device is open: keeps it and connects its first output port to the
// MIDI plug-in's receiver.
public final class DeviceOpenListener implements MidiManager.OnDeviceOpenedListener {
    public final ResultSinkImpl result;
    public final TypedHolder holder;

    public DeviceOpenListener(ResultSinkImpl result, TypedHolder holder) {
        this.result = result;
        this.holder = holder;
    }

    @Override
    public void onDeviceOpened(MidiDevice device) {
        if (device == null) {
            result.error("open_failed", "No se pudo abrir el dispositivo MIDI.", null);
            return;
        }
        holder.secondary = device;
        if (device.getInfo().getOutputPortCount() > 0) {
            device.openOutputPort(0).connect((MidiReceiver) holder.quinary);
        }
        result.success(null);
    }
}
