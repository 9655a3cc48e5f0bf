package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.m;
import androidx.fragment.app.Fragment;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.result.Success;
import stub.server.CatalogServer;
import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.R;
import vulkan.rwmarket.fragments.MapEditFragment;
import vulkan.rwmarket.fragments.ModEditFragment;

/**
 * Deleting a map or a mod from its editor: the confirmed dialog sends deleteMap / deleteMod
 * (MapTaskRunnable 2, ModActionRunnable 3); a moderator leaves the editor, anyone else gets the
 * server's refusal and the item stays.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteItemTest {
	// AppUtils reads api_base_url once, when it first builds its client.
	private static CatalogServer server;

	private static MainActivity signIn(String token) throws InterruptedException {
		if (server == null) {
			server = new CatalogServer();
			server.start(0);
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("vulkan.rwmarket_preferences", 0).edit()
				.putString("api_base_url", server.getBaseUrl())
				.putString("token", token)
				.putBoolean("checkUpdates", false).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> activity.toolbarWrapper != null);
		return activity;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static Fragment page(MainActivity activity) {
		Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
		return host.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	private static Fragment open(MainActivity activity, int destination, int id) {
		Bundle args = new Bundle();
		args.putInt("id", id);
		args.putString("name", "");
		activity.getNavController().navigate(destination, args);
		shadowOf(Looper.getMainLooper()).idle();
		return page(activity);
	}

	// Clicks the delete button, then the dialog's delete button.
	private static void delete(View button) {
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static boolean shows(View view, String prefix) {
		if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return true;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), prefix)) return true;
			}
		}
		return false;
	}

	// Asked through the signed-in user's API client, so it holds whichever server the app talks to.
	private static boolean exists(MainActivity activity, String type, int id) {
		m api = activity.toolbarWrapper;
		return (type.equals("map") ? api.e(id) : api.f(id)) instanceof Success;
	}

	@Test
	public void moderatorDeletesAndLeavesTheEditor() throws InterruptedException {
		MainActivity activity = signIn("admin-saved-login-token");
		MapEditFragment map = (MapEditFragment) open(activity, R.id.nav_map_edit, 2);
		waitFor(() -> "2".equals(String.valueOf(map.mapIdEditText.getText())));
		delete(map.deleteMapButton);
		waitFor(() -> !exists(activity, "map", 2) && activity.getNavController().getCurrentDestination().getId() != R.id.nav_map_edit);

		ModEditFragment mod = (ModEditFragment) open(activity, R.id.nav_mod_edit, 3);
		waitFor(() -> "3".equals(String.valueOf(mod.mod_id.getText())));
		delete(mod.deleteModButton);
		waitFor(() -> !exists(activity, "mod", 3) && activity.getNavController().getCurrentDestination().getId() != R.id.nav_mod_edit);
	}

	@Test
	public void refusedDeleteShowsTheErrorAndKeepsTheItem() throws InterruptedException {
		MainActivity activity = signIn("player-saved-login-token");
		MapEditFragment map = (MapEditFragment) open(activity, R.id.nav_map_edit, 1);
		waitFor(() -> "1".equals(String.valueOf(map.mapIdEditText.getText())));
		delete(map.deleteMapButton);
		waitFor(() -> shows(activity.getWindow().getDecorView(), "Error: "));
		assertTrue(exists(activity, "map", 1));
		assertEquals(R.id.nav_map_edit, activity.getNavController().getCurrentDestination().getId());

		// A fresh activity, so the map's Snackbar is not on screen any more.
		MainActivity modActivity = signIn("player-saved-login-token");
		ModEditFragment mod = (ModEditFragment) open(modActivity, R.id.nav_mod_edit, 2);
		waitFor(() -> "2".equals(String.valueOf(mod.mod_id.getText())));
		delete(mod.deleteModButton);
		waitFor(() -> shows(modActivity.getWindow().getDecorView(), "Error: "));
		assertTrue(exists(modActivity, "mod", 2));
		assertEquals(R.id.nav_mod_edit, modActivity.getNavController().getCurrentDestination().getId());
	}
}
