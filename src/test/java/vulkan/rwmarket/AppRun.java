package vulkan.rwmarket;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vulkan.rwmarket.fragments.ManagedFragment;

/**
 * Start command (skipped unless -Dapp.run=true): starts the stand-in catalog server, then the app as
 * the launcher does with a saved token (-Dapp.token, default the seed's admin), and prints what the
 * screen shows at the home screen and at each drawer entry.
 * mvn -B test -Dtest=AppRun -Dapp.run=true [-Dapp.token=player-saved-login-token]
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
	@Rule
	public final AppSession session = new AppSession();

	@Test
	public void run() {
		Assume.assumeTrue("start with -Dapp.run=true", Boolean.getBoolean("app.run"));
		MainActivity activity = session.start(System.getProperty("app.token", "admin-saved-login-token"), true);
		AppSession.waitFor(() -> activity.catalog != null);
		System.out.println("== Home " + session.screen());
		activity.binding.drawerLayout.openDrawer(GravityCompat.START, false);
		System.out.println("== Drawer " + session.texts(activity.navView));
		activity.binding.drawerLayout.closeDrawer(GravityCompat.START, false);
		int[] entries = {R.id.nav_mods, R.id.nav_maps, R.id.nav_managed, R.id.nav_moderator_panel, R.id.nav_about};
		for (int id : entries) {
			MenuItem item = activity.navView.getMenu().findItem(id);
			if (!item.isVisible()) {
				System.out.println("== " + item.getTitle() + ": not in the drawer for this user");
				continue;
			}
			Fragment shown = session.openDrawerEntry(id);
			if (shown instanceof ManagedFragment) {
				AppSession.waitFor(() -> ((ManagedFragment) shown).recyclerView.getAdapter() != null);
			}
			System.out.println("== " + item.getTitle() + " " + session.screen());
		}
	}
}
