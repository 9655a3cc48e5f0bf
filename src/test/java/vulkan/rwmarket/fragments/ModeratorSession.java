package vulkan.rwmarket.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.catalog.LocalServer;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import vulkan.rwmarket.MainActivity;
import vulkan.rwmarket.R;

/**
 * A signed-in MainActivity against a fresh stand-in catalog server (seed users: admin, player,
 * modder), reached through the run's one LocalServer.
 */
final class ModeratorSession {
	static final OkHttpClient PLAIN = new OkHttpClient.Builder().followRedirects(false).build();

	final MainActivity activity;

	ModeratorSession(String savedToken) throws IOException {
		LocalServer.catalog();
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("vulkan.rwmarket_preferences", 0).edit()
				.putString("token", savedToken).putBoolean("checkUpdates", false).commit();
		try {
			Picasso.setSingletonInstance(new Picasso.Builder(app).build());
		} catch (IllegalStateException alreadySet) {
			// One Picasso per run
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The admin flag is set last by the sign-in
		waitFor(() -> activity.initialized);
	}

	/** Opens a destination of the nav graph and returns its fragment. */
	Fragment open(int destination, int id, String name) {
		Bundle args = new Bundle();
		args.putInt("id", id);
		args.putString("name", name);
		Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(destination, args);
		idle();
		return current();
	}

	Fragment current() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
				.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	/** The text of the Snackbar shown in the activity, or null. */
	String snackbar() {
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

	/** Runs due main-looper tasks and moves the clock on, so shown Snackbars time out in turn. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

}
