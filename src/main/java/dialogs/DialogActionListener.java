package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.moderation.LogoutDialogFragment;

import vulkan.rwmarket.LoginActivity;

/**
 * Dialog button listener selected by kind. Kind 2 is the exit button of LogoutDialogFragment: it
 * forgets the saved token and goes back to the login screen.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 2: {
                LogoutDialogFragment fragment = (LogoutDialogFragment) this.target;
                FragmentActivity activity = fragment.requireActivity();
                activity.getSharedPreferences("vulkan.rwmarket_preferences", Context.MODE_PRIVATE)
                        .edit().remove("token").apply();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                // The signed-out screen is not kept behind the login screen.
                activity.finish();
                return;
            }
            default:
                return;
        }
    }
}
