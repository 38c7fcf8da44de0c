/*
 * Immutable wrapper around a camera id string that compares by value, so two instances holding
 * equal strings are equal and hash alike.
 */
package unnamed;

public final class CameraBackendId {
    public final String value;

    public CameraBackendId(String str) {
        this.value = str;
    }

    public static String describe(String str) {
        // For the id "0" this yields "CameraBackendId(value=0)".
        return "CameraBackendId(value=" + str + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CameraBackendId) {
            String otherValue = ((CameraBackendId) obj).value;
            // Equality is delegated to EqualityChecks.areEqual, so any null handling comes from
            // that helper.
            if (EqualityChecks.areEqual(this.value, otherValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this calls value directly, so a null value throws NullPointerException
        // here.
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }
}
