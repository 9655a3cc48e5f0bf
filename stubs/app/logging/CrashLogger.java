// Stand-in for the residue R8 left in the VK SDK's request callbacks (library code folded into the
// app, under no served name): it notes the callback object a request result was meant for.
package app.logging;

import android.util.Log;

public final class CrashLogger {
    private CrashLogger() {
    }

    public static void record(Object value) {
        Log.d("CrashLogger", String.valueOf(value));
    }
}
