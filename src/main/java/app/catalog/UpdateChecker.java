package app.catalog;

import a8.q0_2;

import androidx.appcompat.widget.m;
import app.result.Result;

import app.moderation.AppUpdateDialogFragment;

import app.errors.ApiError;

import java.io.IOException;

import l8.a0_2;
import l8.c0_2;

import app.result.Failure;
import app.result.Success;

import q7.Intrinsics;

import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.objects.AppVersion;

/**
 * Fetches the latest app version and opens the update dialog when the build is newer. Otherwise it
 * shows a "no updates" toast, but only if showNoUpdateToast is set.
 */
public final class UpdateChecker implements Runnable {

    public final MainActivity activity;
    public final boolean showNoUpdateToast;

    /**
     * showNoUpdateToast is always false through this constructor, so a check that finds no newer
     * build stays silent.
     */
    public UpdateChecker(MainActivity activity) {
        this.activity = activity;
        this.showNoUpdateToast = false;
    }

    @Override
    public final void run() {
        final MainActivity mainActivity = activity;
        int i = MainActivity.DEFAULT_FLAG;

        Intrinsics.e(mainActivity, "this$0");

        m nullText = mainActivity.nullText;
        nullText.getClass();
        i8.n_2 json = AppUtils.json;
        Result response = AppUtils.fetch(
                "https://api.example/store/getAppVersion?lang=" + (String) nullText.language, (String) nullText.token);

        // Decode the response body as AppVersion, or wrap the request error
        boolean isSuccess = response instanceof Success;
        Result version;
        if (isSuccess) {
            c0_2 body = ((a0_2) ((Success) response).value).u;
            Intrinsics.b(body);
            String bodyText = body.m();
            i8.a_2 codec = AppUtils.json;
            version = new Success<>(codec.a(q0_2.t(codec.b, q7.u_2.b(AppVersion.class)), bodyText));
        } else {
            boolean isFailure = response instanceof Failure;
            if (!isFailure) {
                throw new f7.f_2();
            }
            if (!isSuccess) {
                if (!isFailure) {
                    throw new f7.f_2();
                }
                // A failed request must carry an IOException. Its text becomes the ApiError
                // message, with code -1.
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

            // Only build numbers above 7 count as newer. For example, 8 opens the dialog, while 7
            // or lower counts as up to date.
            if (info.build_number > 7) {
                AppUpdateDialogFragment dialog = new AppUpdateDialogFragment(info);
                dialog.X(mainActivity.n(), "updateAvailable");
            } else {
                if (showNoUpdateToast) {
                    // Posted to the UI thread because this method also makes the blocking HTTP
                    // call.
                    mainActivity.runOnUiThread(new ToastMessage(activity, 1));
                }
            }
            // Replacing the result with a Success means the failure branch below cannot run after
            // this one.
            version = new Success<>(f7.p_2.a);
        } else if (!(version instanceof Failure)) {
            throw new f7.f_2();
        }
        // Failures are only printed. The user sees no message.
        if (version instanceof Failure) {
            ApiError apiError = (ApiError) ((Failure) version).error;
            System.out.println(apiError);
            new Failure<>(f7.p_2.a);
        } else if (!(version instanceof Success)) {
            throw new f7.f_2();
        }
    }
}
