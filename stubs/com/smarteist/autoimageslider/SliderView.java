// Stand-in for SliderView of the auto image slider library (com.smarteist:autoimageslider), which
// no registry serves here. A FrameLayout that shows the adapter's current slide and, while auto
// cycling is on and it is attached to a window, moves to the next slide every scroll-time seconds
// (wrapping to the first). One view holder is created and bound again for each slide.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout implements SliderViewAdapter.DataSetListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycleStep = new Runnable() {
        @Override
        public void run() {
            cycleScheduled = false;
            slideToNextPosition();
            scheduleCycle();
        }
    };

    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int currentPosition;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    private boolean cycleScheduled;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetListener(this);
        }
        this.adapter = adapter;
        this.holder = null;
        this.currentPosition = 0;
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetListener(this);
        }
        showCurrentSlide();
        scheduleCycle();
    }

    public SliderViewAdapter getSliderAdapter() {
        return adapter;
    }

    public void setScrollTimeInSec(int seconds) {
        this.scrollTimeInSec = seconds;
        if (cycleScheduled) {
            cancelCycle();
            scheduleCycle();
        }
    }

    public void startAutoCycle() {
        autoCycle = true;
        scheduleCycle();
    }

    private void slideToNextPosition() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            currentPosition = (currentPosition + 1) % count;
            showCurrentSlide();
        }
    }

    @Override
    public void onDataSetChanged() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (currentPosition >= count) {
            currentPosition = 0;
        }
        showCurrentSlide();
        scheduleCycle();
    }

    @SuppressWarnings("unchecked")
    private void showCurrentSlide() {
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            return;
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
        }
        if (holder.itemView.getParent() != this) {
            removeAllViews();
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        adapter.onBindViewHolder(holder, currentPosition);
    }

    /** Plans the next step when cycling is on, the view is attached and there is more than one slide. */
    private void scheduleCycle() {
        if (cycleScheduled || !autoCycle || !isAttachedToWindow() || adapter == null || adapter.getCount() < 2) {
            return;
        }
        cycleScheduled = true;
        handler.postDelayed(cycleStep, Math.max(1, scrollTimeInSec) * 1000L);
    }

    private void cancelCycle() {
        handler.removeCallbacks(cycleStep);
        cycleScheduled = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCycle();
        super.onDetachedFromWindow();
    }
}
