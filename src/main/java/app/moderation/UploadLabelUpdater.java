/*
 * Writes an uploaded file's file value into one label of the mod editor: type 0 updates mod_icon,
 * any other type updates mod_file_link. It changes views, so it has to run on the main thread.
 */
package app.moderation;

import android.widget.TextView;

import vulkan.rwmarket.fragments.ModEditFragment;
import vulkan.rwmarket.objects.UploadFile;

public final class UploadLabelUpdater implements Runnable {
    public final int type;
    public final ModEditFragment fragment;
    public final UploadFile file;

    @Override
    public final void run() {
        UploadFile uploadFile = this.file;
        ModEditFragment modEditFragment = this.fragment;
        switch (this.type) {
            case 0:
                TextView textView = modEditFragment.mod_icon;
                textView.setText(uploadFile.file);
                return;
            default:
                TextView textView2 = modEditFragment.mod_file_link;
                textView2.setText(uploadFile.file);
                return;
        }
    }

    /**
     * Every type other than 0 goes to mod_file_link.
     */
    public UploadLabelUpdater(ModEditFragment modEditFragment, UploadFile uploadFile, int type) {
        this.type = type;
        this.fragment = modEditFragment;
        this.file = uploadFile;
    }
}
