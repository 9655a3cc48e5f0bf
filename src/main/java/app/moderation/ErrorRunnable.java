package app.moderation;

import android.widget.Toast;

import app.errors.ApiError;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.MainActivity;

/**
 * Must run on the UI thread. Mode 0 shows a Snackbar on the main activity's root view; other modes
 * show a long Toast.
 */
public final class ErrorRunnable implements Runnable {
    public final int mode;
    public final ApiError error;
    public final ModeratorSheetFragment fragment;

    public ErrorRunnable(ModeratorSheetFragment fragment, ApiError error, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ApiError apiError = this.error;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(apiError, "$it");
                // The host returned by requireActivity() must be a MainActivity, or this cast throws.
                Snackbar.make(((MainActivity) fragment.requireActivity()).getRootView(), "Error: " + apiError, 0).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(apiError, "$it");
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(fragment.requireContext(), "Error: " + apiError, 1).show();
                return;
        }
    }
}
