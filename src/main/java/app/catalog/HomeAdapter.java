/*
 * Shows an array of HomeGenericItem as category rows inflated from the category_item layout, each
 * with a name and an icon. Binding loads the icon with Picasso only when it is a valid URL and
 * otherwise clears the view. It then stores the item id and sets a click listener built from kind
 * 0 and the item.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.HomeGenericItem;

public final class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed and indexed directly by position; its length is the row count.
     */
    public final HomeGenericItem[] items;

    public HomeAdapter(HomeGenericItem[] items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new HomeAdapter.HomeViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        HomeViewHolder homeHolder = (HomeViewHolder) holder;
        // The index comes from RecyclerView and stays below getItemCount, so it is within the
        // array.
        HomeGenericItem item = this.items[index];
        homeHolder.nameView.setText(item.name);
        String icon = item.icon;
        // Only well-formed URLs are loaded. Otherwise the image of a previously bound item is
        // cleared.
        if (URLUtil.isValidUrl(icon)) {
            RequestCreator request = Picasso.get().load(icon);
            request.fit();
            request.centerCrop();
            request.into(homeHolder.iconView);
        } else {
            // Cancelling stops a pending load from a previous bind of this recycled holder from
            // filling the view after it is cleared.
            Picasso.get().cancelRequest(homeHolder.iconView);
            homeHolder.iconView.setImageDrawable(null);
        }

        homeHolder.id = item.itemId;
        // Replaces any listener left on the recycled row, so a click always acts on the item bound
        // last.
        HomeClickListener listener = new HomeClickListener(0, item);
        homeHolder.itemView.setOnClickListener(listener);
    }

    public static final class HomeViewHolder extends RecyclerView.ViewHolder {
        // The id of the item bound to this row.
        public int id;
        public final TextView nameView;
        public final ImageView iconView;

        /**
         * Both lookups throw if the layout is missing the id, and the casts fail if the views have
         * other types.
         */
        public HomeViewHolder(View itemView) {
            super(itemView);
            View found = itemView.findViewById(R.id.categoryItemName);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.categoryItemName)");
            this.nameView = (TextView) found;
            found = itemView.findViewById(R.id.categoryItemImage);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.categoryItemImage)");
            this.iconView = (ImageView) found;
        }
    }
}
