package app.catalog;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.robolectric.RuntimeEnvironment;

import stub.server.CatalogServer;

/**
 * One local server per test run: AppUtils reads the api_base_url setting once, when it builds
 * httpClient, so every test that reaches AppUtils must call start (or catalog) before it.
 */
public final class LocalServer {
	private static MockWebServer server;
	private static CatalogServer catalog;

	/** A fresh stand-in catalog server from its seed, reached through the one local address. */
	public static synchronized CatalogServer catalog() throws IOException {
		return catalog(new CatalogServer());
	}

	/** The same with a given stand-in server, not yet started (another seed). */
	public static synchronized CatalogServer catalog(CatalogServer fresh) throws IOException {
		if (catalog != null)
			catalog.stop();
		catalog = fresh;
		catalog.start(0);
		start(new Forward(catalog.getBaseUrl()));
		return catalog;
	}

	public static synchronized MockWebServer start(Dispatcher dispatcher) throws IOException {
		if (server == null) {
			server = new MockWebServer();
			server.start(InetAddress.getByName("127.0.0.1"), 0);
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("vulkan.rwmarket_preferences", 0).edit()
				.putString("api_base_url", server.url("/").toString()).commit();
		server.setDispatcher(dispatcher);
		return server;
	}

	/** Hands each request on to the stand-in server, as it came, and its answer back. */
	private static final class Forward extends Dispatcher {
		private final String base;
		private final OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();

		Forward(String base) {
			this.base = base;
		}

		@Override
		public MockResponse dispatch(RecordedRequest request) {
			Request.Builder builder = new Request.Builder().url(base + request.getPath());
			String auth = request.getHeader("Authorization");
			if (auth != null)
				builder.header("Authorization", auth);
			String type = request.getHeader("Content-Type");
			RequestBody body = request.getMethod().equals("GET") ? null
					: RequestBody.create(request.getBody().readByteArray(), type == null ? null : MediaType.parse(type));
			builder.method(request.getMethod(), body);
			try (Response response = client.newCall(builder.build()).execute()) {
				MockResponse answer = new MockResponse().setResponseCode(response.code())
						.setBody(new Buffer().write(response.body().bytes()));
				for (String name : new String[]{"Content-Type", "Location"})
					if (response.header(name) != null)
						answer.setHeader(name, response.header(name));
				return answer;
			} catch (IOException e) {
				return new MockResponse().setResponseCode(502).setBody(String.valueOf(e));
			}
		}
	}
}
