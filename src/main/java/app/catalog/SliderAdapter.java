/*
 * Feeds a list of SliderItem objects to an auto image slider. Each page shows the item's image
 * through Picasso. Tapping a page hands the item, the adapter and a Bundle to
 * SliderItemClickListener. The items list starts empty and is filled elsewhere; getCount reads its
 * current size on each call.
 */
package app.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import app.slider.SliderItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.R;

public final class SliderAdapter extends SliderViewAdapter {

    public final Context context;
    /**
     * The list is mutable and shared with callers, who add entries to it directly.
     */
    public final ArrayList<SliderItem> items = new ArrayList<>();

    public SliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final SliderViewHolder onCreateViewHolder(ViewGroup parent) {

        Intrinsics.checkNotNullParameter(parent, "parent");

        // With a null root, the inflated view gets no layout params from the parent.
        View sliderView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.slider_item, null);

        Intrinsics.checkNotNullExpressionValue(sliderView, "from(parent.context).inf\u2026layout.slider_item, null)");

        return new SliderViewHolder(sliderView);
    }

    @Override
    public final void onBindViewHolder(SliderViewAdapter.ViewHolder holder, int position) {
        SliderViewHolder sliderHolder = (SliderViewHolder) holder;
        SliderItem sliderItem = this.items.get(position);

        // When the image string is empty, no load is started, so the ImageView keeps whatever it
        // already shows.
        if (sliderItem.image.length() > 0) {
            RequestCreator imgRequest = Picasso.get().load(sliderItem.image);
            imgRequest.into(sliderHolder.image);
        }

        // The Bundle carries the navigation arguments for the tapped item: its id under "id" and
        // an empty string under "name".
        Bundle itemArgs = new Bundle();
        itemArgs.putInt("id", sliderItem.id);
        itemArgs.putString("name", "");

        // A new listener is made on every bind, so each tap acts on the item currently bound to
        // this page.
        SliderItemClickListener itemClickListener = new SliderItemClickListener(sliderItem, this, itemArgs);

        sliderHolder.itemView.setOnClickListener(itemClickListener);
    }

    public static final class SliderViewHolder extends SliderViewAdapter.ViewHolder {

        public final ImageView image;

        public SliderViewHolder(View view) {
            super(view);

            View imageView = view.findViewById(R.id.iv_auto_image_slider);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.iv_auto_image_slider)");
            this.image = (ImageView) imageView;

            View gifContainerView = view.findViewById(R.id.iv_gif_container);
            Intrinsics.checkNotNullExpressionValue(gifContainerView, "itemView.findViewById(R.id.iv_gif_container)");
            ImageView gifContainer = (ImageView) gifContainerView;
        }
    }
}
