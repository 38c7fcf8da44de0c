/*
 * Checks the binary message codec used for method calls and result envelopes, and a pair of
 * channels joined through two messenger holders. The round-trip test encodes, flips the buffer and
 * decodes. The corruption test feeds malformed or trailing bytes and unencodable values. The
 * plugin test sends one call from the dart-side holder to a dispatcher registered on the platform
 * side.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import flutter.soloud.flutter_soloud.FlutterSoloudPlugin;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ChannelsTest {
    /**
     * Shared codec instance; MidiBridgeTest also decodes its event envelopes with it.
     */
    static final BinaryMessageCodec C = BinaryMessageCodec.DEFAULT;

    // Records what a caller gets back.
    static final class Replies extends ArrayList<Object> implements ResultSink {
        public void success(Object r) { add(r); }
        public void error(String code, String message, Object details) { add("error " + code); }
        public void notImplemented() { add("notImplemented"); }
    }

    @Test
    public void callsAndEnvelopesRoundTrip() {
        Map<String, Object> args = new HashMap<>();
        args.put("n", 7);
        args.put("l", 5L);
        args.put("d", 1.5);
        // The list mixes non-ASCII text, null, both booleans and a nested empty map, so several
        // value types are round-tripped in one call.
        args.put("list", Arrays.asList("á", null, true, false, new HashMap<>()));
        // Encoding leaves the buffer position at the end, so flip rewinds it before decoding.
        MethodCallData call = C.decodeMethodCall((ByteBuffer) C.encodeMethodCall(new MethodCallData(args, "go")).flip());
        assertEquals("go", call.method);
        assertEquals(args, call.arguments);
        assertEquals(args, C.decodeEnvelope((ByteBuffer) C.encodeSuccessEnvelope(args).flip()));
        // An error envelope decodes by throwing EnvelopeException, which carries the code, the
        // message and the details.
        EnvelopeException e = assertThrows(EnvelopeException.class,
            () -> C.decodeEnvelope((ByteBuffer) C.encodeErrorEnvelopeWithStacktrace("bad", "msg", 3).flip()));
        assertEquals(Arrays.asList("bad", "msg", 3), Arrays.asList(e.code, e.getMessage(), e.details));
        // The plain error envelope has no details, so they come back null.
        e = assertThrows(EnvelopeException.class, () -> C.decodeEnvelope((ByteBuffer) C.encodeErrorEnvelope("a", "b").flip()));
        assertEquals(Arrays.asList("a", "b", null), Arrays.asList(e.code, e.getMessage(), e.details));
    }

    @Test
    public void corruptedInputIsRejected() {
        ExposedByteArrayOutputStream call = new ExposedByteArrayOutputStream();
        StandardMessageCodec.DEFAULT.writeValue(call, "m");
        StandardMessageCodec.DEFAULT.writeValue(call, null);
        // One stray byte after the method name and arguments must make decodeMethodCall reject the
        // whole call.
        call.write(0);
        assertThrows(IllegalArgumentException.class, () -> C.decodeMethodCall(ByteBuffer.wrap(call.toByteArray())));
        // Each malformed envelope must raise IllegalArgumentException rather than decode to a
        // value.
        assertThrows(IllegalArgumentException.class, () -> C.decodeEnvelope(ByteBuffer.wrap(new byte[] {0, 0, 0, 0, 0})));
        assertThrows(IllegalArgumentException.class, () -> C.decodeEnvelope(ByteBuffer.wrap(new byte[] {2, 0})));
        assertThrows(IllegalArgumentException.class, () -> C.decodeEnvelope(ByteBuffer.wrap(new byte[] {0, 99})));
        // A plain Object has no encodable type, so encoding it fails.
        assertThrows(IllegalArgumentException.class, () -> C.encodeSuccessEnvelope(new Object()));
    }

    @Test
    public void audioPluginAnswersNativeLibraryInUse() {
        MessengerHolder platform = new MessengerHolder(0, null);
        MessengerHolder dart = new MessengerHolder(1, null);
        // link joins the holders, so a message sent through one reaches handlers registered on the
        // other.
        platform.link(dart);
        new PipChannel(platform, "soloud").setCallHandler(new TaskDispatcher(0));
        Replies replies = new Replies();
        new PipChannel(dart, "soloud").invoke("nativeLibraryInUse", null, replies);
        // Answering nativeLibraryInUse sets the plugin's static inUse flag, and the reply is true.
        assertTrue(FlutterSoloudPlugin.i0.inUse);
        new PipChannel(dart, "soloud").invoke("other", null, replies);
        // An unknown method name gets notImplemented.
        assertEquals(Arrays.asList(true, "notImplemented"), replies);
    }
}
