package app.catalog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import q7.Intrinsics;

import vulkan.rwmarket.R;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.e(outRect, "outRect");
        Intrinsics.e(view, "view");
        Intrinsics.e(parent, "parent");
        Intrinsics.e(state, "state");
        i8.n_2 json = AppUtils.json;
        Context context = view.getContext();
        Intrinsics.d(context, "view.context");
        // Only the right edge gets spacing; the left, top and bottom offsets stay 0. This is
        // recomputed for every child on each layout pass.
        outRect.right = AppUtils.dpToPx(context, view.getContext().getResources().getDimension(R.dimen.catalog_cell_margin));
    }

}
