package unnamed;

// A field descriptor: tag number and number encoding.
public class ProtoFieldValue {
    public final int tag;
    public final NumberEncoding encoding;

    public ProtoFieldValue(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
