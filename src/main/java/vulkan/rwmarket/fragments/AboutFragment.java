/*
 * Builds the about screen. It inflates fragment_about, binds a version label, an update-check
 * checkbox and a button, and shows a fixed version string. It restores the checkbox from the
 * private SharedPreferences file named by prefsName, under the key "checkUpdates". Each field is
 * assigned from a non-null lookup before it is read back, and the nested null checks reach the
 * return only when all of them are set. Listeners are attached only after the stored state is
 * applied, so restoring the checkbox does not invoke AboutCheckListener.
 */
package vulkan.rwmarket.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.catalog.HomeClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.moderation.AboutCheckListener;
import app.moderation.CatalogBaseFragment;

import vulkan.rwmarket.R;

public final class AboutFragment extends CatalogBaseFragment {
    public View rootView;
    public SharedPreferences sharedPreferences;
    /**
     * Name of the preferences file read in onCreateView. Any code that reads or writes the same
     * setting must use this exact name, or it will see a different file.
     */
    public final String prefsName = "vulkan.rwmarket_preferences";

    public TextView versionLabel;
    public CheckBox checkUpdatesCheckbox;
    public Button vkGroupButton;

    @Override
    @SuppressLint("SetTextI18n")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself. Attaching it here as well would add it a second time.
        rootView = inflater.inflate(R.layout.fragment_about, container, false);
        View labelRoot = rootView;
        Intrinsics.checkNotNull(labelRoot);
        View labelView = labelRoot.findViewById(R.id.versionLabelTextView);
        Intrinsics.checkNotNullExpressionValue(labelView, "mView!!.findViewById(R.id.versionLabelTextView)");
        this.versionLabel = (TextView) labelView;
        View checkboxRoot = rootView;
        Intrinsics.checkNotNull(checkboxRoot);
        View checkboxView = checkboxRoot.findViewById(R.id.checkUpdatesCheckbox);
        Intrinsics.checkNotNullExpressionValue(checkboxView, "mView!!.findViewById(R.id.checkUpdatesCheckbox)");
        this.checkUpdatesCheckbox = (CheckBox) checkboxView;
        View buttonRoot = rootView;
        Intrinsics.checkNotNull(buttonRoot);
        View buttonView = buttonRoot.findViewById(R.id.vkGroupButton);
        Intrinsics.checkNotNullExpressionValue(buttonView, "mView!!.findViewById(R.id.vkGroupButton)");
        this.vkGroupButton = (Button) buttonView;
        // MODE_PRIVATE keeps the file private to this app. requireActivity throws
        // IllegalStateException if the fragment is not attached to an activity.
        SharedPreferences preferences = requireActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "requireActivity().getSha…me, Context.MODE_PRIVATE)");
        this.sharedPreferences = preferences;
        TextView textView = versionLabel;
        if (textView != null) {
            textView.setText("1.0.5 (build 7)");
            CheckBox checkBox = checkUpdatesCheckbox;
            if (checkBox != null) {
                SharedPreferences currentPreferences = sharedPreferences;
                if (currentPreferences != null) {
                    // A missing key defaults to true, so update checks stay on until the user
                    // unticks the box.
                    checkBox.setChecked(currentPreferences.getBoolean("checkUpdates", true));
                    CheckBox listenerCheckBox = checkUpdatesCheckbox;
                    if (listenerCheckBox != null) {
                        // The listener is registered after setChecked above. Reversing the order
                        // would fire the listener for the restored value as if the user had
                        // changed it.
                        listenerCheckBox.setOnCheckedChangeListener(new AboutCheckListener(this));
                        Button button = vkGroupButton;
                        if (button != null) {
                            button.setOnClickListener(new HomeClickListener(1, this));
                            return rootView;
                        }
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it only ends the path for the compiler. The same pattern
                        // repeats below for each field.
                        Intrinsics.throwUninitializedPropertyAccessException("vkGroupButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("checkUpdatesCheckbox");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("checkUpdatesCheckbox");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("versionLabel");
        throw null;
    }
}
