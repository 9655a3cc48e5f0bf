package app.moderation;

import android.content.DialogInterface;

/**
 * Only reads a constant, so a click just closes the dialog.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = LogoutDialogFragment.DEFAULT_VALUE;
    }
}
