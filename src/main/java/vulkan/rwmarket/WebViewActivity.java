/*
 * Hosts a WebView for the page named by the url extra, with JavaScript and DOM storage on, and
 * closes if no URL was given. PageClient lets the WebView load http and https pages itself and
 * turns an rwmarket link into a LoginActivity launch carrying that link as data, finishing this
 * activity. Both clients hold the activity to update its title and progress: the URL becomes the
 * title on each navigation, then the page title replaces it once received.
 */
package vulkan.rwmarket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends AppCompatActivity {

	public WebView webView;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		View view = findViewById(R.id.webView);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.webView)");
		this.webView = (WebView)view;
		// The URL comes from callers such as LoginActivity.discordLogin.
		final String url = getIntent().getStringExtra("url");
		getWebView().getSettings().setJavaScriptEnabled(true);
		getWebView().getSettings().setDomStorageEnabled(true);
		getWebView().setWebViewClient(new WebViewActivity.PageClient(this));
		getWebView().setWebChromeClient(new WebViewActivity.ChromeClient(this));
		// A missing url extra shows a toast and closes the activity instead of showing an empty
		// page.
		if (url != null) {
			getWebView().loadUrl(url);
		} else {
			Toast.makeText(this, "URL is null...", Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	/**
	 * Throws Kotlin's UninitializedPropertyAccessException if used before onCreate assigned
	 * webView.
	 */
	public final WebView getWebView() {
		WebView view = this.webView;
		if (this.webView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("webView");
		}
		return view;
	}

	public static final class PageClient extends WebViewClient {

		public final WebViewActivity activity;

		@Override
		public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			// Shows the current URL as the title on each navigation until onReceivedTitle replaces
			// it with the page title.
			this.activity.setTitle(url);
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		// App links (not network URLs) are handed over to LoginActivity.
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// A null request becomes the text null, which fails both checks below and falls
			// through to the default handling.
			String url = String.valueOf(request != null ? request.getUrl() : null);
			if (url.length() > 0) {
				// Returning false lets the WebView load http and https URLs itself.
				if (URLUtil.isNetworkUrl(url)) {
					return false;
				}
				// The rwmarket redirect carries the login result; LoginActivity reads its token
				// query parameter, and this activity finishes so Back does not return to the login
				// page.
				if (url.startsWith("rwmarket")) {
					Intrinsics.checkNotNull(view);
					final Context context = view.getContext();
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setData(Uri.parse(url));
					view.getContext().startActivity(intent);
					activity.finish();
					return true;
				}
			}

			return super.shouldOverrideUrlLoading(view, request);
		}

		public PageClient(WebViewActivity activity) {
			super();
			Intrinsics.checkNotNullParameter(activity, "webViewActivity");
			this.activity = activity;
		}
	}

	public static final class ChromeClient extends WebChromeClient {

		public final WebViewActivity activity;

		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			// Forwards load progress, 0 to 100, to the activity's window progress.
			this.activity.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public final void onReceivedTitle(WebView view, String title) {
			// Replaces the URL title set in PageClient with the page's own title.
			this.activity.setTitle(title);
		}

		public ChromeClient(WebViewActivity activity) {
			super();
			Intrinsics.checkNotNullParameter(activity, "webViewActivity");
			this.activity = activity;
		}
	}
}
