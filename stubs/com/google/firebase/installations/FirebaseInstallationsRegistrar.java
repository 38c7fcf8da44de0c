// Stand-in for the library's installations registrar (called members only): each request gets a
// new installations client.
package com.google.firebase.installations;

import unnamed.ComponentRequest;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentRequest componentRequest) {
        return new InstallationsServer();
    }
}
