/*
 * One click listener serves two dialogs of the mod editor, chosen by the type set in the
 * constructor. Type 0 checks a typed screenshot URL and appends it to the fragment's list. Any
 * other type starts a ModActionRunnable for a mod on a new thread. The loosely typed fields let
 * each constructor store a different pair, and onClick casts them back according to type.
 */
package app.moderation;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import tasks.ModActionRunnable;
import kotlin.collections.ArraysKt;
import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.fragments.ModEditFragment;
import vulkan.rwmarket.objects.Mod;

public final class ModEditDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 from the EditText constructor, 1 from the MainActivity constructor; onClick treats every
     * nonzero value like 1.
     */
    public final int type;
    /**
     * Holds either the EditText or the MainActivity; KeyEvent.Callback is a type both implement.
     */
    public final KeyEvent.Callback source;
    public final ModEditFragment fragment;
    public final Object argument;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        KeyEvent.Callback source = this.source;
        ModEditFragment modEditFragment = this.fragment;
        Object argument = this.argument;
        switch (this.type) {
            case 0:
                // Adds the URL typed into the dialog to the screenshot list
                EditText editText = (EditText) source;
                Context context = (Context) argument;
                Editable text = editText.getText();
                if (URLUtil.isValidUrl(text.toString())) {
                    // ArraysKt.plus returns a new array one element longer, so the field is
                    // reassigned rather than changed in place; showScreenshots then redraws from
                    // it.
                    modEditFragment.screenshots = ArraysKt.plus(modEditFragment.screenshots, text.toString());
                    modEditFragment.showScreenshots();
                    return;
                }
                // Rejected text is not stored.
                Toast.makeText(context, "Invalid url", Toast.LENGTH_LONG).show();
                return;
            default:
                // Runs the mod action on a background thread
                MainActivity mainActivity = (MainActivity) source;
                Mod mod = (Mod) argument;
                // The runnable gets the activity, the mod and the fragment, and runs off the main
                // thread so the click returns at once.
                new Thread(new ModActionRunnable(mainActivity, mod, modEditFragment, 3)).start();
                return;
        }
    }

    public ModEditDialogListener(EditText editText, ModEditFragment modEditFragment, Context context) {
        this.type = 0;
        this.source = editText;
        this.fragment = modEditFragment;
        this.argument = context;
    }

    public ModEditDialogListener(MainActivity mainActivity, Mod mod, ModEditFragment modEditFragment) {
        this.type = 1;
        this.source = mainActivity;
        this.fragment = modEditFragment;
        this.argument = mod;
    }
}
