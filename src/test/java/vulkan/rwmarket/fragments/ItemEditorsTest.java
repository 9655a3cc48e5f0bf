/*
 * Tests the map and mod editors against the catalog server. Each test signs in, opens an edit
 * destination with id and name arguments through session.open, and waits until the id field shows
 * the loaded id. It then edits fields and reads the result back through the activity's apiClient,
 * whose getters return a Success or a Failure. Deletes pass a confirmation dialog that confirm()
 * accepts; on success the item's getter fails and the editor leaves the screen.
 */
package vulkan.rwmarket.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vulkan.rwmarket.AppSession.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.result.Failure;
import app.result.Result;
import app.result.Success;
import vulkan.rwmarket.AppSession;
import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.Map;
import vulkan.rwmarket.objects.Mod;

@RunWith(RobolectricTestRunner.class)
public class ItemEditorsTest {
	@Rule
	public final AppSession session = new AppSession();

	/**
	 * Unwraps a Success and yields null for any other result.
	 */
	private static <T> T value(Result<T> result) {
		return result instanceof Success ? ((Success<T>) result).value : null;
	}

	// Presses the delete button of the latest (confirmation) dialog
	private static void confirm() {
		((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void mapEditorLoadsSavesUploadsAndDeletes() throws IOException {
		session.signIn("admin-saved-login-token");
		MapEditFragment editor = (MapEditFragment) session.open(R.id.nav_map_edit, 1, "Twin Rivers");
		// Loading runs off the main thread and the id field is filled with the rest, so it serves
		// as the loaded signal.
		waitFor(() -> editor.mapIdEditText.getText().toString().equals("1"));
		assertEquals("Twin Rivers", editor.mapNameEditText.getText().toString());
		assertEquals("2-4", editor.mapPlayersSpinner.getText().toString());
		assertEquals(View.VISIBLE, editor.deleteMapButton.getVisibility());

		File archive = new File(editor.requireContext().getCacheDir(), "upload-test.tmx");
		Files.write(archive.toPath(), "map data".getBytes(StandardCharsets.UTF_8));
		// Feeds the file picker's answer straight in with request code 201. The upload runs in the
		// background and ends by writing the served link into the field. The link is then fetched
		// to compare the bytes.
		editor.onActivityResult(201, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archive)));
		waitFor(() -> editor.mapDownloadLinkEditText.getText().toString().endsWith("upload-test.tmx"));
		Request served = new Request.Builder().url(editor.mapDownloadLinkEditText.getText().toString()).build();
		try (Response response = AppSession.PLAIN.newCall(served).execute()) {
			assertEquals("map data", response.body().string());
		}

		// The players dropdown still offers every choice after the load; the user picks "10+"
		editor.mapPlayersSpinner.showDropDown();
		ListView choices = shadowOf(session.activity.getApplication()).getLatestListPopupWindow().getListView();
		assertEquals(11, choices.getCount());
		// Position and id 10 pick the last of the 11 choices, which saves as "10+".
		choices.performItemClick(null, 10, 10);
		editor.mapDeveloperEditText.setText("cartographer");
		// Clearing a field must save an empty string rather than keep the earlier description.
		editor.mapDescriptionRuEditText.setText("");
		editor.saveMapButton.performClick();
		// The save is asynchronous, so the server's copy is polled for the changed developer
		// before players and description are checked.
		waitFor(() -> "cartographer".equals(value(session.activity.apiClient.getMap(1)).developer));
		Map saved = value(session.activity.apiClient.getMap(1));
		assertEquals("10+", saved.players);
		assertEquals("", saved.langSet.ru.description);

		editor.deleteMapButton.performClick();
		confirm();
		waitFor(() -> session.activity.apiClient.getMap(1) instanceof Failure);
		// After a delete the editor navigates away, so the shown fragment changes.
		waitFor(() -> session.shown() != editor);
	}

	// Adds a screenshot through the URL dialog
	private static void addScreenshotUrl(ModEditFragment editor, String url) {
		// The URL dialog's view is its single EditText, which the next line casts to directly.
		editor.modAddScreenshotUrl.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(url);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppSession.idle();
	}

	@Test
	public void modEditorLoadsSavesAddsScreenshotAndDeletes() {
		session.signIn("admin-saved-login-token");
		ModEditFragment editor = (ModEditFragment) session.open(R.id.nav_mod_edit, 1, "Better Tanks");
		waitFor(() -> editor.mod_id.getText().toString().equals("1"));
		assertEquals("Better Tanks", editor.mod_name.getText().toString());
		assertEquals("1.15", editor.modMinVersionSpinner.getText().toString());
		assertEquals(2, editor.screenshotsContainer.getChildCount());

		// The bad address only raises a toast. The container stays at 2 until the valid address
		// makes it 3.
		addScreenshotUrl(editor, "not a url");
		assertEquals("Invalid url", ShadowToast.getTextOfLatestToast());
		addScreenshotUrl(editor, "https://cdn.example/mods/1/shot3.png");
		assertEquals(3, editor.screenshotsContainer.getChildCount());

		editor.mod_version.setText("2.2");
		editor.mod_changelog_en.setText("");
		// Typed as a keyboard does: the field must take input
		editor.modMinVersionSpinner.selectAll();
		// selectAll then commitText replaces the text as typing would. A field that refused input
		// would give no InputConnection, and this call would throw.
		editor.modMinVersionSpinner.onCreateInputConnection(new EditorInfo()).commitText("1.16", 1);
		editor.saveModButton.performClick();
		waitFor(() -> {
			Mod mod = value(session.activity.apiClient.getMod(1));
			// The version and the image count are polled together, so the wait also covers the
			// added third screenshot being saved.
			return "2.2".equals(mod.version) && mod.images.length == 3;
		});
		Mod saved = value(session.activity.apiClient.getMod(1));
		assertEquals("1.16", saved.minGameVersion);
		assertEquals("", saved.langSet.en.changelog);

		editor.deleteModButton.performClick();
		confirm();
		waitFor(() -> session.activity.apiClient.getMod(1) instanceof Failure);
		waitFor(() -> session.shown() != editor);
	}

	// Anyone but a moderator gets the server's refusal: the error is shown, the item and the editor stay
	@Test
	public void refusedDeleteShowsTheErrorAndKeepsTheItem() {
		session.signIn("player-saved-login-token");
		// The name argument is empty; the editor loads by id alone.
		MapEditFragment map = (MapEditFragment) session.open(R.id.nav_map_edit, 1, "");
		waitFor(() -> map.mapIdEditText.getText().toString().equals("1"));
		map.deleteMapButton.performClick();
		confirm();
		// String.valueOf turns a missing Snackbar into "null", so the poll keeps waiting instead
		// of throwing.
		waitFor(() -> String.valueOf(session.snackbar()).startsWith("Error: "));
		// The map still loads and the editor is still the current destination, so nothing was
		// removed or left.
		assertTrue(session.activity.apiClient.getMap(1) instanceof Success);
		assertEquals(R.id.nav_map_edit, session.activity.getNavController().getCurrentDestination().getId());

		// A fresh activity, so the map's Snackbar is not on screen any more
		session.signIn("player-saved-login-token");
		ModEditFragment mod = (ModEditFragment) session.open(R.id.nav_mod_edit, 2, "");
		waitFor(() -> mod.mod_id.getText().toString().equals("2"));
		mod.deleteModButton.performClick();
		confirm();
		waitFor(() -> String.valueOf(session.snackbar()).startsWith("Error: "));
		assertTrue(session.activity.apiClient.getMod(2) instanceof Success);
		assertEquals(R.id.nav_mod_edit, session.activity.getNavController().getCurrentDestination().getId());
	}
}
