/*
 * Gathers callbacks for player control, Firebase component setup and a plugin method channel into
 * one class. Methods that switch on kind only pick out the ids they name, and every other id goes
 * to the default branch. Methods without a switch behave the same for every kind. The static
 * helpers throw exceptions with messages built from their arguments.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import flutter.soloud.flutter_soloud.FlutterSoloudPlugin;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

import org.webrtc.EglThread;

/**
 * One object implements many callback interfaces. kind picks which branch each method runs, so
 * an instance must be built with the id that matches the interface it is handed out as.
 */
public final class TaskDispatcher implements EglThread.ReleaseMonitor, ValueTransformer, ComponentFactory, ResultConsumer, TaskRunner, FailureListener, MethodRouter, ResultMapper, ComponentProvider, MethodCallHandler {
    /**
     * Ids that reach a switch are 10 in handle, 2 and 9 in apply, 13 in then, 4 to 7, 20 and 21 in
     * create, and 23 in createComponents.
     */
    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * For example, an object that prints as pool gives the message "pool is shutting down".
     */
    public static void throwRejected(Object obj) {
        throw new RejectedExecutionException(obj + " is shutting down");
    }

    /**
     * The prefix comes first, so str "bad: " with obj 5 gives the message "bad: 5".
     */
    public static void throwIoExceptionWithPrefix(Object obj, String str) throws IOException {
        throw new IOException(str + obj);
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    @Override // org.webrtc.EglThread.ReleaseMonitor
    public boolean onRelease(EglThread eglThread) {
        return EglThread.b(eglThread);
    }

    @Override
    public void handle(Object obj) {
        // Id 10 dispatches an error event carrying a ReleaseTimeoutException to the player; any
        // other id only null-checks the argument through getClass.
        switch (this.kind) {
            case 10:
                ((PlayerHandle) obj).dispatch(new ErrorEvent(2, new ReleaseTimeoutException("Player release timed out.", 0), 1003));
                return;
            default:
                ((PlayerHandle) obj).getClass();
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Logs under the FirebaseCrashlytics tag for every kind and does not rethrow.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    /**
     * Stops the given player for every kind, so the argument must be a PlayerHandle.
     */
    @Override
    public void runTask(Object obj, TaskCompletion taskCompletion) {
        ((PlayerHandle) obj).stop();
    }

    @Override
    public void onMethodCall(MethodCallData methodCallData, ResultSink resultSink) {
        // Only nativeLibraryInUse is handled: it sets inUse on the PlayerState taken from the
        // plugin while holding that object's monitor and answers true, and every other method gets
        // notImplemented.
        if ("nativeLibraryInUse".equals(methodCallData.method)) {
            PlayerState playerState = FlutterSoloudPlugin.i0;
            synchronized (playerState) {
                playerState.inUse = true;
            }
            resultSink.success(Boolean.TRUE);
            return;
        }
        resultSink.notImplemented();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Id 2 returns the encoded event's bytes in Encodings.CHARSET, id 9 wraps session data
            // and any other id formats a NamedValue, so name host with value x gives "host: x".
            case 2:
                SessionEvent sessionEvent = (SessionEvent) obj;
                String encode = SessionEncoders.DEFAULT.encode(sessionEvent);
                // getClass throws NullPointerException if the encoder returned null.
                encode.getClass();
                Log.d("FirebaseSessions", "Session Event Type: " + sessionEvent.type.name());
                return encode.getBytes(Encodings.CHARSET);
            case 9:
                return new SessionWrapper((SessionData) obj);
            default:
                NamedValue namedValue = (NamedValue) obj;
                return namedValue.name + ": " + namedValue.value;
        }
    }

    @Override
    public Object then(ConfigRequest configRequest) {
        // Id 13 yields 403 and any other id yields -1, whatever the request is.
        switch (this.kind) {
            case 13:
                return 403;
            default:
                return -1;
        }
    }

    @Override
    public Object create(ComponentScope componentScope) {
        // Ids 4, 5 and 6 return get() on ExecutorsRegistrar.a, .c and .b, and for ids 20, 21 and
        // the default the scope must be a ComponentRequest or the cast throws ClassCastException.
        switch (this.kind) {
            case 4:
                return ExecutorsRegistrar.a.get();
            case 5:
                return ExecutorsRegistrar.c.get();
            case 6:
                return ExecutorsRegistrar.b.get();
            case 7:
                return NoOpHandler.INSTANCE;
            case 20:
                return FirebaseInstallationsRegistrar.a((ComponentRequest) componentScope);
            case 21:
                return FirebaseSessionsRegistrar.b((ComponentRequest) componentScope);
            default:
                return FirebaseSessionsRegistrar.a((ComponentRequest) componentScope);
        }
    }

    @Override
    public Component[] createComponents() {
        // Each call returns a new one-element array, holding a SettingsComponent for id 23 and a
        // DefaultComponent for any other id.
        switch (this.kind) {
            case 23:
                return new Component[]{new SettingsComponent()};
            default:
                return new Component[]{new DefaultComponent()};
        }
    }

    // The second argument is not used.
    public TaskDispatcher(int kind, Object unused) {
        this.kind = kind;
    }
}
