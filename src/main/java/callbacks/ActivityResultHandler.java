package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.vk.api.sdk.auth.VKAuthenticationResult;
import com.vk.api.sdk.exceptions.VKAuthException;

import java.io.IOException;

import app.catalog.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import vulkan.rwmarket.LoginActivity;

/**
 * Activity result callback selected by kind. Kind 9 takes the result of LoginActivity's VK sign-in:
 * the VK access token is exchanged at the server for the app's login link
 * (rwmarket://login?token=...), which is handed to LoginActivity like the Discord sign-in does.
 */
public final class ActivityResultHandler implements ActivityResultCallback<VKAuthenticationResult> {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(VKAuthenticationResult result) {
        switch (this.kind) {
            case 9: {
                LoginActivity activity = (LoginActivity) this.target;
                if (result instanceof VKAuthenticationResult.Success) {
                    final String accessToken = ((VKAuthenticationResult.Success) result).getToken().getAccessToken();
                    // The request runs on a new thread; the link is handed over on the UI thread.
                    new Thread(() -> vkLogin(activity, accessToken)).start();
                    return;
                }
                VKAuthException exception = ((VKAuthenticationResult.Failed) result).getException();
                String message = exception.isCanceled() ? "VK login canceled" : "VK login error: " + exception.getMessage();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                return;
            }
            default:
                return;
        }
    }

    // The server answers the VK token with a redirect to the login link; the redirect is read, not followed.
    private static void vkLogin(LoginActivity activity, String accessToken) {
        OkHttpClient client = AppUtils.INSTANCE.getHttpClient().newBuilder().followRedirects(false).build();
        Request request = new Request.Builder()
                .url("https://auth.example/authorize/vk?access_token=" + Uri.encode(accessToken))
                .build();
        String error;
        try (Response response = client.newCall(request).execute()) {
            final String location = response.header("Location");
            if (location != null && location.startsWith("rwmarket")) {
                activity.runOnUiThread(() -> {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setData(Uri.parse(location));
                    activity.startActivity(intent);
                });
                return;
            }
            error = "VK login error: " + response.code();
        } catch (IOException e) {
            error = "VK login error: " + e;
        }
        final String message = error;
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
    }
}
