// Stand-in for Crashlytics' report-queue flush task (not a dependency of this app): it holds the
// transport whose queued events are sent at once.
package app.events;

import com.google.android.datatransport.Transport;

public final class EventTask {
    public final Transport<?> transport;

    public EventTask(Transport<?> transport) {
        this.transport = transport;
    }
}
