package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import p6.r_2;
import p6.v_2;

import q7.Intrinsics;
import q7.k_2;
import q7.u_2;

import w7.g_2;

import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.HomeGenericItem;

/**
 * The array is kept as given, not copied, so its length is the item count and later edits show
 * only after a notify call.
 */
public final class HomeAdapter extends RecyclerView.Adapter {
    public final HomeGenericItem[] items;

    public HomeAdapter(HomeGenericItem[] items) {
        Intrinsics.e(items, "items");
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        Object properties = HomeAdapter.HomeViewHolder.properties;
        Intrinsics.d(itemView, "itemView");
        return new HomeAdapter.HomeViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        HomeViewHolder holders = (HomeViewHolder) holder;
        HomeGenericItem item = this.items[index];
        holders.nameView.setText(item.name);
        String icon = item.icon;
        // Only well-formed URLs are loaded. Otherwise the image view keeps whatever image it
        // already had, which may be from a previously bound item.
        if (URLUtil.isValidUrl(icon)) {
            v_2 request = r_2.d().e(icon);
            request.c();
            request.a();
            request.b(holders.iconView);
        }

        g_2<Object> property = HomeAdapter.HomeViewHolder.properties[0];
        Integer id = item.itemId;
        s7.a_2 selection = holders.selection;
        selection.getClass();
        Intrinsics.e(property, "property");
        Intrinsics.e(id, "value");
        // The id is stored again on every bind so it follows the item as holders are recycled.
        selection.o = id;
        // A new listener is created per bind. Kind 0 navigates by the item's type.
        HomeClickListener listener = new HomeClickListener(0, item);
        holders.itemView.setOnClickListener(listener);
    }

    public static final class HomeViewHolder extends RecyclerView.ViewHolder {
        public final s7.a_2 selection = new s7.a_2();
        public final TextView nameView;
        public final ImageView iconView;
        public static final g_2<Object>[] properties;

        static {
            g_2[] references = new g_2[1];
            k_2 reference = new k_2(HomeViewHolder.class);
            u_2.a.getClass();
            references[0] = reference;
            properties = references;
        }

        /**
         * The layout must contain categoryItemName as a TextView and categoryItemImage as an
         * ImageView, or the casts throw.
         */
        public HomeViewHolder(View itemView) {
            super(itemView);
            View found = itemView.findViewById(R.id.categoryItemName);
            Intrinsics.d(found, "itemView.findViewById(R.id.categoryItemName)");
            this.nameView = (TextView) found;
            found = itemView.findViewById(R.id.categoryItemImage);
            Intrinsics.d(found, "itemView.findViewById(R.id.categoryItemImage)");
            this.iconView = (ImageView) found;
        }
    }
}
