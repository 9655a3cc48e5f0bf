// Stand-in for SliderViewAdapter of the auto image slider library (com.smarteist:autoimageslider),
// which no registry serves here. An adapter hands SliderView one view holder per shown slide;
// notifyDataSetChanged tells the attached SliderView to show the new data.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Told when the adapter's data changes (SliderView registers itself). */
    interface DataSetListener {
        void onDataSetChanged();
    }

    private final List<DataSetListener> listeners = new ArrayList<>();

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        for (DataSetListener listener : new ArrayList<>(listeners)) {
            listener.onDataSetChanged();
        }
    }

    void registerDataSetListener(DataSetListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void unregisterDataSetListener(DataSetListener listener) {
        listeners.remove(listener);
    }
}
