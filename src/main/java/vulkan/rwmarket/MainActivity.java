/*
 * Main screen that builds the drawer and navigation UI, then decides between logging in and
 * loading the session. onCreate inflates and checks the layout by hand, wires the toolbar, drawer
 * and NavController, requests notification permission on newer Android, and reads the stored token
 * from the shared preferences. An empty token sends the user to LoginActivity with this intent's
 * extras and finishes; otherwise a background thread is started with the token. A second thread
 * checks for updates unless the checkUpdates preference is false. navController and
 * appBarConfiguration are only usable after onCreate, and their getters throw before that.
 */
package vulkan.rwmarket;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import appbar.AppBarBinding;

import callbacks.PermissionResultHandler;

import app.catalog.FallbackNavigateUpListener;
import app.catalog.UpdateChecker;
import app.client.ApiClient;
import app.tasks.CatalogTaskRunnable;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import layouts.ActivityBinding;

import app.runnable.RunnableDispatcher;

import vulkan.rwmarket.objects.Catalog;

public final class MainActivity extends AppCompatActivity {

	public ActivityBinding binding;
	public Catalog catalog;

	public NavigationView navView;
	public NavController navController;

	public AppBarConfiguration appBarConfiguration;

	public View rootView;

	// Set by the session check: whether the signed-in user is an admin.
	public boolean isAdmin;

	public final View getRootView() { return rootView; }

	public final String preferencesName = "vulkan.rwmarket_preferences";

	public SharedPreferences sharedPreferences;

	public ApiClient apiClient;

	/**
	 * Client created with the literal string null as its token, independent of the stored user
	 * token.
	 */
	public final ApiClient anonymousClient = new ApiClient("null");

