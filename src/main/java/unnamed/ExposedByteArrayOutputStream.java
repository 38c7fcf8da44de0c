package unnamed;

import java.io.ByteArrayOutputStream;

// Gives access to the stream's buffer without a copy; only its first size() bytes are written.
public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public byte[] buffer() {
        return buf;
    }
}
