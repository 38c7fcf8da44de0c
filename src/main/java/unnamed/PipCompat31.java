package unnamed;

import android.app.PictureInPictureParams;

// Picture-in-picture builder calls that exist only from API 31.
public final class PipCompat31 {

    public static void setAutoEnterEnabled(PictureInPictureParams.Builder builder, boolean enabled) {
        builder.setAutoEnterEnabled(enabled);
    }

    public static void applyDefaults(PictureInPictureParams.Builder builder) {
    }
}
