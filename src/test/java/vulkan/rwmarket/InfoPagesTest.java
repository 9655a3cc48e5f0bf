/*
 * Each test launches MainActivity with action and id extras, signed in with the saved player token
 * and with no update check. The modPage and mapPage helpers then wait until the matching info
 * fragment is the primary navigation fragment and its scroll view is visible. Expected counters
 * come from the server's store through item(). Links the page opens are read from the next
 * activity the page's activity started.
 */
package vulkan.rwmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.moderation.RatingBottomSheet;
import stub.server.Item;
import vulkan.rwmarket.fragments.MapInfoFragment;
import vulkan.rwmarket.fragments.ModInfoFragment;

/**
 * The mod and map pages as the app reaches them: a deep link (action open_mod / open_map) signs
 * the saved "player" in against the stand-in server, navigates to the page and loads the item.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
	@Rule
	public final AppSession session = new AppSession();

	/**
	 * Reads the item through the server's store for the store's second user (index 1), not through
	 * the app. Reading it after an action shows what the server recorded, such as a new view,
	 * download or rating.
	 */
	private Item item(String type, int id) {
		return session.server.getStore().item(session.server.getStore().getUsers().get(1), type, id);
	}

	/**
	 * The id goes in as a String extra, the same form LinkActivityTest sees LinkActivity produce.
	 */
	private MainActivity open(String action, int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("action", action).putExtra("id", String.valueOf(id));
		return session.start("player-saved-login-token", false, intent);
	}

	private ModInfoFragment modPage(int id) {
		open("open_mod", id);
		// The fragment is shown before its load finishes, so the type check alone is not enough.
		// The scroll view only becomes visible once the loaded data has been applied. The failed
		// load in loadErrorShowsSnackbar leaves the shimmer up instead.
		AppSession.waitFor(() -> session.shown() instanceof ModInfoFragment
				&& ((ModInfoFragment) session.shown()).scrollView.getVisibility() == View.VISIBLE);
		return (ModInfoFragment) session.shown();
	}

	private MapInfoFragment mapPage(int id) {
		open("open_map", id);
		AppSession.waitFor(() -> session.shown() instanceof MapInfoFragment
				&& ((MapInfoFragment) session.shown()).scrollView.getVisibility() == View.VISIBLE);
		return (MapInfoFragment) session.shown();
	}
	private static String text(TextView view) {
		return view.getText().toString();
	}

	/**
	 * Depth-first search that visits children in index order and returns the first TextView whose
	 * text equals the given string, or null. It finds messages that no fragment field holds.
	 */
	private static TextView findText(View view, String text) {
		if (view instanceof TextView && text.equals(text((TextView) view))) return (TextView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, so each click's intent is
	 * read once. If nothing was started it returns null and this line throws.
	 */
	private static String opened(Fragment page) {
		return shadowOf(page.requireActivity()).getNextStartedActivity().getDataString();
	}

	@Test
	public void modPageShowsTheLoadedMod() {
		ModInfoFragment page = modPage(1);
		assertEquals("Better Tanks", text(page.mod_name));
		assertEquals("modder", text(page.mod_developer));
		// The load counted a view.
		assertEquals(String.valueOf(item("mod", 1).getViews()), text(page.mod_views_count));
		assertEquals("New tanks and rebalanced armour.", text(page.mod_description));
		assertEquals("https://github.example/modder", text(page.mod_developer_link_button));
		assertEquals(2, page.screenshotsContainer.getChildCount());
		assertEquals(View.GONE, page.shimmerFrameLayout.getVisibility());
	}

	@Test
	public void mapPageShowsTheLoadedMap() {
		MapInfoFragment page = mapPage(1);
		assertEquals("Twin Rivers", text(page.map_name));
		assertEquals("Two rivers split the land.", text(page.map_description));
		assertEquals(String.valueOf(item("map", 1).getViews()), text(page.map_views_count));
		// The label joins the localized players string, ": " and the range, so the expected value
		// follows the string resource.
		assertEquals(page.getString(R.string.players) + ": 2-4", text(page.map_players));
		assertEquals("4.7", text(page.map_rating));
	}

	@Test
	public void downloadIsCountedAndItsLinkOpened() {
		ModInfoFragment modPage = modPage(1);
		int modDownloads = item("mod", 1).getDownloads();
		modPage.mod_download_button.performClick();
		// The link is opened right away on the click, but the server counts the download from a
		// worker thread. So the store's counter is read before the click and then polled until it
		// reaches one more.
		assertEquals("https://cdn.example/mods/1/better-tanks.rwmod", opened(modPage));
		AppSession.waitFor(() -> item("mod", 1).getDownloads() == modDownloads + 1);

		// A second start builds a new MainActivity over the same server, and shown() now reads
		// from that activity.
		MapInfoFragment mapPage = mapPage(2);
		int mapDownloads = item("map", 2).getDownloads();
		mapPage.map_download_button.performClick();
		assertEquals("https://cdn.example/maps/2/desert-storm.tmx", opened(mapPage));
		AppSession.waitFor(() -> item("map", 2).getDownloads() == mapDownloads + 1);
	}

	@Test
	public void developerLinksOpen() {
		ModInfoFragment modPage = modPage(1);
		modPage.mod_developer_link_button.performClick();
		assertEquals("https://github.example/modder", opened(modPage));

		MapInfoFragment mapPage = mapPage(1);
		mapPage.map_developer_link.performClick();
		assertEquals("https://cdn.example/users/admin", opened(mapPage));
	}

	@Test
	public void ratingIsSentAndShown() {
		MapInfoFragment page = mapPage(2);
		page.rateButton.performClick();
		// Idling lets the pending fragment transaction commit, so the sheet can then be found by
		// its tag.
		AppSession.idle();
		RatingBottomSheet sheet = (RatingBottomSheet) page.requireActivity().getSupportFragmentManager()
				.findFragmentByTag("RatingModalBottomSheet");
		assertNotNull(sheet);
		sheet.ratingBar.setRating(4);
		sheet.rateButton.performClick();
		// Rating 4 is shown as "4.0". The store keeps it under the user id string "2", and a count
		// of 1 shows it is the map's only rating.
		AppSession.waitFor(() -> text(page.map_rating).equals("4.0"));
		assertEquals(Integer.valueOf(4), item("map", 2).getRatings().get("2"));
		assertEquals(page.getString(R.string.ratingsCount) + ": 1", text(page.map_ratingCountLabel));
	}

	@Test
	public void loadErrorShowsSnackbar() {
		// For id 999 the load fails. The error text is found by its content, and the shimmer is
		// never hidden.
		open("open_mod", 999);
		AppSession.waitFor(() -> session.shown() instanceof ModInfoFragment
				&& findText(session.shown().requireView(), "Mod load error") != null);
		assertEquals(View.VISIBLE, ((ModInfoFragment) session.shown()).shimmerFrameLayout.getVisibility());
	}
}
