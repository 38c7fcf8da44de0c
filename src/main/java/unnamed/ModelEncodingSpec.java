/*
 * A ProtoFieldValue subtype that adds nothing beyond its tag and encoding.
 */
package unnamed;

public class ModelEncodingSpec extends ProtoFieldValue {
    public ModelEncodingSpec(int tag, NumberEncoding encoding) {
        super(tag, encoding);
    }
}
