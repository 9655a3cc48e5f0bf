/*
 * Handles clicks for the home list, the about screen and the map editor, using kind to pick the
 * branch and target as that branch's object. Home item clicks navigate to a mod or map info screen
 * and pass the item's id and name. The about click opens a web page, and any other kind opens an
 * image picker for a result.
 */
package app.catalog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.R;
import vulkan.rwmarket.fragments.AboutFragment;
import vulkan.rwmarket.fragments.MapEditFragment;
import vulkan.rwmarket.objects.HomeGenericItem;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HomeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeGenericItem item = (HomeGenericItem) this.target;
                // The bundle carries the id and name that the destination screen receives as its
                // arguments.
                Intrinsics.checkNotNullParameter(item, "$item");
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.itemId);
                bundle.putString("name", item.name);
                int destination;
                String type = item.type;
                NavController nav;
                // areEqual also handles a null type, which matches neither string and falls
                // through to the unknown-type branch.
                if (Intrinsics.areEqual(type, "mod")) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    nav = Navigation.findNavController(view);
                    destination = R.id.action_nav_home_to_nav_mod_info;
                } else {
                    // Any type other than "mod" or "map" is only printed to standard output, and
                    // the click returns without navigating.
                    if (!Intrinsics.areEqual(type, "map")) {
                        String message = "и че это за хуйня? " + type;
                        System.out.println(message);
                        return;
                    }

                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    nav = Navigation.findNavController(view);
                    destination = R.id.action_nav_home_to_nav_map_info;
                }

                nav.navigate(destination, bundle, null);
                break;
            }

            case 1: {
                Fragment aboutFragment = (AboutFragment) this.target;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // Uses the about fragment's context, so this fragment must still be attached when
                // the click arrives.
                AppUtils.openUrl(aboutFragment.requireContext(), "https://vk.com/example_group");
                break;
            }

            default: {
                Fragment mapEditFragment = (MapEditFragment) this.target;
                Intrinsics.checkNotNullParameter(mapEditFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // Any kind other than 0 or 1 lands here, and the picked image returns to the
                // fragment's onActivityResult with request code 202.
                mapEditFragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 202);
            }
        }

    }

}
