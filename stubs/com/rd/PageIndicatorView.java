// Stand-in for PageIndicatorView (com.rd, bundled in the auto image slider, which is not served): the
// indicator view that IndicatorManager redraws and IndicatorDataObserver tells about adapter changes.
package com.rd;

import android.content.Context;
import android.view.View;

import app.indicator.IndicatorManager;

public class PageIndicatorView extends View implements IndicatorManager.Invalidatable {
    public PageIndicatorView(Context context) {
        super(context);
    }

    /** The pager's data set changed: measure and draw the indicator again. */
    public void onDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
