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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import analytics.AnalyticsHolder;

import appbar.AppBarBinding;

import callbacks.PermissionResultHandler;

import catalog.FallbackUpHandler;
import app.catalog.UpdateChecker;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import compat.ActivityHelper;

import contracts.PermissionRequest;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import layouts.ActivityBinding;

import navigation.ControllerLookup;
import navigation.ParentViewStep;
import navigation.Route;
import navigation.RouteController;

import navui.ActionBarUpdater;
import navui.DrawerSelectionSync;
import navui.NavItemSelector;
import navui.TopLevelConfig;

import permissions.PermissionUtil;

import platform.AppRegistry;
import platform.ViewFinder;

import app.runnable.RunnableDispatcher;

import sequences.LinkedSequence;
import sequences.MappedSequence;
import sequences.NonNullSequence;
import sequences.Sequences;

import util.SetUtils;

import vulkan.rwmarket.objects.Catalog;

import widgets.OpenablePanel;

public final class MainActivity extends AppCompatActivity {

	public static final int ZERO_CODE = 0;

	public ActivityBinding binding;
	public Catalog catalog;

	public NavigationView navView;
	public RouteController navController;

	public TopLevelConfig appBarConfiguration;

	public View rootView;

	public boolean loaded;

	public final View getRootView() { return rootView; }

	public final String preferencesName = "vulkan.rwmarket_preferences";

	public SharedPreferences sharedPreferences;

	public m toolbarWrapper;

	public final m nullText = new m("null");

