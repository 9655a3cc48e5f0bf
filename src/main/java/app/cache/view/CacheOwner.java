package app.cache.view;

import app.client.ClientHolder;

import entries.CacheData;

import events.CacheEvents;

import holders.CacheHolder;

import stores.CacheStore;

/**
 * Owns one CacheHolder per instance; the host, if not null, must be a CacheView, or setData throws
 * ClassCastException.
 */
public final class CacheOwner implements CacheEvents.CacheListener {
    public final Invalidatable host;
    public final CacheHolder holder;
    public final ClientHolder connector;

    public interface Invalidatable {
    }

    public CacheOwner(Invalidatable host) {
        this.host = host;
        this.holder = new CacheHolder();
        // The holder must already be assigned here, because getStore() reads it. The connector
        // receives this before the constructor has finished.
        this.connector = new ClientHolder(getStore(), this);
    }

    /**
     * Creates the store on first use; every later call returns the same instance.
     */
    public final CacheStore getStore() {
        CacheHolder h = this.holder;
        if (h.store == null) {
            h.store = new CacheStore();
        }
        return h.store;
    }

    public final void setData(CacheData data) {
        this.holder.state.data = data;
        Invalidatable h = this.host;
        if (h != null) {
            ((CacheView) h).invalidate();
        }
    }
}
