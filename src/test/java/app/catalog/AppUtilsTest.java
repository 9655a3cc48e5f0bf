/*
 * Checks AppUtils against a local MockWebServer: every request, whatever host its URL names,
 * reaches the local server, which records it and answers 404 for paths starting with /missing and
 * 200 with an empty JSON object otherwise. The tests then inspect the recorded request.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
	/**
	 * dispatch runs on the server's thread, so the last request is handed to the test thread
	 * through an AtomicReference.
	 */
	private final AtomicReference<RecordedRequest> seen = new AtomicReference<>();

	@Before
	public void startServer() throws IOException {
		LocalServer.start(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				seen.set(request);
				return new MockResponse().setResponseCode(request.getPath().startsWith("/missing") ? 404 : 200).setBody("{}");
			}
		});
	}

	@Test
	public void fetchIsSuccessOn2xxAndFailureOn4xx() {
		Result ok = AppUtils.fetch("https://api.example/store/getAppVersion?lang=en", "T");
		assertTrue(ok instanceof Success);
		Result missing = AppUtils.fetch("https://catalog.example/missing", "T");
		// The cast to Failure fails the test with ClassCastException if the 404 call came back as
		// Success.
		assertTrue(((Failure) missing).error instanceof IOException);
	}

	@Test
	public void settingSendsRequestToLocalServerKeepingPathAndQuery() {
		AppUtils.fetch("https://store.example/rwmarket/getItemModerators?lang=ru&x=1", "T");
		// The host in the URL is not used; path and full query reach the local server unchanged.
		assertEquals("/rwmarket/getItemModerators?lang=ru&x=1", seen.get().getPath());
		assertTrue(seen.get().getHeader("User-Agent").contains("/1.0.5 (Android "));
	}

	@Test
	public void postJsonSendsBearerTokenAndBody() {
		// A 200 answer from postJson must yield Success.
		assertTrue(AppUtils.postJson("https://catalog.example/api/addMod?lang=en", "{\"name\":\"A\"}", "jwt") instanceof Success);
		RecordedRequest request = seen.get();
		assertEquals("POST", request.getMethod());
		assertEquals("Bearer jwt", request.getHeader("Authorization"));
		assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
		assertEquals("{\"name\":\"A\"}", request.getBody().readUtf8());
	}
}
