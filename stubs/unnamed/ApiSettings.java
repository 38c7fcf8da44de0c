// Stand-in for the registration client's settings (called members only).
package unnamed;

public final class ApiSettings {
    public static final ApiSettings defaults = new ApiSettings();
}
