/*
 * A single method, fetchId, returns a ChainedTask for the caller.
 */
package unnamed;

public interface InstallationsApi {
    ChainedTask fetchId();
}
