/*
 * Handles the confirm button of three text-input dialogs, chosen by the type given to the
 * constructor. Types 0 and 1 take a name typed in the moderator panel and, if it is not empty,
 * hand it to ActionRunnable or RunnableDispatcher on a new thread; otherwise they show a snackbar.
 * Any other type stores the text as the login token and moves from LoginActivity to MainActivity.
 * target is cast by type, so callers must pass the matching object.
 */
package app.moderation;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;

import app.dispatch.ActionRunnable;
import app.runnable.RunnableDispatcher;
import vulkan.rwmarket.LoginActivity;
import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.fragments.ModeratorPanelFragment;

public final class NameInputDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final EditText editText;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                EditText editText = this.editText;
                ModeratorPanelFragment moderatorPanelFragment = (ModeratorPanelFragment) this.target;
                String mapName = editText.getText().toString();
                // Only the empty string is refused; a name of spaces passes, e.g. "  " has length
                // 2.
                if (!(mapName.length() == 0)) {
                    new Thread(new ActionRunnable(moderatorPanelFragment, 17, mapName)).start();
                    return;
                }
                // requireView throws if the fragment no longer has a view when the click arrives.
                Snackbar.make(moderatorPanelFragment.requireView(), "Name must be not empty", Snackbar.LENGTH_LONG).show();
                return;
            case 1:
                EditText editText2 = this.editText;
                ModeratorPanelFragment moderatorPanelFragment2 = (ModeratorPanelFragment) this.target;
                String modName = editText2.getText().toString();
                if (!(modName.length() == 0)) {
                    // Same check as type 0, but the name goes to RunnableDispatcher instead.
                    new Thread(new RunnableDispatcher(moderatorPanelFragment2, modName)).start();
                    return;
                }
                Snackbar.make(moderatorPanelFragment2.requireView(), "Name must be not empty", Snackbar.LENGTH_LONG).show();
                return;
            default:
                // Saves the entered token and opens the main screen
                EditText editText3 = this.editText;
                LoginActivity loginActivity = (LoginActivity) this.target;
                Editable text = editText3.getText();
                SharedPreferences sharedPreferences = loginActivity.sharedPreferences;
                // The text is stored as typed, even when empty; apply updates the in-memory
                // preferences at once and writes to disk later.
                sharedPreferences.edit().putString("token", text.toString()).apply();
                loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
                // Finishing the login screen keeps the back button from returning to it.
                loginActivity.finish();
                return;
        }
    }

    public NameInputDialogListener(EditText editText, Object target, int type) {
        this.type = type;
        this.editText = editText;
        this.target = target;
    }
}
