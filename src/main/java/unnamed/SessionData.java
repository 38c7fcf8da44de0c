/*
 * An empty final class with no members, held by SessionWrapper's data field.
 */
package unnamed;

public final class SessionData {
}
