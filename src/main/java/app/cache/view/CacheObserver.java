package app.cache.view;

import android.database.DataSetObserver;

/**
 * Forwards adapter data-set changes to the view so it can refresh.
 */
public final class CacheObserver extends DataSetObserver {
    public final CacheView view;

    public CacheObserver(CacheView view) {
        this.view = view;
    }

    @Override
    public final void onChanged() {
        this.view.onDataSetChanged();
    }
}
