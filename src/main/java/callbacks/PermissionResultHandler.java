package callbacks;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Permission request callback selected by kind. Kind 5 takes MainActivity's answer to the
 * notification permission request: nothing depends on it, so it is only logged.
 */
public final class PermissionResultHandler implements ActivityResultCallback<Boolean> {
    public final int kind;

    public PermissionResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        switch (this.kind) {
            case 5:
                Log.d("RWMarket", "notification permission granted: " + granted);
                return;
            default:
                return;
        }
    }
}
