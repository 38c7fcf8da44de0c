package unnamed;

import java.util.Map;

// A method call: its name and arguments (arguments come first in the constructor).
public final class MethodCallData {
    public final Object arguments;
    public final String method;

    public MethodCallData(Object arguments, String method) {
        this.arguments = arguments;
        this.method = method;
    }

    // A value of map arguments; null without arguments.
    public Object argument(String key) {
        return arguments == null ? null : ((Map<?, ?>) arguments).get(key);
    }
}
