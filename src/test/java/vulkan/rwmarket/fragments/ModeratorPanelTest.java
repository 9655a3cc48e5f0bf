/*
 * Robolectric tests of the moderator panel. Each test signs in with a saved admin token through
 * the AppSession rule and opens the panel by its navigation id. It then clicks the panel's buttons
 * and polls with waitFor until the snackbar text or the API client's managed lists show the
 * result. Names go in through the latest AlertDialog, whose view is an EditText, before its
 * positive button is pressed.
 */
package vulkan.rwmarket.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vulkan.rwmarket.AppSession.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.catalog.LocalServer;
import app.result.Success;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import vulkan.rwmarket.AppSession;
import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.Catalog;
import vulkan.rwmarket.objects.CatalogMap;
import vulkan.rwmarket.objects.CatalogMod;
import vulkan.rwmarket.objects.Managed;

@RunWith(RobolectricTestRunner.class)
public class ModeratorPanelTest {
	@Rule
	public final AppSession session = new AppSession();
	private ModeratorPanelFragment panel;

	@Before
	public void openPanel() {
		// Sign-in runs before the panel is opened, so the fragment is created with the admin
		// session already in place.
		session.signIn("admin-saved-login-token");
		// The cast throws ClassCastException, failing setup, if this navigation id opens some
		// other fragment.
		panel = (ModeratorPanelFragment) session.open(R.id.nav_moderator_panel, 0, "");
	}

	// Types the name into the latest name dialog and presses create
	private static void create(String name) {
		// This is whichever dialog was shown last, so create must be called right after the click
		// that shows the name dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private List<String> managedNames() {
		// The cast assumes getManaged returns a Success; any other result type throws here.
		Managed managed = ((Success<Managed>) session.activity.apiClient.getManaged()).value;
		List<String> names = new ArrayList<>();
		// The "mod " and "map " prefixes keep the two kinds apart: a mod named "Jet Pack" becomes
		// "mod Jet Pack", and a map named "Dunes" becomes "map Dunes".
		for (CatalogMod mod : managed.mods) names.add("mod " + mod.name);
		for (CatalogMap map : managed.maps) names.add("map " + map.name);
		return names;
	}

	@Test
	public void addModAndMapByName() {
		panel.addModButton.performClick();
		create("");
		waitFor(() -> "Name must be not empty".equals(session.snackbar()));
		// An empty name would show up as "mod " with nothing after the prefix, so its absence
		// shows that nothing was saved.
		assertTrue(!managedNames().contains("mod "));

		panel.addModButton.performClick();
		create("Jet Pack");
		waitFor(() -> managedNames().contains("mod Jet Pack"));
		waitFor(() -> panel.getString(R.string.successful_save).equals(session.snackbar()));

		panel.addMapButton.performClick();
		create("Dunes");
		waitFor(() -> managedNames().contains("map Dunes"));
	}

	@Test
	public void reloadCatalog() throws Exception {
		// Kept by reference, so the later check passes on any newly assigned Catalog, even one
		// with equal content.
		Catalog before = session.activity.catalog;
		panel.reloadCatalogButton.performClick();
		waitFor(() -> panel.getString(R.string.updated).equals(session.snackbar()));
		waitFor(() -> session.activity.catalog != before);

		// An answer that isn't JSON is shown as an error
		LocalServer.start(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// MockResponse defaults to status 200, so the error comes from the body not being
				// JSON, not from the HTTP status.
				return new MockResponse().setBody("Service busy");
			}
		});
		panel.reloadCatalogButton.performClick();
		// String.valueOf turns a missing snackbar into "null" instead of throwing, so waitFor
		// keeps polling.
		waitFor(() -> String.valueOf(session.snackbar()).startsWith("Error: "));
	}
}
