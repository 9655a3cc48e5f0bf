package layouts;

import androidx.drawerlayout.widget.DrawerLayout;

import appbar.AppBarBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * View binding of the activity_main layout: the drawer root, the included app_bar_main and the
 * navigation drawer's nav_view.
 */
public final class ActivityBinding {
	public final DrawerLayout root;
	public final AppBarBinding appBarMain;
	public final DrawerLayout drawerLayout;
	public final NavigationView navView;

	public ActivityBinding(DrawerLayout root, AppBarBinding appBarMain, DrawerLayout drawerLayout, NavigationView navView) {
		this.root = root;
		this.appBarMain = appBarMain;
		this.drawerLayout = drawerLayout;
		this.navView = navView;
	}
}
