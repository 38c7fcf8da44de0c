/*
 * A ProtoFieldValue built from a field tag and a number encoding.
 */
package unnamed;

public class EncodingSpec extends ProtoFieldValue {
    public EncodingSpec(int tag, NumberEncoding encoding) {
        super(tag, encoding);
    }
}
