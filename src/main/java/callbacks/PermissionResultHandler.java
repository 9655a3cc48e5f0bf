package callbacks;

import androidx.activity.result.ActivityResultCallback;

/**
 * Permission result callbacks, selected by kind. Kind 5 (the notification permission asked for
 * by MainActivity) needs no answer.
 */
public final class PermissionResultHandler implements ActivityResultCallback<Boolean> {
	public final int kind;

	public PermissionResultHandler(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onActivityResult(Boolean granted) {
	}
}
