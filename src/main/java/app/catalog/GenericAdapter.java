/*
 * Shows an array of GenericItem as rows inflated from the generic_item layout. Each holder looks
 * up its child views once, and each bind copies one item's name, developer, rating, counts and id
 * into them. Binding then loads the icon with Picasso or clears it, and attaches a fresh click
 * listener built from kind 3 and the item.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ActionListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.GenericItem;

public final class GenericAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed and indexed directly by position. Its length is the row count, so an empty
     * array shows no rows.
     */
    public final GenericItem[] items;

    public GenericAdapter(GenericItem[] items) {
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
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new GenericAdapter.GenericViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenericViewHolder viewHolder = (GenericViewHolder) holder;
        GenericItem item = this.items[position];
        // The holder keeps the id, which the click listener does not read; that listener is built
        // from the item itself.
        viewHolder.id = item.itemId;
        viewHolder.nameView.setText(item.name);
        viewHolder.developerView.setText(item.developer);
        viewHolder.starsView.setText(item.rating);
        // Counts are converted with String.valueOf so setText receives text; for example, 1500
        // downloads shows as "1500".
        String views = String.valueOf(item.views);
        viewHolder.viewsView.setText(views);
        String downloads = String.valueOf(item.downloads);
        viewHolder.downloadsView.setText(downloads);
        String icon = item.icon;
        boolean hasIcon;
        // An empty icon skips loading and clears the previous item's image. Any non-empty string
        // is requested, whether or not it is a valid URL, and a null icon throws here.
        if (icon.length() > 0) {
            hasIcon = true;
        } else {
            hasIcon = false;
        }

        if (hasIcon) {
            RequestCreator request = Picasso.get().load(icon);
            request.fit();
            request.centerCrop();
            request.into(viewHolder.iconView);
        } else {
            // Cancelling first stops a still-pending load started for an earlier item in this
            // recycled view from landing after the image is cleared.
            Picasso.get().cancelRequest(viewHolder.iconView);
            viewHolder.iconView.setImageDrawable(null);
        }

        // A new listener is set on every bind and replaces the one from the row's previous item.
        ActionListener listener = new ActionListener(3, item);
        viewHolder.itemView.setOnClickListener(listener);
    }

    public static final class GenericViewHolder extends RecyclerView.ViewHolder {
        // The id of the item bound to this row.
        public int id;
        public final TextView nameView;
        public final ImageView iconView;
        public final TextView developerView;
        public final TextView starsView;
        public final TextView viewsView;
        public final TextView downloadsView;

        /**
         * Each lookup throws if the layout lacks that id, and each cast fails if the view has a
         * different type.
         */
        public GenericViewHolder(View itemView) {
            super(itemView);
            View found = itemView.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.name)");
            this.nameView = (TextView) found;
            found = itemView.findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.icon)");
            this.iconView = (ImageView) found;
            found = itemView.findViewById(R.id.developer);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.developer)");
            this.developerView = (TextView) found;
            found = itemView.findViewById(R.id.stars_count);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.stars_count)");
            this.starsView = (TextView) found;
            found = itemView.findViewById(R.id.views_count);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.views_count)");
            this.viewsView = (TextView) found;
            found = itemView.findViewById(R.id.downloads_count);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.downloads_count)");
            this.downloadsView = (TextView) found;
        }
    }
}
