package vulkan.rwmarket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.catalog.LocalServer;

import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.CatalogServer;

/**
 * The one test session (use as a @Rule): a fresh stand-in catalog server per test (LocalServer.catalog,
 * which api_base_url points at; seed users admin, player, modder), and the app started as the launcher
 * does (Application, then MainActivity) with a saved token. After the test it waits for the app's
 * worker threads the test started, so none reaches the next test's server.
 */
public final class AppSession extends ExternalResource {
	/** A client for the stand-in server itself, redirects not followed. */
	public static final OkHttpClient PLAIN = new OkHttpClient.Builder().followRedirects(false).build();

	public CatalogServer server;
	public MainActivity activity;
	public ActivityController<MainActivity> controller;
	private Set<Thread> before;

	@Override
	protected void before() throws IOException {
		before = new HashSet<>(Thread.getAllStackTraces().keySet());
		serve(new CatalogServer());
		// On a device Picasso's own manifest provider gives Picasso.get() its context.
		try {
			Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
		} catch (IllegalStateException alreadySet) {
			// One Picasso per run
		}
	}

	@Override
	protected void after() {
		try {
			settle();
		} finally {
			server.stop();
		}
	}

	/** Serves the given stand-in server (not yet started, e.g. another seed) instead. */
	public CatalogServer serve(CatalogServer fresh) throws IOException {
		settle();
		return server = LocalServer.catalog(fresh);
	}

	/** Saves the token and the checkUpdates setting, then starts MainActivity (launch: its intent, or null). */
	public MainActivity start(String token, boolean checkUpdates, Intent launch) {
		RuntimeEnvironment.getApplication().getSharedPreferences("vulkan.rwmarket_preferences", 0).edit()
				.putString("token", token).putBoolean("checkUpdates", checkUpdates).commit();
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
		return activity;
	}

	public MainActivity start(String token, boolean checkUpdates) {
		return start(token, checkUpdates, null);
	}

	/** Starts MainActivity (no update check) and waits until the sign-in and the catalog load are done. */
	public MainActivity signIn(String token) {
		MainActivity started = start(token, false);
		waitFor(() -> started.catalog != null);
		settle();
		return started;
	}

	/** Opens a destination of the nav graph and returns its fragment. */
	public Fragment open(int destination, int id, String name) {
		Bundle args = new Bundle();
		args.putInt("id", id);
		args.putString("name", name);
		activity.getNavController().navigate(destination, args);
		idle();
		return shown();
	}

	/** Opens a drawer entry as a tap on it does, and returns the shown fragment. */
	public Fragment openDrawerEntry(int itemId) {
		activity.navView.getMenu().performIdentifierAction(itemId, 0);
		idle();
		return shown();
	}

	public Fragment shown() {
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

	/** The text of the Snackbar shown in the activity, or null. */
	public String snackbar() {
		idle();
		TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
		return text == null ? null : text.getText().toString();
	}

	private static TextView find(View view, int id) {
		if (view.getId() == id && view instanceof TextView) return (TextView) view;
		if (view instanceof ViewGroup) {
			for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
				TextView found = find(((ViewGroup) view).getChildAt(i), id);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Runs the main looper until the condition holds (the app's jobs run on their own threads). */
	public static void waitFor(BooleanSupplier condition) {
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

	/** Runs due main-looper tasks and moves the clock on, so shown Snackbars time out in turn. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Waits until the app's worker threads (plain new Thread(...)) started in this test have ended and their UI work has run. */
	private void settle() {
		waitFor(() -> {
			boolean none = workers() == 0;
			idle();
			return none && workers() == 0;
		});
	}

	private int workers() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.isAlive() && !before.contains(thread) && thread.getName().matches("Thread-\\d+")) count++;
		return count;
	}
}
