/*
 * Writes values recursively into a ByteArrayOutputStream and reads them back from a ByteBuffer
 * with a switch over the same type bytes. Null and booleans are a single byte. Numbers follow
 * their type byte directly. Strings and byte arrays carry a 4-byte length and then the raw bytes.
 * Lists and maps carry a 4-byte count and then each element, or each key followed by its value,
 * through the same writeValue or readValue, so nesting has no fixed depth.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The value codec: a type byte, then the value. Numbers and sizes (4-byte ints) are in native byte
 * order, as the method codec reads them.
 */
public final class StandardMessageCodec {
    public static final StandardMessageCodec DEFAULT = new StandardMessageCodec();
    /**
     * These type bytes are the wire format: writer and reader must use the same values, or data
     * written by one cannot be read by the other.
     */
    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte DOUBLE = 6;
    private static final byte STRING = 7;
    private static final byte BYTES = 8;
    private static final byte LIST = 12;
    private static final byte MAP = 13;

    public void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(NULL);
        } else if (value instanceof Boolean) {
            // True and false are separate type bytes with no payload, so a boolean costs one byte.
            stream.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer) {
            stream.write(INT);
            // Example: Integer 1 writes byte 3 and then four bytes, which are 01 00 00 00 on a
            // little-endian platform.
            writeNumber(stream, number(4).putInt((Integer) value));
        } else if (value instanceof Long) {
            stream.write(LONG);
            writeNumber(stream, number(8).putLong((Long) value));
        } else if (value instanceof Double) {
            stream.write(DOUBLE);
            writeNumber(stream, number(8).putDouble((Double) value));
        } else if (value instanceof String) {
            stream.write(STRING);
            // The string is UTF-8 encoded first, so the length prefix counts bytes, not chars: "é"
            // gets length 2.
            writeBytes(stream, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(BYTES);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(LIST);
            writeSize(stream, list.size());
            for (Object item : list) {
                // Each element recurses through writeValue, so it may be null, a nested list or
                // map, or any other supported type.
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(MAP);
            writeSize(stream, map.size());
            // Entries are written in the map's own iteration order, each as its key followed by
            // its value.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else {
            // Any other type, such as a Float or a Character, aborts the whole write, and bytes
            // already written for the enclosing values stay in the stream.
            throw new IllegalArgumentException("Unsupported value: " + value + " of type " + value.getClass());
        }
    }

    // Reads one value at the buffer's position, in the buffer's byte order.
    public Object readValue(ByteBuffer buffer) {
        // The first byte picks the decoder; a buffer with nothing left makes ByteBuffer throw
        // BufferUnderflowException.
        byte type = buffer.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return Boolean.TRUE;
            case FALSE:
                return Boolean.FALSE;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                return buffer.getDouble();
            case STRING:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTES:
                return readBytes(buffer);
            case LIST: {
                int size = buffer.getInt();
                // The size comes from the data, so a negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = buffer.getInt();
                // Values come back as a HashMap, so the writer's entry order is lost, and a
                // repeated key keeps its last value.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so the key is read before its value,
                    // matching the write order.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static ByteBuffer number(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    private static void writeNumber(ByteArrayOutputStream stream, ByteBuffer number) {
        // Copies only up to the position, which after a single put equals the buffer size, so
        // exactly 4 or 8 bytes are written.
        stream.write(number.array(), 0, number.position());
    }

    private static void writeSize(ByteArrayOutputStream stream, int size) {
        writeNumber(stream, number(4).putInt(size));
    }

    private static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        // A negative length makes the allocation throw NegativeArraySizeException; a length beyond
        // the remaining bytes makes get throw BufferUnderflowException.
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }
}
