/*
 * Shows a list screen that reuses the fragment_mods layout and its recyclerViewMods list. Once its
 * views are bound, it starts a background load through CatalogTaskRunnable, but only if
 * MainActivity has an apiClient. The load runs when the view is created and again on each
 * onCatalogSelected call.
 */
package vulkan.rwmarket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.Intrinsics;

import app.moderation.CatalogBaseFragment;
import app.tasks.CatalogTaskRunnable;

import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.Catalog;

public final class ManagedFragment extends CatalogBaseFragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;

    public final void startLoading() {
        // The host must be MainActivity, or this cast throws ClassCastException. While
        // apiClient is null, nothing is loaded.
        if (((MainActivity) requireActivity()).apiClient == null) {
            return;
        }
        try {
            // The runnable runs on a new thread, which keeps its work off the UI thread. It
            // receives this fragment so it can reach the fragment's views.
            new Thread(new CatalogTaskRunnable(13, this)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        rootView = inflater.inflate(R.layout.fragment_mods, container, false);
        View view = rootView;
        Intrinsics.checkNotNull(view);
        recyclerView = view.findViewById(R.id.recyclerViewMods);
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        View shimmerRoot = rootView;
        Intrinsics.checkNotNull(shimmerRoot);
        shimmerLayout = (ShimmerFrameLayout) shimmerRoot.findViewById(R.id.shimmer_layout);
        // Called after recyclerView and shimmerLayout are assigned, so any task started here finds
        // them set.
        startLoading();
        return rootView;
    }

    @Override
    public final void onCatalogSelected(Catalog catalog) {
        System.out.println("CATALOG PART CHANGED: MANAGED");
        startLoading();
    }
}
