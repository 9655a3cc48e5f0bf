package vulkan.rwmarket;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.catalog.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.CatalogServer;

/**
 * The app started as the launcher does (Application, then MainActivity) with a saved token, against
 * a fresh stand-in catalog server (LocalServer.catalog, which api_base_url points at).
 */
final class AppSession {
	final CatalogServer server;
	MainActivity activity;

	AppSession() throws IOException {
		server = LocalServer.catalog();
		// On a device Picasso's own manifest provider gives Picasso.get() its context.
		try {
			Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
		} catch (IllegalStateException alreadySet) {
			// One Picasso per run
		}
	}

	/** Saves the token and the checkUpdates setting, then starts MainActivity. */
	MainActivity start(String token, boolean checkUpdates) {
		RuntimeEnvironment.getApplication().getSharedPreferences("vulkan.rwmarket_preferences", 0).edit()
				.putString("token", token).putBoolean("checkUpdates", checkUpdates).commit();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	/** Opens a drawer entry as a tap on it does, and returns the shown fragment. */
	Fragment openDrawerEntry(int itemId) {
		activity.navView.getMenu().performIdentifierAction(itemId, 0);
		idle();
		return shown();
	}

	Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
				.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	/** The screen's title and the texts of its shown views, drawer closed. */
	String screen() {
		return "[" + activity.getSupportActionBar().getTitle() + "] " + texts(activity.findViewById(R.id.nav_host_fragment_content_main));
	}

	/** The texts of the shown views under root. */
	String texts(View root) {
		idle();
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return String.join(" | ", texts);
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	/** Runs the main looper until the condition holds (the app's jobs run on their own threads). */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	void close() {
		server.stop();
	}
}
