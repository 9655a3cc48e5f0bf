package app.client;

import cache.CacheCallbacks;

/**
 * Wraps one cache client built from the given store and listener.
 */
public final class ClientHolder {
    public final cache.CacheClient client;

    public ClientHolder(storage.CacheStore store, CacheCallbacks.CacheListener listener) {
        // The client is created once here and the final field is never reassigned.
        client = new cache.CacheClient(store, listener);
    }
}
