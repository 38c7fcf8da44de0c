/*
 * Declares one mapping step that turns a ConfigRequest into an untyped result.
 */
package unnamed;

public interface ResultMapper {
    Object then(ConfigRequest configRequest);
}
