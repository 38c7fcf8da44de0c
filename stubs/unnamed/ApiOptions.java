// Stand-in for the registration client's options (called members only).
package unnamed;

public final class ApiOptions {
    public static final ApiOptions none = new ApiOptions();
}
