// Stand-in for PageIndicatorView (com.rd, bundled in the auto image slider, which is not served): the
// indicator view that CacheOwner redraws and CacheObserver tells about adapter changes.
package com.rd;

import android.content.Context;
import android.view.View;

import app.cache.view.CacheOwner;

public class PageIndicatorView extends View implements CacheOwner.Invalidatable {
    public PageIndicatorView(Context context) {
        super(context);
    }

    /** The pager's data set changed: measure and draw the indicator again. */
    public void onDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
