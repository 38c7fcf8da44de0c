package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceMetadata {
    public final Context context;

    public DeviceMetadata(Context context) {
        this.context = context;
    }

    // Version code of the device's messaging services package; 0 when it is not installed.
    public final int getVersionCode() {
        try {
            return this.context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String defaultSenderId(AppInstance app) {
        return app.senderId;
    }
}
