package app.moderation;

import android.app.Dialog;

import androidx.appcompat.app.AlertController;

import dialogs.DialogActionListener;

import vulkan.rwmarket.R;

public final class LogoutDialogFragment extends androidx.fragment.app.n_2 {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final Dialog U() {
        androidx.fragment.app.r_2 activity = h();
        androidx.appcompat.app.b_2 dialog = null;
        if (activity != null) {
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
            AlertController.b_2 params = builder.a;
            params.f = params.a.getText(R.string.logout_msg);
            // The exit button runs DialogActionListener kind 2; the button set through b does
            // nothing on click.
            builder.c(R.string.exit, new DialogActionListener(2, this));
            builder.b(new NoOpDialogClickListener());
            dialog = builder.a();
        }
        if (dialog != null) {
            return dialog;
        }
        throw new IllegalStateException("Activity cannot be null");
    }
}
