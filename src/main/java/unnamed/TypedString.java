/*
 * Holds a string value and reports a fixed type code from getType.
 */
package unnamed;

public final class TypedString implements TypedEntry {
    public final String value;

    public TypedString(String str) {
        this.value = str;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
