/*
 * Lists the maps of the catalog held by MainActivity. Each CatalogMap becomes a GenericItem tagged
 * "map", and the items are collected into an array held in an ObjectRef. That ObjectRef is handed
 * to TaskRunnable on the UI thread. There is no onCatalogSelected override, so the list is built
 * only when the view is created.
 */
package vulkan.rwmarket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.moderation.CatalogBaseFragment;

import app.tasks.TaskRunnable;

import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.Catalog;
import vulkan.rwmarket.objects.CatalogMap;
import vulkan.rwmarket.objects.GenericItem;

public final class MapsFragment extends CatalogBaseFragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        rootView = inflater.inflate(R.layout.fragment_maps, container, false);
        View view = rootView;
        Intrinsics.checkNotNull(view);
        recyclerView = view.findViewById(R.id.recyclerViewMaps);
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        View shimmerRoot = rootView;
        Intrinsics.checkNotNull(shimmerRoot);
        shimmerLayout = (ShimmerFrameLayout) shimmerRoot.findViewById(R.id.shimmer_layout);
        Catalog catalog = ((MainActivity) requireActivity()).catalog;
        ObjectRef<GenericItem[]> objectRef = new ObjectRef<>();
        // The array starts empty, so a null catalog or a null maps array still produces a valid
        // zero-length list.
        objectRef.element = new GenericItem[0];
        if (catalog != null) {
            CatalogMap[] collection = catalog.maps;
            if (collection != null) {
                for (CatalogMap map : collection) {
                    // ArraysKt.plus copies into a new array on each call. Three maps produce
                    // arrays of length 1, 2 and 3, and the final order follows catalog.maps.
                    objectRef.element = ArraysKt.plus(objectRef.element, new GenericItem(map.id, map.name, map.developer, map.icon, map.rating, map.views, map.downloads, "map"));
                }
            }
        }
        // onCreateView runs on the UI thread, so runOnUiThread executes TaskRunnable immediately,
        // before rootView is returned.
        requireActivity().runOnUiThread(new TaskRunnable(this, 13, objectRef));
        return rootView;
    }
}
