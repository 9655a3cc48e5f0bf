/*
 * Handles two buttons of the mod edit screen, chosen by mode. Mode 0 launches a system chooser for
 * an image, whose result returns to the fragment with request code 200. Any other mode reads every
 * edit field of the fragment on the UI thread, packs the values into an EditMod snapshot and
 * starts ActionRunnable kind 16 on a new thread with it. All the fragment's view fields must
 * already be bound, since a missing one throws before the thread starts.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.dispatch.ActionRunnable;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.fragments.ModEditFragment;
import vulkan.rwmarket.objects.EditMod;
import vulkan.rwmarket.objects.ModLanguageSet;
import vulkan.rwmarket.objects.ModLanguages;

public final class ModEditClickListener implements View.OnClickListener {
    /**
     * 0 selects the image picker; every other value selects the save branch.
     */
    public final int mode;
    public final ModEditFragment fragment;

    public ModEditClickListener(ModEditFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View btn) {
        ModEditFragment fragment = this.fragment;
        switch(this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(btn, "it");

                // Select image from gallery
                Intent chooseFileIntent = new Intent();
                chooseFileIntent.setType("image/*");
                chooseFileIntent.setAction("android.intent.action.GET_CONTENT");
                // The chosen image comes back to the fragment's onActivityResult tagged with 200;
                // ModEditPickListener uses 201 for its file chooser, so the two codes must stay
                // distinct.
                fragment.startActivityForResult(Intent.createChooser(chooseFileIntent, "Select Picture"), 200);
                break;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(btn, "it");

                // Read all edit fields and save the mod on a background thread.
                TextView developerField = fragment.mod_developer;
                if(developerField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_developer");
                    throw null;
                }
                String modDeveloper = getEditableText(developerField);
                TextView iconField = fragment.mod_icon;
                if(iconField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_icon");
                    throw null;
                }
                String modIcon = getEditableText(iconField);
                TextView versionField = fragment.mod_version;
                if(versionField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_version");
                    throw null;
                }
                String modVersion = getEditableText(versionField);
                TextView updatedField = fragment.mod_updated;
                if(updatedField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_updated");
                    throw null;
                }
                String modUpdated = getEditableText(updatedField);
                // The fragment's own array is passed, not a copy made here, so later changes to it
                // may be seen by the background task.
                String[] screenshots = fragment.screenshots;
                TextView changelogEnField = fragment.mod_changelog_en;
                if(changelogEnField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_changelog_en");
                    throw null;
                }
                String modChangelogEn = getEditableText(changelogEnField);
                TextView descriptionEnField = fragment.mod_description_en;
                if(descriptionEnField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_description_en");
                    throw null;
                }
                String modDescriptionEn = getEditableText(descriptionEnField);
                // The English changelog and description form one pair and the Russian ones
                // another; ModLanguages takes English first, then Russian.
                ModLanguageSet modEn = new ModLanguageSet(modChangelogEn, modDescriptionEn);
                TextView changelogRuField = fragment.mod_changelog_ru;
                if(changelogRuField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_changelog_ru");
                    throw null;
                }
                String modChangelogRu = getEditableText(changelogRuField);
                TextView descriptionRuField = fragment.mod_description_ru;
                if(descriptionRuField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_description_ru");
                    throw null;
                }
                String modDescriptionRu = getEditableText(descriptionRuField);
                ModLanguageSet modRu = new ModLanguageSet(modChangelogRu, modDescriptionRu);
                ModLanguages editedLanguages = new ModLanguages(modEn, modRu);
                TextView developerLinkField = fragment.mod_developer_link;
                if(developerLinkField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_developer_link");
                    throw null;
                }
                String modDeveloperLink = getEditableText(developerLinkField);
                TextView fileLinkField = fragment.mod_file_link;
                if(fileLinkField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_file_link");
                    throw null;
                }
                String modFileLink = getEditableText(fileLinkField);
                // Working with CheckBox.
                CompoundButton visibilityCheckBox = fragment.mod_visibility;
                if(visibilityCheckBox == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mod_visibility");
                    throw null;
                }
                // Visibility is saved as the checkbox state at the moment of the click.
                boolean visible = visibilityCheckBox.isChecked();
                // Working with minimal game version.
                EditText minVersionEdit = fragment.modMinVersionSpinner;
                if(minVersionEdit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("modMinVersionSpinner");
                    throw null;
                }
                // modMinVersionSpinner is an EditText, so its text is read through getText.
                String modMinVersion = getEditedText(minVersionEdit);
                // Every field has already been turned into a String here, on the UI thread, so the
                // background task works on this snapshot and needs no view.
                EditMod editedMod = new EditMod(modDeveloper, modIcon, modVersion, modUpdated, screenshots, editedLanguages, modDeveloperLink, modFileLink, visible, modMinVersion);
                // ActionRunnable receives the fragment, kind 16 and the snapshot; the click
                // returns at once while the save runs on its own thread.
                new Thread(new ActionRunnable(fragment, 16, editedMod)).start();
                break;
        }
    }

    /**
     * getText returns the EditText's current text, so this never yields null.
     */
    private String getEditedText(EditText edit) {
        return edit.getText().toString();
    }

    /**
     * getEditableText returns null for a TextView whose text is not editable, so every field
     * passed here must hold editable text or toString throws NullPointerException.
     */
    private String getEditableText(TextView field) {
        return field.getEditableText().toString();
    }
}
