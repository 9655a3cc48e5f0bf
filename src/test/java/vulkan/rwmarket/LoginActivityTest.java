/*
 * Drives LoginActivity, WebViewActivity and the logout dialog directly with Robolectric. A
 * successful sign-in either writes the token to the "token" key of the app's default preferences
 * and starts MainActivity, or starts LoginActivity with a login app link that carries the token as
 * a query parameter. savedToken reads that key. assertOpened checks both the started screen and
 * that the current activity is finishing. The Discord and VK paths resolve tokens through the
 * session's catalog server.
 */
package vulkan.rwmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.moderation.LogoutDialogFragment;

/** Sign-in (token dialog, app link, Discord, VK) and sign-out, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@Rule
	public final AppSession session = new AppSession();

	private static String savedToken() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("vulkan.rwmarket_preferences", Context.MODE_PRIVATE).getString("token", null);
	}

	/**
	 * The isFinishing check shows that finish() was called, not only that another screen was
	 * started.
	 */
	private static void assertOpened(Activity activity, Class<?> screen) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tokenDialogSavesTheTokenAndOpensMain() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The menu item is clicked through the activity's options menu handler. The dialog's view
		// is its single EditText, which the next line casts to directly.
		shadowOf(activity).clickMenuItem(R.id.action_loginByToken);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("player-saved-login-token");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the posted work, so the save and the start happen before the assertions.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("player-saved-login-token", savedToken());
		assertOpened(activity, MainActivity.class);
	}

	@Test
	public void appLinkSavesItsTokenAndOneWithoutTokenIsRefused() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rwmarket://login?token=modder-saved-login-token"));
		// A link given at launch is handled during setup, so the token is already saved when setup
		// returns.
		LoginActivity signedIn = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
		assertEquals("modder-saved-login-token", savedToken());
		assertOpened(signedIn, MainActivity.class);

		// A running (single-top) login screen gets the link through onNewIntent.
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		// A login link without a token query gives the "token err" toast. Nothing is started and
		// the screen stays open.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("rwmarket://login")));
		assertEquals("token err", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void discordRedirectIsHandedFromTheWebViewToLogin() throws Exception {
		// The stand-in server's answer to Discord's redirect with a code.
		String link;
		// PLAIN does not follow redirects, so the server's Location header, the app link a browser
		// would be sent to, is read instead of being followed.
		try (Response answer = AppSession.PLAIN.newCall(new Request.Builder().url(session.server.getBaseUrl() + "/authorize/discord?code=player-discord-code").build()).execute()) {
			link = answer.header("Location");
		}
		Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://discord.com/api/oauth2/authorize");
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
		WebView webView = activity.getWebView();

		// An authorize address that is not the app link returns false and is left to the WebView.
		// The server's link returns true, goes to LoginActivity as intent data, and the WebView
		// screen finishes.
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("https://auth.example/authorize/discord?code=c")));
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(link)));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Uri.parse("rwmarket://login?token=player-saved-login-token"), next.getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void vkSignInGoesThroughTheServerAndCancelIsReported() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.vkLoginButton).performClick();
		Intent vk = shadow.getNextStartedActivity();
		assertEquals(VKWebViewAuthActivity.class.getName(), vk.getComponent().getClassName());
		// receiveResult plays the VK web auth screen returning an access token. The app exchanges
		// that token with the server off the main thread. The wait uses peek, which leaves the
		// intent queued for the next get.
		shadow.receiveResult(vk, Activity.RESULT_OK, new Intent().putExtra(VKWebViewAuthActivity.KEY_ACCESS_TOKEN, "admin-vk-access-token"));
		AppSession.waitFor(() -> shadow.peekNextStartedActivity() != null);
		Intent next = shadow.getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The server maps this VK access token to the admin's saved login token, which comes back
		// inside the login app link.
		assertEquals(Uri.parse("rwmarket://login?token=admin-saved-login-token"), next.getData());

		activity.findViewById(R.id.vkLoginButton).performClick();
		// The second click starts VK auth again, and its intent is taken off the queue here. A
		// cancelled result with no data only raises the toast.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals("VK login canceled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutForgetsTheTokenAndOpensLogin() {
		RuntimeEnvironment.getApplication().getSharedPreferences("vulkan.rwmarket_preferences", Context.MODE_PRIVATE).edit().putString("token", "player-saved-login-token").commit();
		// A plain AppCompatActivity hosts the dialog. executePendingTransactions creates it, so
		// getDialog is not null.
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		LogoutDialogFragment dialog = new LogoutDialogFragment();
		dialog.show(activity.getSupportFragmentManager(), "logout");
		activity.getSupportFragmentManager().executePendingTransactions();
		((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Logout removes the key, so it reads as null. A rejected token in MainActivityTest
		// instead leaves an empty string.
		assertNull(savedToken());
		assertOpened(activity, LoginActivity.class);
	}

	/**
	 * A main-frame GET redirect request for the given address, with no headers, fed straight to
	 * the WebViewClient.
	 */
	private static WebResourceRequest request(String url) {
		return new WebResourceRequest() {
			@Override public Uri getUrl() { return Uri.parse(url); }
			@Override public boolean isForMainFrame() { return true; }
			@Override public boolean isRedirect() { return true; }
			@Override public boolean hasGesture() { return false; }
			@Override public String getMethod() { return "GET"; }
			@Override public Map<String, String> getRequestHeaders() { return null; }
		};
	}
}
