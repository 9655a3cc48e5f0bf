/*
 * Login screen that obtains a user token and stores it in the shared RW Market preferences before
 * handing over to MainActivity. The VK button starts the VK auth contract, discordLogin opens
 * Discord authorization in WebViewActivity, and the options menu offers typing a token by hand. A
 * token delivered as the token query parameter of the intent data reaches onNewIntent, either from
 * onCreate when the activity is launched with data or from a later delivery. On success the token
 * is written, MainActivity is started with the original extras and this activity finishes.
 */
package vulkan.rwmarket;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import callbacks.ActivityResultHandler;

import app.catalog.ActionClickListener;
import app.catalog.DialogDismissListener;

import kotlin.jvm.internal.Intrinsics;

import app.moderation.NameInputDialogListener;

import com.vk.api.sdk.VK;

public final class LoginActivity extends AppCompatActivity {

	public final String preferencesName = "vulkan.rwmarket_preferences";

	public SharedPreferences sharedPreferences;

	/**
	 * Opens the Discord OAuth authorization page inside WebViewActivity; when that page redirects
	 * to an rwmarket link, WebViewActivity passes it back here as intent data.
	 */
	public final void discordLogin(View view) {
		Intrinsics.checkNotNullParameter(view, "v");

		final String webViewUrl = "https://discord.com/api/oauth2/authorize"
			+ "?client_id=YOUR_DISCORD_CLIENT_ID"
			+ "&redirect_uri=https%3A%2F%2Fauth.example%2Fauthorize%2Fdiscord"
			+ "&response_type=code"
			+ "&scope=identify";
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", webViewUrl);
		startActivity(intent);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Register for an Activity result
		ActivityResultHandler activityResultCallback = new ActivityResultHandler(9, this);
		// The launcher is registered during onCreate and only started by the VK button's click
		// listener, with ActivityResultHandler receiving the result.
		ActivityResultLauncher vkAuthorizeActivityLauncher = registerForActivityResult(VK.getVKAuthActivityResultContract(), activityResultCallback);

		// RW Market preferences.
		SharedPreferences sharedPreferences = getSharedPreferences(preferencesName, MODE_PRIVATE);
		Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(sha\u2026me, Context.MODE_PRIVATE)");
		// Must be set before onNewIntent is called below, because that method writes the token
		// into it.
		this.sharedPreferences = sharedPreferences;

		Button vkLoginButton = findViewById(R.id.vkLoginButton);
		vkLoginButton.setOnClickListener(new ActionClickListener(0, vkAuthorizeActivityLauncher));

		// A launch that already carries data, such as the redirect from WebViewActivity, is
		// handled exactly like a later onNewIntent delivery.
		if (getIntent().getData() != null) {
			onNewIntent(getIntent());
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		Intrinsics.checkNotNullParameter(menu, "menu");
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		Intrinsics.checkNotNullParameter(item, "item");
		// Only the token-login item is handled here; every other item goes to the default
		// handling.
		return item.getItemId() == R.id.action_loginByToken ?
				showTokenLoginDialog() : super.onOptionsItemSelected(item);
	}

	/**
	 * Shows a dialog to log in with a token.
	 */
	private boolean showTokenLoginDialog() {

		// Build dialog.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		EditText input = new EditText(this);
		dialogBuilder.setView(input);
		// The same EditText that is shown in the dialog is handed to the Login button's listener.
		dialogBuilder.setPositiveButton(getString(R.string.login), new NameInputDialogListener(input, this, 2));
		dialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogDismissListener(0));

		dialogBuilder.show();

		// Returning true marks the menu selection as consumed.
		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		System.out.println("ON NEW INTENT");

		// For example, data whose query holds token=abc yields abc; a null intent, no data or no
		// token parameter yields null and the error toast.
		final String token = intent != null && intent.getData() != null ? intent.getData().getQueryParameter("token") : null;

		if (token != null) {

			// Write new token to RW Market preferences.
			sharedPreferences.edit().putString("token", token).apply();

			Intent newIntent = new Intent(this, MainActivity.class);

			// getIntent() is the intent that first started this activity, not the one passed in,
			// so extras forwarded from MainActivity, such as action and id from a link, travel
			// back to it.
			if (getIntent().getExtras() != null) {
				newIntent.putExtras(getIntent());
			}

			startActivity(newIntent);
			// Close LoginActivity.
			finish();
		} else {
			// Without a token the login screen stays open so the user can try again.
			Toast.makeText(this, "token err", Toast.LENGTH_LONG).show();
		}
	}
}
