// Stand-in for PageIndicatorView's AnimationController (com.rd, not served): runs the indicator
// animations for a settings holder and reports each value to its listener.
package cache;

import events.CacheEvents;

import stores.CacheStore;

public class CacheClient {
    public final CacheStore store;
    public final CacheEvents.CacheListener listener;

    public CacheClient(CacheStore store, CacheEvents.CacheListener listener) {
        this.store = store;
        this.listener = listener;
    }
}
