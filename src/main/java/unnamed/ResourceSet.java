/*
 * Bundles four untyped references into public final fields that the constructor assigns once, as
 * given, with no null checks, so readers always see the same four values.
 */
package unnamed;

/** Four resources, released in order by ReleaseAllHandler. */
public final class ResourceSet {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public ResourceSet(Object primary, Object secondary, Object tertiary, Object quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}
