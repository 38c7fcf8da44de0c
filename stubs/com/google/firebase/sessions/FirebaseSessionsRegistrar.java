// Stand-in for the library's sessions registrar (called members only): each call makes a new
// value for the request it is given.
package com.google.firebase.sessions;

import java.util.Collections;

import unnamed.ComponentRequest;
import unnamed.InstanceHolder;

public final class FirebaseSessionsRegistrar {
    public static Object a(ComponentRequest componentRequest) {
        return new InstanceHolder(componentRequest);
    }

    public static Object b(ComponentRequest componentRequest) {
        return Collections.singletonList(componentRequest);
    }
}
