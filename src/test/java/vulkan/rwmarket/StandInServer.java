package vulkan.rwmarket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

import app.catalog.LocalServer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import stub.server.CatalogServer;

/**
 * The stand-in catalog server (stub.server, default seed) on 127.0.0.1. AppUtils keeps the first
 * api_base_url it reads, so the app's requests reach it through LocalServer, which hands each GET
 * on unchanged (redirects not followed).
 */
final class StandInServer {
	private static CatalogServer server;
	private static final HttpClient http = HttpClient.newHttpClient();

	static synchronized CatalogServer start() throws IOException {
		if (server == null) {
			server = new CatalogServer();
			server.start(0);
		}
		LocalServer.start(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
				try {
					HttpResponse<String> answer = get(request.getPath());
					MockResponse response = new MockResponse().setResponseCode(answer.statusCode()).setBody(answer.body());
					answer.headers().firstValue("Location").ifPresent(location -> response.setHeader("Location", location));
					answer.headers().firstValue("Content-Type").ifPresent(type -> response.setHeader("Content-Type", type));
					return response;
				} catch (IOException e) {
					return new MockResponse().setResponseCode(502);
				}
			}
		});
		return server;
	}

	static HttpResponse<String> get(String pathAndQuery) throws IOException, InterruptedException {
		return http.send(HttpRequest.newBuilder(URI.create(server.getBaseUrl() + pathAndQuery)).build(), HttpResponse.BodyHandlers.ofString());
	}

	/** Runs the main looper until done holds (work handed over from another thread), at most 10 s. */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
