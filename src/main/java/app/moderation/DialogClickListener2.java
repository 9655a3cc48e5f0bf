package app.moderation;

import android.content.DialogInterface;

import vulkan.rwmarket.fragments.ModEditFragment;

/**
 * kind only selects which constant is read; a click has no other effect. Also the no-op cancel
 * listener (kind 3, AppUpdateDialogFragment).
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final int kind;

    public DialogClickListener2(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ModeratorSheetFragment.Companion companion = ModeratorSheetFragment.Companion;
                return;
            case 1:
                int flags = ModEditFragment.DEFAULT_FLAGS;
                return;
            case 2:
                int flags2 = ModEditFragment.DEFAULT_FLAGS;
                return;
            default:
                int flags3 = AppUpdateDialogFragment.DEFAULT_FLAGS;
                return;
        }
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        onClick(dialogInterface, 0);
    }
}
