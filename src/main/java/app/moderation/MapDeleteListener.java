/*
 * Dialog button listener that, on click, starts MapTaskRunnable kind 2 on a new thread with the
 * activity, map and edit fragment it captured. The click returns at once while the task runs on
 * its own thread.
 */
package app.moderation;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import tasks.MapTaskRunnable;

import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.fragments.MapEditFragment;
import vulkan.rwmarket.objects.Map;

public final class MapDeleteListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final MapEditFragment fragment;
    public final Map map;

    public MapDeleteListener(MainActivity mainActivity, Map map, MapEditFragment mapEditFragment) {
        this.activity = mainActivity;
        this.map = map;
        this.fragment = mapEditFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "$act");
        Map map = this.map;
        Intrinsics.checkNotNullParameter(map, "$it");
        MapEditFragment mapEditFragment = this.fragment;
        Intrinsics.checkNotNullParameter(mapEditFragment, "this$0");
        // All three values are checked non-null before the thread starts, so a missing one fails
        // here on the UI thread, not inside the background task.
        new Thread(new MapTaskRunnable(mainActivity, map, mapEditFragment, 2)).start();
    }
}
