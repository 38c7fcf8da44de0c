// Stand-in for the audio plug-in: only its shared player state.
package flutter.soloud.flutter_soloud;

import unnamed.PlayerState;

public final class FlutterSoloudPlugin {
    public static final PlayerState i0 = new PlayerState();

    private FlutterSoloudPlugin() {
    }
}
