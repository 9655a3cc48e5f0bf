package app.catalog;

import android.content.DialogInterface;

/**
 * Button listener that does nothing; pressing the button only closes the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * kind only picks a branch. Every branch just returns, so any value, including an unknown
     * one, is accepted.
     */
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No branch acts on the dialog or on which.
        switch (kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
