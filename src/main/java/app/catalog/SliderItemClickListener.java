package app.catalog;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.slider.SliderItem;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.R;

/**
 * Handles a slider item click by routing on the item type.
 */
public final class SliderItemClickListener implements View.OnClickListener {

    public final Bundle arguments;
    public final SliderAdapter owner;
    public final SliderItem sliderItem;

    public SliderItemClickListener(SliderItem sliderItem, SliderAdapter owner, Bundle arguments) {
        this.sliderItem = sliderItem;
        this.owner = owner;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(View view) {
        SliderItem nextSliderItem = this.sliderItem;
        Intrinsics.checkNotNullParameter(nextSliderItem, "$sliderItem");
        SliderAdapter sliderAdapter = this.owner;
        Intrinsics.checkNotNullParameter(sliderAdapter, "this$0");
        Bundle nextItemArgs = this.arguments;
        Intrinsics.checkNotNullParameter(nextItemArgs, "$arguments");

        // "map" and "mod" navigate from the home screen with the item's bundle. "link" opens the
        // item's link, and any other type does nothing.
        switch (nextSliderItem.type) {
            case "map": {
                Intrinsics.checkNotNullExpressionValue(view, "it");

                NavController curNavController = Navigation.findNavController(view);
                curNavController.navigate(R.id.action_nav_home_to_nav_map_info, nextItemArgs, null);
                break;
            }
            case "mod": {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                NavController curNavController2 = Navigation.findNavController(view);
                curNavController2.navigate(R.id.action_nav_home_to_nav_mod_info, nextItemArgs, null);
                break;
            }
            case "link": {
                // Uses the adapter's context, not the clicked view's.
                AppUtils.openUrl(sliderAdapter.context, nextSliderItem.link);
                break;
            }
        }
    }
}
