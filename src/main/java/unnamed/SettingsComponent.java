/*
 * Implements Component and declares no members of its own.
 */
package unnamed;

public final class SettingsComponent implements Component {
}
