/*
 * Builds the logout confirmation dialog: a message, an exit button that hands this fragment to
 * DialogActionListener kind 2, and a cancel button that only closes it. The dialog can be built
 * only while the fragment has an activity.
 */
package app.moderation;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import dialogs.DialogActionListener;

import vulkan.rwmarket.R;

public final class LogoutDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        AlertDialog dialog = null;
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.logout_msg);
            // The exit button runs DialogActionListener kind 2; the negative button does
            // nothing on click.
            builder.setPositiveButton(R.string.exit, new DialogActionListener(2, this));
            builder.setNegativeButton(R.string.cancel, new NoOpDialogClickListener());
            dialog = builder.create();
        }
        if (dialog != null) {
            return dialog;
        }
        // getActivity() returns null when the fragment is not attached; no dialog can be built
        // then, so this throws instead of returning null.
        throw new IllegalStateException("Activity cannot be null");
    }
}
