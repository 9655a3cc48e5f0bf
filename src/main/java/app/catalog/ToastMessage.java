/*
 * Runnable that shows one of two long toasts on the activity: kind 0 reports an incorrect token,
 * and any other value reports that no updates were found. It is posted through runOnUiThread, for
 * example by UpdateChecker with kind 1.
 */
package app.catalog;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.MainActivity;

public final class ToastMessage implements Runnable {

    public final int kind;
    public final MainActivity activity;

    public ToastMessage(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;

        // Only 0 is checked, so kind 1 or any other number selects the second message.
        if (kind == 0) {
            Intrinsics.checkNotNullParameter(mainActivity, "this$0");
            Toast.makeText(mainActivity, "token incorrect, please relogin", Toast.LENGTH_LONG).show();
        }
        else {
            Intrinsics.checkNotNullParameter(mainActivity, "this$0");
            Toast.makeText(mainActivity, "Updates not found", Toast.LENGTH_LONG).show();
        }
    }
}
