/*
 * Saves a checkbox's state to the About fragment's SharedPreferences under the key "checkUpdates"
 * each time the box is toggled. The fragment's preferences must be assigned before the first
 * toggle.
 */
package app.moderation;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.fragments.AboutFragment;

public final class AboutCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AboutFragment fragment;

    public AboutCheckListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean checked) {
        AboutFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        SharedPreferences preferences = fragment.sharedPreferences;
        // A null field means the fragment never set it, so the listener throws here instead of
        // writing anything.
        if(preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("checkUpdates", checked);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the click never waits on storage.
        editor.apply();

    }
}
