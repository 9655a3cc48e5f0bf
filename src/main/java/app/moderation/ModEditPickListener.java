/*
 * Handles two buttons of the mod edit screen by mode. Mode 0 launches a chooser for a file of any
 * type, whose result returns to the fragment with request code 201. Any other mode shows a dialog
 * with a text field; create hands the field, fragment and context to ModEditDialogListener, and
 * cancel uses DialogClickListener2, whose click does nothing.
 */
package app.moderation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.R;
import vulkan.rwmarket.fragments.ModEditFragment;

/**
 * Mode 0 picks any file; other modes ask for a screenshot URL in a dialog.
 */
public final class ModEditPickListener implements View.OnClickListener {
    public final int mode;
    public final ModEditFragment fragment;

    public ModEditPickListener(ModEditFragment fragment, int mode) {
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

                // Select any file.
                Intent chooseFileIntent = new Intent();
                chooseFileIntent.setType("*/*");
                chooseFileIntent.setAction("android.intent.action.GET_CONTENT");
                fragment.startActivityForResult(Intent.createChooser(chooseFileIntent, "Select File"), 201);
                break;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // One context serves the builder and both button labels; requireContext throws if
                // the fragment is detached.
                Context ctx = fragment.requireContext();

                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                EditText urlEditText = new EditText(fragment.requireContext());
                builder.setView(urlEditText);

                // The listener reads the typed URL only when create is pressed.
                builder.setPositiveButton(ctx.getString(R.string.create), new ModEditDialogListener(urlEditText, fragment, ctx));
                builder.setNegativeButton(ctx.getString(R.string.cancel), new DialogClickListener2(1));
                builder.show();
                break;
        }
    }
}
