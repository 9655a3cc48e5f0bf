/*
 * One click listener class serves three buttons, chosen by kind: kind 0 opens a rating sheet for a
 * map, kind 1 opens a mod's developer link, and any other kind asks for a new map name in a
 * dialog. The types of first and second depend on kind, and each branch casts them, so a
 * constructor call with mismatched arguments fails with ClassCastException at click time, not at
 * construction.
 */
package app.moderation;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.catalog.AppUtils;
import app.client.ApiClient;
import app.catalog.DialogDismissListener;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.R;
import vulkan.rwmarket.fragments.MapInfoFragment;
import vulkan.rwmarket.fragments.ModInfoFragment;
import vulkan.rwmarket.fragments.ModeratorPanelFragment;
import vulkan.rwmarket.objects.Map;
import vulkan.rwmarket.objects.Mod;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the dialog branch.
     */
    public final int kind;
    /**
     * Kind 0: the MapInfoFragment; kind 1: the ModInfoFragment; otherwise the Context used to
     * build the dialog.
     */
    public final Object first;
    /**
     * Kind 0: the Map; kind 1: the Mod; otherwise the ModeratorPanelFragment.
     */
    public final Object second;

    public ActionClickListener2(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                MapInfoFragment mapInfoFragment = (MapInfoFragment) first;
                Map map = (Map) second;
                Intrinsics.checkNotNullParameter(mapInfoFragment, "this$0");
                Intrinsics.checkNotNullParameter(map, "$it");
                ApiClient apiClient = ((MainActivity) mapInfoFragment.requireActivity()).apiClient;
                // Without the activity's API client, the click is ignored and no rating sheet
                // opens.
                if (apiClient == null) {
                    return;
                }
                // The sheet gets the string "map", the map's id and the activity's client, and is
                // shown under the tag "RatingModalBottomSheet".
                new RatingBottomSheet("map", map.id, apiClient).show(mapInfoFragment.requireActivity().getSupportFragmentManager(), "RatingModalBottomSheet");
                return;
            case 1:
                ModInfoFragment modInfoFragment = (ModInfoFragment) first;
                Mod mod = (Mod) second;
                Intrinsics.checkNotNullParameter(modInfoFragment, "this$0");
                Intrinsics.checkNotNullParameter(mod, "$mod");
                // openUrl receives the developer link exactly as stored on the mod.
                AppUtils.openUrl(modInfoFragment.requireContext(), mod.developerLink);
                return;
            default:
                Context context = (Context) first;
                ModeratorPanelFragment moderatorPanelFragment = (ModeratorPanelFragment) second;
                Intrinsics.checkNotNullParameter(context, "$ctx");
                Intrinsics.checkNotNullParameter(moderatorPanelFragment, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // NameInputDialogListener later reads the name typed into this EditText.
                EditText editText = new EditText(moderatorPanelFragment.requireContext());
                builder.setTitle(context.getString(R.string.enter_map_name));
                builder.setView(editText);
                // The create button hands the same EditText and the panel fragment to
                // NameInputDialogListener with kind 0.
                builder.setPositiveButton(context.getString(R.string.create), new NameInputDialogListener(editText, moderatorPanelFragment, 0));
                builder.setNegativeButton(context.getString(R.string.cancel), new DialogDismissListener(2));
                builder.show();
                return;
        }
    }
}
