/*
 * Checks how ApiClient builds requests and decodes answers against a local MockWebServer whose
 * dispatcher answers by path. serve installs that dispatcher through LocalServer.start and records
 * each request in seen, keyed by path; with disconnect set it drops every connection instead. The
 * first test decodes each kind of answer and inspects the requests, the second checks that
 * refusals and broken connections come back as ApiError failures.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.json.JsonElement;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.catalog.LocalServer;
import app.errors.ApiError;
import app.result.Failure;
import app.result.Result;
import app.result.Success;
import vulkan.rwmarket.objects.ItemRating;
import vulkan.rwmarket.objects.Map;
import vulkan.rwmarket.objects.Mod;
import vulkan.rwmarket.objects.RateResponse;
import vulkan.rwmarket.objects.UploadFile;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
	// Requests by path without the query
	private final java.util.Map<String, RecordedRequest> seen = new ConcurrentHashMap<>();

	/**
	 * disconnect drops the socket after each request, so ApiClient sees an IO failure instead of a
	 * response.
	 */
	private void serve(final boolean disconnect) throws IOException {
		LocalServer.start(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// encodedPath leaves out the query, so /api/getMap/3?lang=en is stored and matched
				// as /api/getMap/3.
				String path = request.getRequestUrl().encodedPath();
				seen.put(path, request);
				if (disconnect) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
				String body;
				if (path.equals("/api/getMap/3")) body = "{\"id\":3,\"name\":\"Isle\",\"views\":1,\"downloads\":2,\"moderators\":[],\"players\":\"2\",\"langSet\":{}}";
				else if (path.equals("/api/getMod/5")) body = "{\"id\":5,\"name\":\"Tanks\",\"views\":1,\"downloads\":2,\"moderators\":[],\"min_game_version\":\"1.15\",\"langSet\":{}}";
				else if (path.equals("/api/uploadFile")) body = "{\"file\":\"http://127.0.0.1/uploads/a.zip\"}";
				else if (path.equals("/api/rate")) body = "{\"rating\":\"4.5\",\"rating_count\":\"2\"}";
				else if (path.equals("/api/countDownload")) body = "{\"downloads\":3}";
				else return new MockResponse().setResponseCode(401).setBody("{\"message\":\"no\",\"code\":401}");
				// Paths not listed above get 401 with a JSON error body.
				return new MockResponse().setBody(body);
			}
		});
	}

	/**
	 * Casting a Failure to Success throws ClassCastException, which fails the test at the call
	 * that went wrong.
	 */
	private static Object value(Result result) {
		return ((Success) result).value;
	}

	@Test
	public void callsDecodeTheirObjects() throws IOException {
		serve(false);
		ApiClient api = new ApiClient("jwt");
		assertEquals("Isle", ((Map) value(api.getMap(3))).name);
		RecordedRequest load = seen.get("/api/getMap/3");
		assertEquals("Bearer jwt", load.getHeader("Authorization"));
		// lang is taken from the JVM's default locale.
		assertEquals(Locale.getDefault().getLanguage(), load.getRequestUrl().queryParameter("lang"));

		assertEquals(5, ((Mod) value(api.getMod(5))).modId);

		File file = File.createTempFile("map", ".zip");
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		assertEquals("http://127.0.0.1/uploads/a.zip", ((UploadFile) value(api.upload(file))).file);
		String multipart = seen.get("/api/uploadFile").getBody().readUtf8();
		// The upload is sent as multipart, with a part named file carrying the temp file's name.
		assertTrue(multipart.contains("name=\"file\"; filename=\"" + file.getName() + "\""));

		assertEquals("{\"downloads\":3}", ((JsonElement) value(api.countDownload("mod", 5))).toString());
		// countDownload posts type and id as JSON and returns the answer as a raw JsonElement.
		assertEquals("{\"type\":\"mod\",\"id\":5}", seen.get("/api/countDownload").getBody().readUtf8());

		assertEquals("4.5", ((RateResponse) value(api.rate(new ItemRating("map", 3, 5)))).rating);
	}

	@Test
	public void failuresBecomeApiErrors() throws IOException {
		serve(false);
		// getManaged is not served, so it hits the 401 branch; the code expected is -1, the same
		// as for a dropped connection below.
		ApiError rejected = (ApiError) ((Failure) new ApiClient("jwt").getManaged()).error;
		assertEquals(-1, rejected.getCode());

		serve(true);
		ApiError broken = (ApiError) ((Failure) new ApiClient("jwt").getMap(3)).error;
		assertEquals(-1, broken.getCode());
		// The message begins with the IOException's class name.
		assertTrue(broken.getMessage().startsWith("java.io.IOException"));
	}
}
