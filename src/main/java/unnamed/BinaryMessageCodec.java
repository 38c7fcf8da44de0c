/*
 * Encodes and decodes method calls and reply envelopes as bytes, and hands every single value to a
 * StandardMessageCodec. A method call is the method name followed by its arguments. An envelope
 * starts with one status byte: 0 is followed by a result, and 1 is followed by an error code, a
 * message and details. The encoders write into an in-memory stream and copy its bytes into a
 * direct ByteBuffer. The decoders switch the buffer to native byte order, require it to be fully
 * consumed and report corruption otherwise.
 */
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BinaryMessageCodec implements MessageCodec {
    /**
     * Shared instance built over the default standard codec.
     */
    public static final BinaryMessageCodec DEFAULT = new BinaryMessageCodec(StandardMessageCodec.DEFAULT);
    public final StandardMessageCodec standardCodec;

    public BinaryMessageCodec(StandardMessageCodec standardMessageCodec) {
        this.standardCodec = standardMessageCodec;
    }

    @Override
    public final MethodCallData decodeMethodCall(ByteBuffer byteBuffer) {
        // This changes the order of the caller's own buffer, not of a copy, and every later read
        // uses native order.
        byteBuffer.order(ByteOrder.nativeOrder());
        Object method = this.standardCodec.readValue(byteBuffer);
        Object arguments = this.standardCodec.readValue(byteBuffer);
        // The name must be a String and no bytes may be left over, so trailing data counts as
        // corruption.
        if ((method instanceof String) && !byteBuffer.hasRemaining()) {
            return new MethodCallData(arguments, (String) method);
        }
        // Callers get null only if ErrorReporter.corrupted returns normally.
        ErrorReporter.corrupted("Method call corrupted");
        return null;
    }

    @Override
    public final ByteBuffer encodeMethodCall(MethodCallData methodCall) {
        ExposedByteArrayOutputStream exposedByteArrayOutputStream = new ExposedByteArrayOutputStream();
        this.standardCodec.writeValue(exposedByteArrayOutputStream, methodCall.method);
        this.standardCodec.writeValue(exposedByteArrayOutputStream, methodCall.arguments);
        // The copy is bounded by size(), so only the bytes written so far reach the direct buffer.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(exposedByteArrayOutputStream.size());
        allocateDirect.put(exposedByteArrayOutputStream.buffer(), 0, exposedByteArrayOutputStream.size());
        return allocateDirect;
    }

    @Override
    public final ByteBuffer encodeSuccessEnvelope(Object result) {
        try {
            ExposedByteArrayOutputStream exposedByteArrayOutputStream = new ExposedByteArrayOutputStream();
            // Status byte 0 marks a success envelope, and it is the first case decodeEnvelope
            // checks.
            exposedByteArrayOutputStream.write(0);
            this.standardCodec.writeValue(exposedByteArrayOutputStream, result);
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(exposedByteArrayOutputStream.size());
            allocateDirect.put(exposedByteArrayOutputStream.buffer(), 0, exposedByteArrayOutputStream.size());
            return allocateDirect;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged through sneakyThrow without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage) {
        try {
            ExposedByteArrayOutputStream exposedByteArrayOutputStream = new ExposedByteArrayOutputStream();
            // Status byte 1 marks an error, followed by code, message and details, with the
            // details written as null here.
            exposedByteArrayOutputStream.write(1);
            this.standardCodec.writeValue(exposedByteArrayOutputStream, errorCode);
            this.standardCodec.writeValue(exposedByteArrayOutputStream, errorMessage);
            this.standardCodec.writeValue(exposedByteArrayOutputStream, null);
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(exposedByteArrayOutputStream.size());
            allocateDirect.put(exposedByteArrayOutputStream.buffer(), 0, exposedByteArrayOutputStream.size());
            return allocateDirect;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object errorDetails) {
        try {
            ExposedByteArrayOutputStream exposedByteArrayOutputStream = new ExposedByteArrayOutputStream();
            exposedByteArrayOutputStream.write(1);
            this.standardCodec.writeValue(exposedByteArrayOutputStream, errorCode);
            this.standardCodec.writeValue(exposedByteArrayOutputStream, errorMessage);
            // A Throwable detail travels as its stack-trace string, and any other value is written
            // as it is.
            if (errorDetails instanceof Throwable) {
                this.standardCodec.writeValue(exposedByteArrayOutputStream, Log.getStackTraceString((Throwable) errorDetails));
            } else {
                this.standardCodec.writeValue(exposedByteArrayOutputStream, errorDetails);
            }
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(exposedByteArrayOutputStream.size());
            allocateDirect.put(exposedByteArrayOutputStream.buffer(), 0, exposedByteArrayOutputStream.size());
            return allocateDirect;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object decodeEnvelope(ByteBuffer byteBuffer) {
        byteBuffer.order(ByteOrder.nativeOrder());
        // ByteBuffer.get throws BufferUnderflowException when the buffer is empty.
        byte b = byteBuffer.get();
        if (b == 0) {
            Object readValue = this.standardCodec.readValue(byteBuffer);
            // A success value followed by trailing bytes is not returned; it falls through to the
            // error-reading path below.
            if (!byteBuffer.hasRemaining()) {
                return readValue;
            }
        } else if (b != 1) {
            ErrorReporter.corrupted("Envelope corrupted");
            return null;
        }
        Object errorCode = this.standardCodec.readValue(byteBuffer);
        Object errorMessage = this.standardCodec.readValue(byteBuffer);
        Object errorDetails = this.standardCodec.readValue(byteBuffer);
        // A well-formed error needs a String code, a null or String message and no trailing bytes,
        // and it is thrown as EnvelopeException, so a normal return only ever carries a success
        // value.
        if ((errorCode instanceof String) && ((errorMessage == null || (errorMessage instanceof String)) && !byteBuffer.hasRemaining())) {
            throw new EnvelopeException((String) errorCode, (String) errorMessage, errorDetails);
        }
        ErrorReporter.corrupted("Envelope corrupted");
        return null;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