	/**
	 * Registered as a field initializer so registration happens before the activity is started,
	 * which the Activity Result API requires.
	 */
	public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultHandler(5));

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Init activity.
		super.onCreate(savedInstanceState);

		// Inflate the layout and bind its views.
		LayoutInflater layoutInflater = getLayoutInflater();
		// Inflated without a parent because the root is later passed directly to setContentView.
		View root = layoutInflater.inflate(R.layout.activity_main, null, false);
		// Records which required view was missing for the error thrown at the end; it stays
		// app_bar_main unless the app bar is found, then becomes nav_view.
		int missingViewId = R.id.app_bar_main;
		View appBarMain = root.findViewById(R.id.app_bar_main);
		if (appBarMain != null) {
			Toolbar appBarToolbar = appBarMain.findViewById(R.id.toolbar);
			// A missing toolbar throws here rather than at the end, naming the toolbar resource.
			if (appBarToolbar == null) {
				String resourceName = appBarMain.getResources().getResourceName(R.id.toolbar);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
			AppBarBinding appBarBinding = new AppBarBinding((CoordinatorLayout) appBarMain, appBarToolbar);
			// The root view serves both as the binding root and as the drawer layout.
			DrawerLayout rootLayout = (DrawerLayout) root;
			NavigationView rootNavView = root.findViewById(R.id.nav_view);
			if (rootNavView != null) {
				binding = new ActivityBinding(rootLayout, appBarBinding, rootLayout, rootNavView);
				setContentView(rootLayout);

				DrawerLayout bindingRoot = binding.root;
				Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");
				setRootView(bindingRoot);

				Toolbar toolbar = binding.appBarMain.toolbar;
				getDelegate().setSupportActionBar(toolbar);

				DrawerLayout drawerLayout = binding.drawerLayout;
				Intrinsics.checkNotNullExpressionValue(drawerLayout, "binding.drawerLayout");

				NavigationView navView = binding.navView;
				Intrinsics.checkNotNullExpressionValue(navView, "binding.navView");
				this.navView = navView;

				// The navigation controller of the nav host fragment.
				NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
				Intrinsics.checkNotNull(navHostFragment);
				this.navController = navHostFragment.getNavController();

				// These destinations show the drawer icon instead of an Up arrow; on every other
				// destination Up navigates back.
				Set<Integer> topLevelDestinations = new HashSet<>(Arrays.asList(R.id.nav_home, R.id.nav_mods,
						R.id.nav_maps, R.id.nav_managed,
						R.id.nav_moderator_panel, R.id.nav_about));
				HashSet<Integer> topLevelIds = new HashSet<>();
				topLevelIds.addAll(topLevelDestinations);

				FallbackNavigateUpListener onNavigateUpListener = new FallbackNavigateUpListener();

				// The drawer is the openable layout that Up opens on top-level destinations; the
				// fallback listener is consulted when the controller cannot navigate up.
				appBarConfiguration = new AppBarConfiguration.Builder(topLevelIds).setOpenableLayout(drawerLayout).setFallbackOnNavigateUpListener(onNavigateUpListener).build();
				NavController navController = getNavController();
				AppBarConfiguration appBarConfiguration = this.appBarConfiguration;
				if (appBarConfiguration == null) {
					Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
				}
				NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
				NavigationView navigationView = this.navView;
				if (navigationView == null) {
					Intrinsics.throwUninitializedPropertyAccessException("navView");
				}
				// Setup a navigation drawer.
				NavigationUI.setupWithNavController(navigationView, navController);

				// RW Market preferences.
				final SharedPreferences sharedPreferences = getSharedPreferences(preferencesName, MODE_PRIVATE);
				Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(sha\u2026me, Context.MODE_PRIVATE)");
				this.sharedPreferences = sharedPreferences;

				// The analytics instance.
				FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
				Intrinsics.checkNotNull(analytics);

				// Request permissions.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

					String permission = Manifest.permission.POST_NOTIFICATIONS;

					// Asks only when not yet granted and when no rationale should be shown, so
					// after a denial where the system wants a rationale no request is made.
					if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
							&& !shouldShowRequestPermissionRationale(permission)) {
						permissionLauncher.launch(permission);
					}
				}

				// Getting user token from app preferences. Empty if none.
				final String userToken = sharedPreferences.getString("token", "");
				// getString returns the empty default when no token was ever stored, so a null
				// here would mean the preferences returned null explicitly.
				Intrinsics.checkNotNull(userToken);

				// An empty token means nobody is logged in; extras such as action and id from
				// LinkActivity are forwarded so LoginActivity can pass them back after login.
				if (userToken.length() == 0) {
					// User is not logged in.
					// Start LoginActivity (login screen).
					Intent loginActivityIntent = new Intent(this, LoginActivity.class);

					if (getIntent().getExtras() != null) {
						loginActivityIntent.putExtras(getIntent());
					}

					startActivity(loginActivityIntent);
					// Close MainActivity.
					finish();
				} else {
					// With a token, a background thread runs RunnableDispatcher with that token
					// and this activity.
					new Thread(new RunnableDispatcher(userToken, 7, this)).start();
				}
				// checkUpdates defaults to true when never written; this runs after either branch
				// above, including the one that just finished the activity.
				if (sharedPreferences.getBoolean("checkUpdates", true)) {
					// Start to check for updates
					new Thread(new UpdateChecker(this)).start();
				}
				return;
			}
			missingViewId = R.id.nav_view;
		}
		// Reached when app_bar_main or nav_view is missing; missingViewId names whichever one was
		// absent.
		String resourceName = root.getResources().getResourceName(missingViewId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Starts the catalog task on a new thread each call, so repeated calls run concurrently.
	 */
	public final void refreshCatalog() {
		new Thread(new CatalogTaskRunnable(11, this)).start();
	}

	// Opens the drawer on a top-level destination, otherwise navigates up.
	@Override
	public final boolean onSupportNavigateUp() {

		NavController navController = getNavController();

		AppBarConfiguration appBarConfiguration = this.appBarConfiguration;

		if (appBarConfiguration == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
		}

		// With the drawer set as openable layout, this opens the drawer on top-level destinations
		// and pops the back stack elsewhere; if it returns false, the superclass handling decides.
		boolean navigatedUp = NavigationUI.navigateUp(navController, appBarConfiguration);
		return navigatedUp || super.onSupportNavigateUp();
	}

	/**
	 * Throws Kotlin's UninitializedPropertyAccessException if called before onCreate has set
	 * navController.
	 */
	public final NavController getNavController() {
		NavController controller = navController;
		if (navController == null) {
			Intrinsics.throwUninitializedPropertyAccessException("navController");
		}

		return controller;
	}

	/**
	 * Rejects null, so rootView only ever holds a real view once set.
	 */
	public final void setRootView(View view) {
		Intrinsics.checkNotNullParameter(view, "<set-?>");
		rootView = view;
	}
}
