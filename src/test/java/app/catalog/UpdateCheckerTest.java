/*
 * Runs MainActivity under Robolectric against CatalogServer with its seed's build_number
 * rewritten, then checks the update dialog and the download it starts. start rewrites the seed,
 * serves it through the AppSession rule and starts the activity signed in as the player. dialog
 * drains the main looper and looks up the fragment tagged updateAvailable, and awaitDialog repeats
 * that until it succeeds, since the check finishes on another thread. The second test clicks
 * Update, checks the queued DownloadManager request, writes the file and sends the completion
 * broadcast itself, and then reads every activity started since.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.moderation.AppUpdateDialogFragment;
import stub.server.CatalogServer;
import vulkan.rwmarket.AppSession;
import vulkan.rwmarket.MainActivity;

/**
 * The update check as MainActivity starts it, against the stand-in server with its seed's app
 * version at the given build, and the update dialog's Update button.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

	@Rule
	public final AppSession session = new AppSession();

	/** The stand-in server announcing the given build, and MainActivity started with "player" signed in. */
	private MainActivity start(int build, boolean checkUpdates) throws IOException {
		// replace matches the exact text "build_number": 6; if the seed spells it otherwise,
		// nothing changes and the server keeps announcing build 6.
		String seed = new String(Files.readAllBytes(Paths.get(CatalogServer.DEFAULT_SEED)), "UTF-8");
		session.serve(new CatalogServer(seed.replace("\"build_number\": 6", "\"build_number\": " + build)));
		return session.start("player-saved-login-token", checkUpdates);
	}

	private static AppUpdateDialogFragment dialog(MainActivity activity) {
		// Running the main looper's queued work commits pending fragment transactions before the
		// lookup by tag.
		shadowOf(Looper.getMainLooper()).idle();
		return (AppUpdateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("updateAvailable");
	}

	/** The check runs on its own thread: waits for its dialog. */
	private static AppUpdateDialogFragment awaitDialog(MainActivity activity) {
		AppSession.waitFor(() -> dialog(activity) != null);
		return dialog(activity);
	}

	@Test
	public void newerBuildOpensTheDialogOtherwiseNothing() throws Exception {
		AppUpdateDialogFragment update = awaitDialog(start(8, true));
		assertNotNull(update);
		String message = ((TextView) update.getDialog().findViewById(android.R.id.message)).getText().toString();
		// With build 8 announced and 1.0.5 (7) installed, the dialog names both; start(7) below
		// announces the installed build and must show nothing.
		assertTrue(message, message.contains("1.0.5 (7)") && message.contains("1.0.6 (8)"));
		// A rotation recreates the dialog with its version
		MainActivity rotated = session.controller.recreate().get();
		// The fragment restored after recreate still carries the announced version.
		assertEquals(8, dialog(rotated).version.build_number);

		MainActivity upToDate = start(7, false);
		// run() is called on the test thread, so the lookup right after needs no waiting.
		new UpdateChecker(upToDate).run();
		assertNull(dialog(upToDate));
	}

	@Test
	public void updateButtonDownloadsAndTheFinishedDownloadOpensTheInstaller() throws Exception {
		MainActivity activity = start(8, true);
		((AlertDialog) awaitDialog(activity).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor enqueued = downloads.query(new DownloadManager.Query());
		// The Update button queues exactly one download.
		assertEquals(1, enqueued.getCount());
		enqueued.moveToFirst();
		long id = enqueued.getLong(enqueued.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
		assertEquals("https://rwmarket.example/download/rwmarket-1.0.6.apk",
				shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());

		// DownloadManager has written the file and announces the finished download
		Files.write(new File(activity.getExternalCacheDir(), "rwmarket.apk").toPath(), new byte[] {'P', 'K'});
		// The broadcast carries the queued id, which ties it to this download.
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();

		// Started since: the install-sources setting (installs aren't allowed yet here), the installer
		boolean askedToAllowInstalls = false;
		Intent install = null;
		// getNextStartedActivity removes each intent it returns, so the loop visits every activity
		// started so far and stops at null.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			askedToAllowInstalls |= Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(next.getAction());
			if (Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction()))
				install = next;
		}
		assertTrue(askedToAllowInstalls);
		assertNotNull(install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer gets a content URI for the cached file, and the read-grant flag checked
		// next lets it open that URI.
		assertEquals("content://vulkan.rwmarket.fileprovider/update_cache/rwmarket.apk", install.getData().toString());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}
}
