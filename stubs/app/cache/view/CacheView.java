// Stand-in for PageIndicatorView (com.rd, bundled in the auto image slider, which is not served): the
// indicator view that CacheOwner redraws and CacheObserver tells about adapter changes.
package app.cache.view;

import android.content.Context;
import android.view.View;

public class CacheView extends View implements CacheOwner.Invalidatable {
    public CacheView(Context context) {
        super(context);
    }

    /** The pager's data set changed: measure and draw the indicator again. */
    public void onDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
