/*
 * Asks the store API for the current app version and offers an update when a newer build exists.
 * run() fetches getAppVersion using the anonymous client's language and token. It turns the fetch
 * Result into either a Success holding a decoded AppVersion or a Failure holding an ApiError with
 * code -1. When build_number is above 7, it shows AppUpdateDialogFragment; otherwise it can post a
 * "no updates" toast. Errors are printed and go no further.
 */
package app.catalog;

import app.client.ApiClient;
import app.result.Result;

import app.moderation.AppUpdateDialogFragment;

import app.errors.ApiError;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.ResponseBody;

import app.result.Failure;
import app.result.Success;

import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.objects.AppVersion;

public final class UpdateChecker implements Runnable {

    public final MainActivity activity;
    /**
     * The only constructor sets this to false, so the no-update toast is not shown for checkers
     * built here.
     */
    public final boolean showNoUpdateToast;

    public UpdateChecker(MainActivity activity) {
        this.activity = activity;
        this.showNoUpdateToast = false;
    }

    @Override
    public final void run() {
        final MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");

        ApiClient anonymousClient = mainActivity.anonymousClient;
        anonymousClient.getClass();
        Result response = AppUtils.fetch(
                "https://api.example/store/getAppVersion?lang=" + anonymousClient.language, anonymousClient.token);

        // Decode the response body as AppVersion, or wrap the request error
        boolean isSuccess = response instanceof Success;
        Result version;
        if (isSuccess) {
            // body() is checked non-null before use. string() reads the whole body and closes it.
            ResponseBody body = ((Response) ((Success) response).value).body();
            Intrinsics.checkNotNull(body);
            try {
                String bodyText = body.string();
                version = new Success<>(AppUtils.json.decodeFromString(AppVersion.Companion.serializer(), bodyText));
            } catch (IOException e) {
                // Reading the body can fail like the request itself: the same IO error, code -1
                e.printStackTrace();
                version = new Failure<>(new ApiError(e.toString(), -1));
            }
        } else {
            boolean isFailure = response instanceof Failure;
            if (!isFailure) {
                throw new NoWhenBranchMatchedException();
            }
            if (!isSuccess) {
                if (!isFailure) {
                    throw new NoWhenBranchMatchedException();
                }
                // A request failure is reported the same way as a body read failure: the error
                // text with code -1.
                Throwable error = (IOException) ((Failure) response).error;
                error.printStackTrace();
                version = new Failure<>(new ApiError(error.toString(), -1));
            } else {
                version = new Failure<>(new ApiError("Unknown error", -3));
            }
        }

        if (version instanceof Success) {
            AppVersion info = (AppVersion) ((Success) version).value;
            System.out.println(info);

            // For example, build_number 8 shows the dialog, while 7 or anything lower counts as up
            // to date.
            if (info.build_number > 7) {
                AppUpdateDialogFragment dialog = new AppUpdateDialogFragment(info);
                // The tag "updateAvailable" names the dialog in the activity's fragment manager.
                dialog.show(mainActivity.getSupportFragmentManager(), "updateAvailable");
            } else {
                if (showNoUpdateToast) {
                    // The toast is posted to the UI thread instead of being shown from run().
                    mainActivity.runOnUiThread(new ToastMessage(activity, 1));
                }
            }
            // Replacing version with a Unit success means the Failure branch below is skipped
            // after a successful check.
            version = new Success<>(Unit.INSTANCE);
        } else if (!(version instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        if (version instanceof Failure) {
            ApiError apiError = (ApiError) ((Failure) version).error;
            System.out.println(apiError);
            new Failure<>(Unit.INSTANCE);
        } else if (!(version instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        }
    }
}
