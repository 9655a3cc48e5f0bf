package app.client;

import events.CacheEvents;

import stores.CacheStore;

/**
 * Wraps one cache client built from the given store and listener.
 */
public final class ClientHolder {
    public final cache.CacheClient client;

    public ClientHolder(CacheStore store, CacheEvents.CacheListener listener) {
        // The client is created once here and the final field is never reassigned.
        client = new cache.CacheClient(store, listener);
    }
}
