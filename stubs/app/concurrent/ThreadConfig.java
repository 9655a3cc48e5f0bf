// Stand-in for Firebase's CustomThreadFactory (package-private in com.google.firebase.concurrent): the
// priority and StrictMode thread policy its threads take on before running their work.
package app.concurrent;

import android.os.StrictMode;

public final class ThreadConfig {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
