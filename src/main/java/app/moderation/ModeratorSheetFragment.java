/*
 * Bottom sheet listing the moderators of one item, whose type is fixed to "mod". onCreateView
 * inflates the layout, binds the preloader and list, wires the add button to ActionClickListener
 * kind 1 and calls loadModerators, which hides the list and starts a ModeratorRunnable fetch on a
 * new thread. Results and errors come back through runOnUiThread on the sheet's activity, and
 * ModeratorRunnable's other mode calls loadModerators again after a save.
 */
package app.moderation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ActionClickListener;
import app.catalog.AppUtils;
import app.client.ApiClient;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import vulkan.rwmarket.R;

public final class ModeratorSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();
    public final int itemId;
    /**
     * Checked non-null in the constructor; loadModerators iterates it on each load.
     */
    public final List<String> moderators;
    public final String type;
    /**
     * Supplies the language and token for each request; it is not null-checked here, so a null
     * client fails only inside the background request.
     */
    public final ApiClient apiClient;
    /**
     * Assigned in onCreateView; until then loadModerators throws
     * UninitializedPropertyAccessException.
     */
    public RecyclerView itemModeratorsRecycler;
    public ImageView preloader;

    public static final class Companion {
    }

    public ModeratorSheetFragment(int itemId, List moderators, ApiClient apiClient) {
        super();
        Intrinsics.checkNotNullParameter(moderators, "moderators");
        this.type = "mod";
        this.itemId = itemId;
        this.moderators = moderators;
        this.apiClient = apiClient;
    }

    /**
     * Shows the preloader, hides the list and fetches moderators on a new thread. Both views must
     * be bound first, as onCreateView does before calling this.
     */
    public final void loadModerators() {
        ImageView preloader = this.preloader;
        if (preloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preloader");
            throw null;
        }
        preloader.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = this.itemModeratorsRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemModeratorsRecycler");
            throw null;
        }
        recyclerView.setVisibility(View.GONE);
        // Names are appended one at a time; a list of n names yields an array of length n, each
        // plus() call allocating a fresh array.
        Object[] moderatorArray = new String[0];
        for (String moderator : this.moderators) {
            moderatorArray = ArraysKt.plus(moderatorArray, moderator);
        }
        // The runnable reads apiClient, type and itemId from this sheet, all of which the
        // constructor sets before any load can start.
        new Thread(new ModeratorRunnable(this, 0)).start();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_edit_item_moderators, container, false);
        View preloaderView = view.findViewById(R.id.imageView777);
        Intrinsics.checkNotNullExpressionValue(preloaderView, "mView.findViewById(R.id.imageView777)");
        this.preloader = (ImageView) preloaderView;
        // The preloader is shown at once; loadModerators makes it visible again at the end of
        // onCreateView.
        AppUtils.showPreloader(this.preloader);
        View recyclerView = view.findViewById(R.id.itemModeratorsRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mView.findViewById(R.id.\u2026emModeratorsRecyclerView)");
        this.itemModeratorsRecycler = (RecyclerView) recyclerView;
        View addModeratorButton = view.findViewById(R.id.addModeratorButton);
        Intrinsics.checkNotNullExpressionValue(addModeratorButton, "mView.findViewById(R.id.addModeratorButton)");
        ((Button) addModeratorButton).setOnClickListener(new ActionClickListener(1, this));
        // Called last, after both views are bound, because loadModerators requires them.
        loadModerators();
        return view;
    }
}