	public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new PermissionRequest(), new PermissionResultHandler(5));

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Init activity.
		super.onCreate(savedInstanceState);

		// Inflate the layout and bind its views.
		LayoutInflater layoutInflater = getLayoutInflater();
		View root = layoutInflater.inflate(R.layout.activity_main, null, false);
		int missingViewId = R.id.app_bar_main;
		View appBarMain = ViewFinder.findChild(root, R.id.app_bar_main);
		if (appBarMain != null) {
			Toolbar appBarToolbar = (Toolbar) ViewFinder.findChild(appBarMain, R.id.toolbar);
			if (appBarToolbar == null) {
				String resourceName = appBarMain.getResources().getResourceName(R.id.toolbar);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
			AppBarBinding appBarBinding = new AppBarBinding((CoordinatorLayout) appBarMain, appBarToolbar);
			DrawerLayout rootLayout = (DrawerLayout) root;
			NavigationView rootNavView = (NavigationView) ViewFinder.findChild(root, R.id.nav_view);
			if (rootNavView != null) {
				binding = new ActivityBinding(rootLayout, appBarBinding, rootLayout, rootNavView);
				setContentView(rootLayout);

				DrawerLayout bindingRoot = (DrawerLayout) binding.root;
				Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");
				setView(bindingRoot);

				Toolbar toolbar = (Toolbar) ((AppBarBinding) binding.appBarMain).toolbar;
				getDelegate().setSupportActionBar(toolbar);

				DrawerLayout drawerLayout = (DrawerLayout) binding.drawerLayout;
				Intrinsics.checkNotNullExpressionValue(drawerLayout, "binding.drawerLayout");

				NavigationView navView = (NavigationView) binding.navView;
				Intrinsics.checkNotNullExpressionValue(navView, "binding.navView");
				this.navView = navView;

				// Find the navigation controller of the nav host view or one of its parents.
				View hostView;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					hostView = (View) ActivityHelper.Api28.requireViewById(this, R.id.nav_host_fragment_content_main);
				} else {
					hostView = findViewById(R.id.nav_host_fragment_content_main);
					if (hostView == null) {
						throw new IllegalArgumentException("ID does not reference a View inside this Activity");
					}
				}
				Intrinsics.checkNotNullExpressionValue(hostView, "requireViewById<View>(activity, viewId)");
				LinkedSequence parentViews = Sequences.generate(hostView, ParentViewStep.INSTANCE);
				MappedSequence controllers = new MappedSequence(parentViews, ControllerLookup.INSTANCE);
				NonNullSequence foundControllers = new NonNullSequence(controllers);
				NonNullSequence.Cursor cursor = new NonNullSequence.Cursor(foundControllers);
				RouteController foundController = (RouteController) (!cursor.hasNext() ? null : cursor.next());
				if (foundController == null) {
					throw new IllegalStateException("Activity " + this
							+ " does not have a NavController set on 2131231158");
				}
				this.navController = foundController;

				Set topLevelDestinations = SetUtils.setOf(new Integer[]{R.id.nav_home, R.id.nav_mods,
						R.id.nav_maps, R.id.nav_managed,
						R.id.nav_moderator_panel, R.id.nav_about});
				HashSet topLevelIds = new HashSet<>();
				topLevelIds.addAll(topLevelDestinations);

				FallbackUpHandler onNavigateUpListener = new FallbackUpHandler();

				appBarConfiguration = new TopLevelConfig(topLevelIds, drawerLayout, onNavigateUpListener);
				RouteController navController = getNavController();
				TopLevelConfig appBarConfiguration = this.appBarConfiguration;
				if (appBarConfiguration == null) {
					Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
				}
				navController.addRouteListener(new ActionBarUpdater(this, appBarConfiguration));
				NavigationView navigationView = this.navView;
				if (navigationView == null) {
					Intrinsics.throwUninitializedPropertyAccessException("navView");
				}
				// Setup a navigation drawer.
				navigationView.setNavigationItemSelectedListener(new NavItemSelector(navController, 0, navigationView));
				WeakReference<NavigationView> weakReference = new WeakReference<>(navigationView);
				navController.addRouteListener(new DrawerSelectionSync(weakReference, navController));

				// RW Market preferences.
				final SharedPreferences sharedPreferences = getSharedPreferences(preferencesName, MODE_PRIVATE);
				Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(sha\u2026me, Context.MODE_PRIVATE)");
				this.sharedPreferences = sharedPreferences;

				// Lazily create the analytics instance.
				if (AnalyticsHolder.instance == null) {
					synchronized (AnalyticsHolder.lock) {
						if (AnalyticsHolder.instance == null) {
							AppRegistry registry = AppRegistry.getDefault();
							registry.ensureActive();
							AnalyticsHolder.instance = FirebaseAnalytics.getInstance(registry.applicationContext);
						}
					}
				}
				Intrinsics.checkNotNull(AnalyticsHolder.instance);

				// Request permissions.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

					String permission = Manifest.permission.POST_NOTIFICATIONS;

					if (PermissionUtil.checkSelf(this, permission) != PackageManager.PERMISSION_GRANTED
							&& !shouldShowRequestPermissionRationale(permission)) {
						permissionLauncher.launch(permission);
					}
				}

				// Getting user token from app preferences. Empty if none.
				final String userToken = sharedPreferences.getString("token", "");
				Intrinsics.checkNotNull(userToken);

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
					new Thread(new RunnableDispatcher(userToken, 7, this)).start();
				}
				if (sharedPreferences.getBoolean("checkUpdates", true)) {
					// Start to check for updates
					new Thread(new UpdateChecker(this)).start();
				}
				return;
			}
			missingViewId = R.id.nav_view;
		}
		String resourceName = root.getResources().getResourceName(missingViewId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public final void refreshCatalog() {
		new Thread(new androidx.activity.b_2(11, this)).start();
	}

	// Opens the drawer on a top-level destination, otherwise navigates up.
	@Override
	public final boolean onSupportNavigateUp() {

		RouteController navController = getNavController();

		TopLevelConfig appBarConfiguration = this.appBarConfiguration;

		if (appBarConfiguration == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
		}

		boolean returnV;

		Route currentDestination = navController.getCurrentRoute();
		OpenablePanel openableLayout = appBarConfiguration.openable;

		if (openableLayout != null && currentDestination != null && SetUtils.matchesAny(currentDestination, appBarConfiguration.topLevelIds)) {
			openableLayout.open();
			returnV = true;

		} else if (!navController.navigateUp()) {
			final TopLevelConfig.UpHandler fallbackOnNavigateUpListener = appBarConfiguration.fallback;

			returnV = fallbackOnNavigateUpListener != null && fallbackOnNavigateUpListener.onNavigateUp();
		} else {
			returnV = true;
		}
		return returnV || super.onSupportNavigateUp();
	}

	public final RouteController getNavController() {
		RouteController controller = navController;
		if (navController == null) {
			Intrinsics.throwUninitializedPropertyAccessException("navController");
		}

		return controller;
	}

	public final void setView(View view) {
		Intrinsics.checkNotNullParameter(view, "<set-?>");
		rootView = view;
	}
}
