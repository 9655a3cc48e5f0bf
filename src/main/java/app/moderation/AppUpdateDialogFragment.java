/*
 * Shows an alert announcing a newer app version, with its name, build number and changelog. The
 * constructor that takes an AppVersion serializes it to JSON under the "version" argument, and
 * onCreateDialog decodes it from there. This lets the dialog be rebuilt after the framework
 * recreates the fragment through the empty constructor.
 */
package app.moderation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.catalog.AppUtils;
import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.AppVersion;

public final class AppUpdateDialogFragment extends DialogFragment {
    /**
     * Overwritten from the arguments on every onCreateDialog, so the dialog shows the decoded
     * copy, not the object passed to the constructor.
     */
    public AppVersion version;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, which happens when only the empty
        // constructor ran and nothing called setArguments.
        this.version = AppUtils.json.decodeFromString(AppVersion.Companion.serializer(), requireArguments().getString("version"));
        AlertDialog dialog;
        Context context = getContext();
        // Without an attached context no builder can be made; dialog stays null and the method
        // ends in the exception below.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            Context applicationContext = context.getApplicationContext();
            builder.setTitle(R.string.update_available);
            // The current version is fixed text in this string and is not read from the installed
            // package.
            builder.setMessage(applicationContext.getString(R.string.current_version) + ": 1.0.5 (7)\n" + applicationContext.getString(R.string.available_version) + ": " + this.version.version_name + " (" + this.version.build_number + ")\n" + applicationContext.getString(R.string.changelog) + ": \n" + this.version.changelog);
            builder.setPositiveButton(R.string.update, new DialogClickListener(this, 1, applicationContext));
            builder.setOnCancelListener(new DialogClickListener2(3));
            dialog = builder.create();
        } else {
            dialog = null;
        }
        if (dialog != null) {
            return dialog;
        }
        throw new IllegalStateException("Activity cannot be null");
    }

    // The system recreates the dialog (rotation, process restore) through this constructor.
    public AppUpdateDialogFragment() {
    }

    public AppUpdateDialogFragment(AppVersion appVersion) {
        this.version = appVersion;
        // The version travels in the arguments, which outlive a recreation.
        Bundle arguments = new Bundle();
        arguments.putString("version", AppUtils.json.encodeToString(AppVersion.Companion.serializer(), appVersion));
        setArguments(arguments);
    }
}
