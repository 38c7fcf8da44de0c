/*
 * Builds the activity through setup, then sends listDevices on the syrivel/midi channel with a
 * sink that prints the result, the error code and message, or not implemented. Nothing is
 * asserted, so any answer passes. Idling the main looper lets a posted reply print before the test
 * ends.
 */
package com.syrivel.syrivel_mobile;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PipChannel;
import unnamed.ResultSink;

// The start: launches the app as Android would and prints what it answers to one Dart call.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new PipChannel(activity.dart, "syrivel/midi").invoke("listDevices", null, new ResultSink() {
            public void success(Object result) { System.out.println("listDevices -> " + result); }
            public void error(String code, String message, Object details) { System.out.println("error " + code + ": " + message); }
            public void notImplemented() { System.out.println("not implemented"); }
        });
        shadowOf(getMainLooper()).idle();
    }
}
