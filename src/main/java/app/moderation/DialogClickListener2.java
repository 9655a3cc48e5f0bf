package app.moderation;

import android.content.DialogInterface;

/**
 * A click has no effect, whatever the kind. Also the no-op cancel listener (kind 3,
 * AppUpdateDialogFragment).
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final int kind;

    public DialogClickListener2(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Nothing to do: the dialog closes by itself.
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        onClick(dialogInterface, 0);
    }
}
