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

import kotlinx.serialization.json.Json;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import vulkan.rwmarket.R;

/**
 * Bottom sheet listing one item's moderators; type is always "mod".
 */
public final class ModeratorSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();
    public final int itemId;
    public final List<String> moderators;
    public final String type;
    public final ApiClient apiClient;
    public RecyclerView itemModeratorsRecycler;
    public ImageView preloader;

    public static final class Companion {
    }

    /**
     * moderators must not be null; the list is stored as given.
     */
    public ModeratorSheetFragment(int i, List list, ApiClient apiClient) {
        super();
        Intrinsics.checkNotNullParameter(list, "moderators");
        this.type = "mod";
        this.itemId = i;
        this.moderators = list;
        this.apiClient = apiClient;
    }

    /**
     * Shows the preloader, hides the list and fetches moderators on a new thread. Both views must
     * be bound first, as onCreateView does before calling this.
     */
    public final void loadModerators() {
        ImageView imageViewC = this.preloader;
        if (imageViewC == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preloader");
            throw null;
        }
        // Visibility 0 is View.VISIBLE, and 8 below is View.GONE.
        imageViewC.setVisibility(0);
        RecyclerView recyclerView = this.itemModeratorsRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemModeratorsRecycler");
            throw null;
        }
        recyclerView.setVisibility(8);
        Object[] strArr = new String[0];
        for (String str : this.moderators) {
            strArr = ArraysKt.plus(strArr, str);
        }
        // Mode 0 blocks on the network, so it gets its own thread.
        new Thread(new ModeratorRunnable(this, 0)).start();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.fragment_edit_item_moderators, viewGroup, false);
        View viewFindViewById = viewInflate.findViewById(R.id.imageView777);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "mView.findViewById(R.id.imageView777)");
        this.preloader = (ImageView) viewFindViewById;
        Json jsonConfig = AppUtils.json;
        AppUtils.showPreloader(this.preloader);
        View viewFindViewById2 = viewInflate.findViewById(R.id.itemModeratorsRecyclerView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "mView.findViewById(R.id.\u2026emModeratorsRecyclerView)");
        this.itemModeratorsRecycler = (RecyclerView) viewFindViewById2;
        View viewFindViewById3 = viewInflate.findViewById(R.id.addModeratorButton);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "mView.findViewById(R.id.addModeratorButton)");
        ((Button) viewFindViewById3).setOnClickListener(new ActionClickListener(1, this));
        // Called last, so both fields it reads are already assigned.
        loadModerators();
        return viewInflate;
    }
}
