/*
 * Shows an API error to the user on the UI thread after ModeratorRunnable posts it there. Mode 0
 * shows a long Snackbar on the MainActivity root view; any other mode shows a long Toast. Both
 * show "Error: " followed by the error's string form.
 */
package app.moderation;

import android.widget.Toast;

import app.errors.ApiError;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.MainActivity;

public final class ErrorRunnable implements Runnable {
    public final int mode;
    public final ApiError error;
    public final ModeratorSheetFragment fragment;

    public ErrorRunnable(ModeratorSheetFragment fragment, ApiError error, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ApiError apiError = this.error;
        // Only requireActivity and requireContext are needed, and both throw if the sheet is no
        // longer attached when this runs.
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(apiError, "$it");
                // The host returned by requireActivity() must be a MainActivity, or this cast throws.
                Snackbar.make(((MainActivity) fragment.requireActivity()).getRootView(), "Error: " + apiError, Snackbar.LENGTH_LONG).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(apiError, "$it");
                Toast.makeText(fragment.requireContext(), "Error: " + apiError, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
