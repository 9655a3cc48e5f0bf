package app.moderation;

import android.content.DialogInterface;

/**
 * Does nothing, so a click just closes the dialog.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
