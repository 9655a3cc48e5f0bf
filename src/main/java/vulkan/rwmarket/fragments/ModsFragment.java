/*
 * Lists the mods of a catalog. populateMods turns each CatalogMod into a GenericItem tagged "mod"
 * and posts the array to RunnableDispatcher on the UI thread. It runs once with MainActivity's
 * catalog when the view is created. It runs again, with the catalog passed in, on each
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

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.moderation.CatalogBaseFragment;

import app.runnable.RunnableDispatcher;

import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.Catalog;
import vulkan.rwmarket.objects.CatalogMod;
import vulkan.rwmarket.objects.GenericItem;

public final class ModsFragment extends CatalogBaseFragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * A null catalog or a null mods array yields an empty array, which is still dispatched.
     * runOnUiThread lets callers invoke this method from any thread, and requireActivity throws if
     * the fragment is detached.
     */
    public final void populateMods(Catalog catalog) {
        ObjectRef<GenericItem[]> objectRef = new ObjectRef<>();
        objectRef.element = new GenericItem[0];
        if (catalog != null) {
            CatalogMod[] collection = catalog.mods;
            if (collection != null) {
                for (CatalogMod mod : collection) {
                    // Each plus call copies the array. Two mods give arrays of length 1 and then
                    // 2, and catalog order is preserved.
                    objectRef.element = ArraysKt.plus(objectRef.element, new GenericItem(mod.id, mod.name, mod.developer, mod.icon, mod.rating, mod.views, mod.downloads, "mod"));
                }
            }
        }
        requireActivity().runOnUiThread(new RunnableDispatcher(this, 20, objectRef));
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
        // Called after recyclerView and shimmerLayout are set, because the dispatched runnable
        // receives this fragment.
        populateMods(((MainActivity) requireActivity()).catalog);
        return rootView;
    }

    @Override
    public final void onCatalogSelected(Catalog catalog) {
        // Uses the catalog passed in, not the one currently stored on MainActivity.
        populateMods(catalog);
    }
}
