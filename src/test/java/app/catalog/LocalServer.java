package app.catalog;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

/**
 * One local server per test run: AppUtils reads the api_base_url setting once, when it builds
 * httpClient, so every test that reaches AppUtils must call start before it.
 */
public final class LocalServer {
	private static MockWebServer server;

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
}
