/*
 * Forwards each data-set change from the observed adapter to the held PageIndicatorView by calling
 * its onDataSetChanged.
 */
package app.indicator;

import android.database.DataSetObserver;

import com.rd.PageIndicatorView;

public final class IndicatorDataObserver extends DataSetObserver {
    public final PageIndicatorView view;

    public IndicatorDataObserver(PageIndicatorView view) {
        this.view = view;
    }

    @Override
    public final void onChanged() {
        this.view.onDataSetChanged();
    }
}
