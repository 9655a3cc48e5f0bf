package vulkan.rwmarket.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static vulkan.rwmarket.fragments.ModeratorSession.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.result.Failure;
import app.result.Result;
import app.result.Success;
import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.Mod;

@RunWith(RobolectricTestRunner.class)
public class ItemEditorsTest {
	private ModeratorSession session;

	@Before
	public void signIn() throws IOException {
		session = new ModeratorSession("admin-saved-login-token");
	}

	private static <T> T value(Result<T> result) {
		return result instanceof Success ? ((Success<T>) result).value : null;
	}

	// Presses the delete button of the latest (confirmation) dialog
	private static void confirm() {
		((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void mapEditorLoadsSavesUploadsAndDeletes() throws IOException {
		MapEditFragment editor = (MapEditFragment) session.open(R.id.nav_map_edit, 1, "Twin Rivers");
		waitFor(() -> editor.mapIdEditText.getText().toString().equals("1"));
		assertEquals("Twin Rivers", editor.mapNameEditText.getText().toString());
		assertEquals("2-4", editor.mapPlayersSpinner.getText().toString());
		assertEquals(View.VISIBLE, editor.deleteMapButton.getVisibility());

		editor.mapDeveloperEditText.setText("cartographer");
		editor.saveMapButton.performClick();
		waitFor(() -> "cartographer".equals(value(session.activity.toolbarWrapper.e(1)).developer));

		File archive = new File(editor.requireContext().getCacheDir(), "upload-test.tmx");
		Files.write(archive.toPath(), "map data".getBytes(StandardCharsets.UTF_8));
		editor.onActivityResult(201, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archive)));
		waitFor(() -> editor.mapDownloadLinkEditText.getText().toString().endsWith("upload-test.tmx"));
		Request served = new Request.Builder().url(editor.mapDownloadLinkEditText.getText().toString()).build();
		try (Response response = ModeratorSession.PLAIN.newCall(served).execute()) {
			assertEquals("map data", response.body().string());
		}

		editor.deleteMapButton.performClick();
		confirm();
		waitFor(() -> session.activity.toolbarWrapper.e(1) instanceof Failure);
		waitFor(() -> session.current() != editor);
	}

	// Adds a screenshot through the URL dialog
	private static void addScreenshotUrl(ModEditFragment editor, String url) {
		editor.modAddScreenshotUrl.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(url);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ModeratorSession.idle();
	}

	@Test
	public void modEditorLoadsSavesAddsScreenshotAndDeletes() {
		ModEditFragment editor = (ModEditFragment) session.open(R.id.nav_mod_edit, 1, "Better Tanks");
		waitFor(() -> editor.mod_id.getText().toString().equals("1"));
		assertEquals("Better Tanks", editor.mod_name.getText().toString());
		assertEquals("1.15", editor.modMinVersionSpinner.getText().toString());
		assertEquals(2, editor.screenshotsContainer.getChildCount());

		addScreenshotUrl(editor, "not a url");
		assertEquals("Invalid url", ShadowToast.getTextOfLatestToast());
		addScreenshotUrl(editor, "https://cdn.example/mods/1/shot3.png");
		assertEquals(3, editor.screenshotsContainer.getChildCount());

		editor.mod_version.setText("2.2");
		editor.saveModButton.performClick();
		waitFor(() -> {
			Mod mod = value(session.activity.toolbarWrapper.f(1));
			return "2.2".equals(mod.version) && mod.images.length == 3;
		});

		editor.deleteModButton.performClick();
		confirm();
		waitFor(() -> session.activity.toolbarWrapper.f(1) instanceof Failure);
		waitFor(() -> session.current() != editor);
	}
}
