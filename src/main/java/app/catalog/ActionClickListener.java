/*
 * Handles clicks for several screens through one View.OnClickListener: kind picks the branch, and
 * target is cast to the object that branch needs, so each kind has to be paired with the matching
 * target type. A branch either launches an activity or chooser for a result, shows a dialog, or
 * collects form input and hands work to a runnable started on a new thread, so the click handler
 * returns right away. Instances share no state; each holds only the two final fields set in the
 * constructor.
 */
package app.catalog;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import app.moderation.RatingRunnable;
import androidx.fragment.app.Fragment;

import app.moderation.DialogClickListener;
import app.moderation.ModeratorPanelRunnable;
import app.moderation.ModeratorSheetFragment;
import app.moderation.DialogClickListener2;
import app.moderation.RatingBottomSheet;

import app.tasks.TaskRunnable;

import com.vk.api.sdk.auth.VKScope;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import java.util.ArrayList;
import java.util.List;

import vulkan.rwmarket.R;
import vulkan.rwmarket.fragments.MapEditFragment;
import vulkan.rwmarket.fragments.ModEditFragment;
import vulkan.rwmarket.fragments.ModeratorPanelFragment;
import vulkan.rwmarket.objects.EditMap;
import vulkan.rwmarket.objects.MapLanguageSet;
import vulkan.rwmarket.objects.MapLanguages;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Kinds 0 to 4 each have their own case, and every other value,
     * negatives included, runs the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. A null target fails that branch's not-null
     * check, and a target of the wrong type throws ClassCastException at the cast.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                Intrinsics.checkNotNullParameter(launcher, "$authLauncher");
                // Asks only for the offline scope. The fixed-size list from Arrays.asList is
                // copied into an ArrayList before it is passed to the launcher.
                VKScope[] scopes = new VKScope[]{VKScope.OFFLINE};
                List<VKScope> scopeList = Arrays.asList(scopes);
                launcher.launch(new ArrayList<>(scopeList));
                break;
            }

            case 1: {
                Fragment moderatorSheet = (ModeratorSheetFragment) this.target;
                Intrinsics.checkNotNullParameter(moderatorSheet, "this$0");
                // Builds a dialog whose only body is a single text field. The positive button's
                // listener receives that field and the sheet, and the negative button gets a
                // separate listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(moderatorSheet.requireContext());
                EditText input = new EditText(moderatorSheet.requireContext());
                builder.setTitle(moderatorSheet.requireContext().getString(R.string.add));
                builder.setView(input);
                builder.setPositiveButton(
                        moderatorSheet.requireContext().getString(R.string.add), new DialogClickListener(
                        input, 0, moderatorSheet));
                builder.setNegativeButton(
                        moderatorSheet.requireContext().getString(R.string.cancel), new DialogClickListener2(0));
                builder.show();
                break;
            }

            case 2: {
                MapEditFragment fragment = (MapEditFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Each form view is read in turn. If any view reference was never set, the
                // uninitialized-property exception is thrown and no task starts, so the fragment's
                // views must be bound before this button is clicked.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                TextView iconField = fragment.mapIconEditText;
                if (iconField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map_icon");
                    throw null;
                }
                String icon = iconField.getEditableText().toString();
                TextView developerField = fragment.mapDeveloperEditText;
                if (developerField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map_developer");
                    throw null;
                }
                String developer = developerField.getEditableText().toString();
                TextView developerLinkField = fragment.mapDeveloperLinkEditText;
                if (developerLinkField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map_developer_link");
                    throw null;
                }
                String developerLink = developerLinkField.getEditableText().toString();
                TextView fileLinkField = fragment.mapDownloadLinkEditText;
                if (fileLinkField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map_file_link");
                    throw null;
                }
                String fileLink = fileLinkField.getEditableText().toString();
                // Images are not read from a view here. Whatever array the fragment holds in this
                // field is sent as it is.
                String[] map_images = fragment.emptyStringArray;
                TextView descriptionEnField = fragment.mapDescriptionEnEditText;
                if (descriptionEnField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map_description_en");
                    throw null;
                }
                String map_description_en = descriptionEnField.getEditableText().toString();
                // The two descriptions are wrapped separately and passed English first, then
                // Russian, into MapLanguages.
                MapLanguageSet englishSet = new MapLanguageSet(map_description_en);
                TextView descriptionRuField = fragment.mapDescriptionRuEditText;
                if (descriptionRuField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map_description_ru");
                    throw null;
                }
                String map_description_ru = descriptionRuField.getEditableText().toString();
                MapLanguageSet russianSet = new MapLanguageSet(map_description_ru);
                MapLanguages languages = new MapLanguages(englishSet, russianSet);
                CompoundButton visibilityBox = fragment.mapVisibilityCheckBox;
                if (visibilityBox == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map_visiblity");
                    throw null;
                }
                boolean map_visibility = visibilityBox.isChecked();
                // Although the field is named like a spinner, the players value is read as the
                // editable text of a TextView, not as a selected item.
                TextView playersField = fragment.mapPlayersSpinner;
                if (playersField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapPlayersSpinner");
                    throw null;
                }
                String map_players = playersField.getEditableText().toString();
                EditMap editMap = new EditMap(
                        icon,
                        developer,
                        developerLink,
                        fileLink,
                        map_images,
                        languages,
                        map_visibility,
                        map_players);
                // The collected EditMap goes, with the fragment and code 11, to a runnable started
                // on a new thread, which keeps that work off the UI thread. Nothing here waits for
                // it to finish.
                TaskRunnable task = new TaskRunnable(
                        fragment, 11, editMap);
                (new Thread(task)).start();
                break;
            }

            case 3: {
                Fragment modEditFragment = (ModEditFragment) this.target;
                Intrinsics.checkNotNullParameter(modEditFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // The picked image is delivered back to this fragment's onActivityResult with
                // request code 202.
                modEditFragment.startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"), 202);
                break;
            }

            case 4: {
                ModeratorPanelFragment panel = (ModeratorPanelFragment) this.target;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                // Moderator panel work runs with code 0 on a new thread, and the click returns at
                // once.
                ModeratorPanelRunnable runnable = new ModeratorPanelRunnable(
                    panel, 0);
                (new Thread(runnable)).start();
                break;
            }

            default: {
                // Reached for kind 5 and any other unmatched value, so the target must be a
                // RatingBottomSheet for all of them.
                RatingBottomSheet ratingSheet = (RatingBottomSheet) this.target;
                Intrinsics.checkNotNullParameter(ratingSheet, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                RatingRunnable task = new RatingRunnable(5, ratingSheet);
                (new Thread(task)).start();
            }
        }
    }

}
