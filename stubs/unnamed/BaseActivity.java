// Stand-in for the Flutter host activity, which runs the engine and its Dart code (a host that is
// not rebuilt here). The engine is two linked messenger ends: the platform end, where the app
// registers its channels, and the Dart end, which plays the Dart code's part.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

    public MessengerHolder platform;
    public MessengerHolder dart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform = new MessengerHolder(0, this);
        dart = new MessengerHolder(1, this);
        platform.link(dart);
        configureChannels(platform);
    }

    // The engine's configure hook: the app registers its channels on the platform end.
    public void configureChannels(MessengerHolder messenger) {
    }
}
