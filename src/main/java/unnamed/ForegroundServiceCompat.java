package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

// Foreground start with a service type, which exists only from API 29.
public final class ForegroundServiceCompat {

    public static void startMediaForeground(Service service, Notification notification) {
        service.startForeground(4210, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
