/*
 * Covers MainActivity's start without a token or with a bad one, its nav header and drawer, and
 * the screens the drawer opens. Most tests go through session.signIn, which waits for the catalog
 * and for the app's worker threads. The tests then read the header views, menu item visibility and
 * the fragments returned by openDrawerEntry. List and row counts are checked against
 * activity.catalog rather than fixed numbers.
 */
package vulkan.rwmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.catalog.GenericAdapter;
import vulkan.rwmarket.fragments.AboutFragment;
import vulkan.rwmarket.fragments.HomeFragment;
import vulkan.rwmarket.fragments.ManagedFragment;
import vulkan.rwmarket.fragments.MapsFragment;
import vulkan.rwmarket.fragments.ModsFragment;
import vulkan.rwmarket.objects.Catalog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public final AppSession session = new AppSession();

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Idling first lets the RecyclerView lay out its rows. findViewHolderForAdapterPosition
	 * returns null for a row that is not laid out, and the lookup would then throw.
	 */
	private static String rowName(RecyclerView list, int position) {
		AppSession.idle();
		return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.name);
	}

	@Test
	public void withoutTokenOpensLoginWithTheExtras() {
		// No token is written, so the activity finds none. checkUpdates is set false so no update
		// check starts.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("vulkan.rwmarket_preferences", 0);
		prefs.edit().putBoolean("checkUpdates", false).commit();
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("action", "open_mod").putExtra("id", "1");
		// Only create() runs, because the activity finishes from onCreate. The launch extras are
		// forwarded to LoginActivity, so the deep link outlives the sign-in.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).create().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("open_mod", next.getStringExtra("action"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sessionFillsTheHeaderAndShowsModerationToAdminsOnly() {
		MainActivity admin = session.signIn("admin-saved-login-token");
		// isAdmin can be set after the catalog arrives, so it is awaited before the moderator
		// item's visibility is checked.
		AppSession.waitFor(() -> admin.isAdmin);
		View header = admin.navView.getHeaderView(0);
		assertEquals("admin", text(header, R.id.username));
		assertEquals("ID: 1", text(header, R.id.userId));
		assertTrue(admin.navView.getMenu().findItem(R.id.nav_moderator_panel).isVisible());

		// A second signIn builds a new activity over the same server, and only the player's header
		// and menu are checked after it.
		MainActivity player = session.signIn("player-saved-login-token");
		header = player.navView.getHeaderView(0);
		assertEquals("player", text(header, R.id.username));
		assertEquals("ID: 2", text(header, R.id.userId));
		assertFalse(player.navView.getMenu().findItem(R.id.nav_moderator_panel).isVisible());
		assertFalse(player.isAdmin);
	}

	@Test
	public void rejectedTokenIsClearedAndOpensLogin() {
		// The server does not accept this token. The app shows the toast, leaves apiClient null,
		// overwrites the token with an empty string, and then opens LoginActivity.
		MainActivity activity = session.start("unknown-token", false);
		AppSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("token incorrect, please relogin", ShadowToast.getTextOfLatestToast().toString());
		assertNull(activity.apiClient);
		AppSession.waitFor(activity::isFinishing);
		assertEquals("", activity.sharedPreferences.getString("token", null));
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void catalogReachesHomeModsAndMaps() {
		MainActivity activity = session.signIn("player-saved-login-token");
		HomeFragment home = (HomeFragment) session.shown();
		// The home screen has one child per category and one slider page per carousel entry, and
		// the preloader is hidden once both are filled.
		assertEquals(activity.catalog.home.categories.length, home.categoriesView.getChildCount());
		assertEquals(activity.catalog.home.carousel.length, home.sliderView.getSliderAdapter().getCount());
		assertEquals(View.GONE, home.preloaderView.getVisibility());
		// A reloaded catalog replaces the category rows
		Catalog first = activity.catalog;
		// refreshCatalog swaps in a new Catalog object, so the wait compares references. If rows
		// were appended, three categories would show six children, not three.
		activity.refreshCatalog();
		AppSession.waitFor(() -> activity.catalog != first);
		assertEquals(activity.catalog.home.categories.length, home.categoriesView.getChildCount());

		ModsFragment mods = (ModsFragment) session.openDrawerEntry(R.id.nav_mods);
		assertEquals(activity.catalog.mods.length, mods.recyclerView.getAdapter().getItemCount());
		assertEquals(activity.catalog.mods[0].name, rowName(mods.recyclerView, 0));

		MapsFragment maps = (MapsFragment) session.openDrawerEntry(R.id.nav_maps);
		assertEquals(activity.catalog.maps.length, maps.recyclerView.getAdapter().getItemCount());
		assertEquals(activity.catalog.maps[1].name, rowName(maps.recyclerView, 1));
		// A row opens the item's info screen
		maps.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
		// A row click navigates at once, with no waiting needed.
		assertEquals(R.id.nav_map_info, activity.getNavController().getCurrentDestination().getId());
	}

	@Test
	public void managedListsTheUsersItemsAndOpensTheEditor() {
		MainActivity activity = session.signIn("modder-saved-login-token");
		ManagedFragment managed = (ManagedFragment) session.openDrawerEntry(R.id.nav_managed);
		AppSession.waitFor(() -> managed.recyclerView.getAdapter() != null);
		// The modder's list mixes kinds: position 0 is the mod named here and position 2 is a map.
		assertEquals(3, managed.recyclerView.getAdapter().getItemCount());
		assertEquals("Better Tanks", rowName(managed.recyclerView, 0));
		assertEquals("Desert Storm", rowName(managed.recyclerView, 2));
		// A row bound again to a mod without an icon ("Work In Progress") drops the earlier image
		GenericAdapter.GenericViewHolder row = (GenericAdapter.GenericViewHolder) managed.recyclerView.findViewHolderForAdapterPosition(0);
		// A red drawable is planted first, so a null after rebinding position 1 shows the binding
		// cleared it.
		row.iconView.setImageDrawable(new ColorDrawable(Color.RED));
		managed.recyclerView.getAdapter().onBindViewHolder(row, 1);
		assertNull(row.iconView.getDrawable());
		// A row here opens the editor rather than the info screen.
		managed.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
		assertEquals(R.id.nav_mod_edit, activity.getNavController().getCurrentDestination().getId());
	}

	@Test
	public void aboutToggleIsSaved() {
		session.signIn("player-saved-login-token");
		AboutFragment about = (AboutFragment) session.openDrawerEntry(R.id.nav_about);
		// The label is the version name followed by the build number in parentheses.
		assertEquals("1.0.5 (build 7)", about.versionLabel.getText().toString());
		// signIn saved checkUpdates as false, so the box starts unchecked, and one click writes
		// true right away.
		assertFalse(about.checkUpdatesCheckbox.isChecked());
		about.checkUpdatesCheckbox.performClick();
		assertTrue(about.sharedPreferences.getBoolean("checkUpdates", false));
	}
}
