package app.catalog;

import android.os.Bundle;
import android.view.View;

import c1.i_2;

import d9.SliderItem;

import q7.Intrinsics;

import r2.a_2;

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
        Intrinsics.e(nextSliderItem, "$sliderItem");
        SliderAdapter sliderAdapter = this.owner;
        Intrinsics.e(sliderAdapter, "this$0");
        Bundle nextItemArgs = this.arguments;
        Intrinsics.e(nextItemArgs, "$arguments");

        // "map" and "mod" navigate from the home screen with the item's bundle. "link" opens the
        // item's link, and any other type does nothing.
        switch (nextSliderItem.type) {
            case "map": {
                Intrinsics.d(view, "it");

                i_2 curNavController = a_2.p(view);
                curNavController.l(R.id.action_nav_home_to_nav_map_info, nextItemArgs, null);
                break;
            }
            case "mod": {
                Intrinsics.d(view, "it");
                i_2 curNavController2 = a_2.p(view);
                curNavController2.l(R.id.action_nav_home_to_nav_mod_info, nextItemArgs, null);
                break;
            }
            case "link": {
                i8.n_2 json = AppUtils.json;

                // Uses the adapter's context, not the clicked view's.
                AppUtils.openUrl(sliderAdapter.context, nextSliderItem.link);
                break;
            }
        }
    }
}
