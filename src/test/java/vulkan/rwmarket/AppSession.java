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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.CatalogServer;

/**
 * The app started as the launcher does (Application, then MainActivity) with a saved token, against
 * a fresh stand-in catalog server. The server sits behind the run's one LocalServer, because
 * AppUtils reads api_base_url once per run.
 */
final class AppSession {
	private static final OkHttpClient PLAIN = new OkHttpClient.Builder().followRedirects(false).build();

	final CatalogServer server = new CatalogServer();
	MainActivity activity;

	AppSession() throws IOException {
		server.start(0);
		LocalServer.start(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return forward(request);
			}
		});
		// On a device Picasso's own manifest provider gives Picasso.get() its context.
		try {
			Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
		} catch (IllegalStateException alreadySet) {
			// One Picasso per run
		}
	}

	/** Saves the token (none if null) and starts MainActivity; with a token, waits for the catalog. */
	MainActivity start(String token, boolean checkUpdates) {
		RuntimeEnvironment.getApplication().getSharedPreferences("vulkan.rwmarket_preferences", 0).edit()
				.putString("token", token).putBoolean("checkUpdates", checkUpdates).commit();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	private MockResponse forward(RecordedRequest request) {
		String type = request.getHeader("Content-Type");
		RequestBody body = request.getMethod().equals("GET") ? null
				: RequestBody.create(request.getBody().readByteArray(), type == null ? null : MediaType.parse(type));
		Request.Builder builder = new Request.Builder().url(server.getBaseUrl() + request.getPath()).method(request.getMethod(), body);
		String auth = request.getHeader("Authorization");
		if (auth != null) builder.header("Authorization", auth);
		try (Response response = PLAIN.newCall(builder.build()).execute()) {
			MockResponse answer = new MockResponse().setResponseCode(response.code()).setBody(new Buffer().write(response.body().bytes()));
			for (String name : new String[]{"Location", "Content-Type"}) {
				if (response.header(name) != null) answer.setHeader(name, response.header(name));
			}
			return answer;
		} catch (IOException e) {
			return new MockResponse().setResponseCode(502);
		}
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
